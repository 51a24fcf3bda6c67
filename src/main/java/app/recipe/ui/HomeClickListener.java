package app.recipe.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.GridActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.SearchActivity;
import com.melvonex.burgerandpizzarecipes.SettingsActivity;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;

import java.util.Calendar;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One click listener shared by the home screen's controls; the action code chosen at construction
 * picks the branch, and any code above 10 restarts the home screen.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity homeActivity, int i) {
        this.action = i;
        this.activity = homeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final HomeActivity homeActivity = this.activity;
        // Each branch re-reads fields of the activity at click time, so a control clicked before
        // the activity set those fields throws rather than acting on stale views.
        switch (this.action) {
            case 0:
                int i = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) SettingsActivity.class));
                return;
            case 1:
                int i2 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) SearchActivity.class));
                return;
            case 2:
                int i3 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) PurchaseActivity.class));
                return;
            case 3:
                int i4 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The card is made unclickable first so repeated taps can't start a second ad or a
                // second screen while this one is being handled.
                View card = homeActivity.firstCard;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card0");
                    throw null;
                }
                card.setClickable(false);
                InterstitialAd interstitialAd = homeActivity.adLoader;
                if (interstitialAd != null) {
                    SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("pref", 0);
                    // A missing timestamp reads as 0, so the first click after install always
                    // counts as outside the interval and shows an ad.
                    long j = sharedPreferences.getLong("adintervaltracker", 0L);
                    // Math.abs makes a stored time in the future (for example after the device
                    // clock was set back) count the same as one in the past, so a 60 second clock
                    // change still allows an ad.
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // an ad is shown only when the last one was more than 50 seconds ago
                    boolean z = Math.abs(j - timeInMillis) > 50000;
                    if (!z) {
                        homeActivity.openNotifications();
                    } else {
                        // The wait dialog follows the stored theme preference, not the activity's
                        // themeMode field as the preview dialogs below do; a missing preference
                        // falls back to AppTheme and so to the light style.
                        final Dialog dialog = sharedPreferences.getInt("theme", R.style.AppTheme) == R.style.DarkTheme ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_please_wait);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // The timestamp is written before the ad is shown, so a failed show still
                        // starts a new 50 second interval.
                        edit.putLong("adintervaltracker", timeInMillis);
                        // commit writes synchronously, so the next click, even immediately after,
                        // already sees the new time.
                        edit.commit();
                        InterstitialAd interstitialAd2 = homeActivity.adLoader;
                        if (interstitialAd2 != null) {
                            interstitialAd2.show(homeActivity);
                        }
                        // The ad field is read again because showing the ad may have cleared it;
                        // if it is gone nothing reopens the card or the target screen.
                        InterstitialAd interstitialAd3 = homeActivity.adLoader;
                        if (interstitialAd3 == null) {
                            return;
                        }
                        // The ad path returns without making the card clickable again, so that
                        // step and opening notifications are left to the dismiss callback, tagged
                        // 0 here.
                        interstitialAd3.setFullScreenContentCallback(new HomeAdListener(homeActivity, dialog, 0));
                        return;
                    }
                } else {
                    homeActivity.openNotifications();
                }
                // Only the paths that opened notifications directly reach this point, where the
                // card becomes clickable again.
                View card2 = homeActivity.firstCard;
                if (card2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card0");
                    throw null;
                }
                card2.setClickable(true);
                return;
            // Same flow as the first card, but with the second card, the new-arrivals screen and
            // callback tag 1; both branches share the one stored timestamp, so an ad from either
            // card holds back the other.
            case 4:
                int i5 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                View card3 = homeActivity.secondCard;
                if (card3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card1");
                    throw null;
                }
                card3.setClickable(false);
                InterstitialAd interstitialAd4 = homeActivity.adLoader;
                if (interstitialAd4 != null) {
                    SharedPreferences sharedPreferences2 = homeActivity.getSharedPreferences("pref", 0);
                    long j2 = sharedPreferences2.getLong("adintervaltracker", 0L);
                    long timeInMillis2 = Calendar.getInstance().getTimeInMillis();
                    boolean z2 = Math.abs(j2 - timeInMillis2) > 50000;
                    if (!z2) {
                        homeActivity.openNewArrivals();
                    } else {
                        final Dialog dialog2 = sharedPreferences2.getInt("theme", R.style.AppTheme) == R.style.DarkTheme ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        dialog2.requestWindowFeature(1);
                        dialog2.setContentView(R.layout.dialog_please_wait);
                        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                        edit2.putLong("adintervaltracker", timeInMillis2);
                        edit2.commit();
                        InterstitialAd interstitialAd5 = homeActivity.adLoader;
                        if (interstitialAd5 != null) {
                            interstitialAd5.show(homeActivity);
                        }
                        InterstitialAd interstitialAd6 = homeActivity.adLoader;
                        if (interstitialAd6 == null) {
                            return;
                        }
                        interstitialAd6.setFullScreenContentCallback(new HomeAdListener(homeActivity, dialog2, 1));
                        return;
                    }
                } else {
                    homeActivity.openNewArrivals();
                }
                View card4 = homeActivity.secondCard;
                if (card4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card1");
                    throw null;
                }
                card4.setClickable(true);
                return;
            case 5:
                int i6 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The user id, language and region are appended unencoded, so they must already be
                // valid in a query string.
                StringBuilder sb = new StringBuilder("https://menu-host.example/hbrecipesvideos/recommendgrid3.php?userid=");
                String str = homeActivity.androidId;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("android_id");
                    throw null;
                }
                sb.append(str);
                sb.append("&lang=");
                sb.append(homeActivity.getLanguage());
                sb.append("&region=");
                sb.append(homeActivity.getRegion());
                String sb2 = sb.toString();
                Intent intent = new Intent(homeActivity, (Class<?>) GridActivity.class);
                intent.putExtra("url", sb2);
                intent.putExtra("pageTitle", homeActivity.getString(R.string.recommended_title));
                // The grid screen reads these three extras; "no" is passed as a string, not a
                // boolean.
                intent.putExtra("sortable", "no");
                homeActivity.startActivity(intent);
                return;
            case 6:
                int i7 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) UserProfileActivity.class));
                return;
            case 7:
                int i8 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The dialog is held in a Ref so the arrow listeners created below can reach it;
                // every preview branch sets the same activity view fields, so only the most
                // recently opened dialog is bound to them.
                Ref.ObjectRef obj = new Ref.ObjectRef();
                if (homeActivity.themeMode == 1) {
                    obj.element = new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                } else {
                    obj.element = new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                }
                ((Dialog) obj.element).requestWindowFeature(1);
                ((Dialog) obj.element).setContentView(R.layout.dialogbox_story_preview);
                // The view ids are those of the layout just set, so setContentView must come
                // before these lookups.
                View findViewById = ((Dialog) obj.element).findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) findViewById;
                View findViewById2 = ((Dialog) obj.element).findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) findViewById2;
                View findViewById3 = ((Dialog) obj.element).findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) findViewById3;
                View findViewById4 = ((Dialog) obj.element).findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(findViewById4);
                View findViewById5 = ((Dialog) obj.element).findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(findViewById5);
                View findViewById6 = ((Dialog) obj.element).findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) findViewById6;
                View findViewById7 = ((Dialog) obj.element).findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(findViewById7, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) findViewById7;
                View findViewById8 = ((Dialog) obj.element).findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById8, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) findViewById8;
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.watch_video));
                View imageView = homeActivity.viewleft;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                imageView.setOnClickListener(new HomeDialogClickListener(homeActivity, obj, 0));
                View imageView2 = homeActivity.viewright;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                imageView2.setOnClickListener(new HomeDialogClickListener(homeActivity, obj, 1));
                // Content is filled only after the arrow listeners are attached and before show,
                // starting at the activity's current featured index.
                homeActivity.showFeaturedVideo(homeActivity.selectedIndex);
                ImageView imageView3 = homeActivity.closeButtonImageView;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                imageView3.setOnClickListener(new DismissDialogListener(0, obj));
                ((Dialog) obj.element).show();
                return;
            // Same preview dialog as the featured one, but with arrow tags 2 and 3 and opening at
            // pendingCount.
            case 8:
                int i9 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Ref.ObjectRef obj2 = new Ref.ObjectRef();
                if (homeActivity.themeMode == 1) {
                    obj2.element = new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                } else {
                    obj2.element = new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                }
                ((Dialog) obj2.element).requestWindowFeature(1);
                ((Dialog) obj2.element).setContentView(R.layout.dialogbox_story_preview);
                View findViewById9 = ((Dialog) obj2.element).findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById9, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) findViewById9;
                View findViewById10 = ((Dialog) obj2.element).findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById10, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) findViewById10;
                View findViewById11 = ((Dialog) obj2.element).findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(findViewById11, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) findViewById11;
                View findViewById12 = ((Dialog) obj2.element).findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(findViewById12, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(findViewById12);
                View findViewById13 = ((Dialog) obj2.element).findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(findViewById13, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(findViewById13);
                View findViewById14 = ((Dialog) obj2.element).findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById14, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) findViewById14;
                View findViewById15 = ((Dialog) obj2.element).findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(findViewById15, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) findViewById15;
                View findViewById16 = ((Dialog) obj2.element).findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById16, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) findViewById16;
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.watch_video));
                View imageView4 = homeActivity.viewleft;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                imageView4.setOnClickListener(new HomeDialogClickListener(homeActivity, obj2, 2));
                View imageView5 = homeActivity.viewright;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                imageView5.setOnClickListener(new HomeDialogClickListener(homeActivity, obj2, 3));
                // The popular list opens at pendingCount rather than at a separately stored
                // position.
                homeActivity.showPopularVideo(homeActivity.pendingCount);
                ImageView imageView6 = homeActivity.closeButtonImageView;
                if (imageView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                imageView6.setOnClickListener(new DismissDialogListener(1, obj2));
                ((Dialog) obj2.element).show();
                return;
            // Recipe preview variants use a plain Dialog and a second listener class; their arrow
            // tags 7/8 and 5/6 are separate from the video preview's 0 to 3.
            case 9:
                int i10 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                final Dialog themeDialog = homeActivity.themeMode == 1 ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                themeDialog.requestWindowFeature(1);
                themeDialog.setContentView(R.layout.dialogbox_story_preview);
                View findViewById17 = themeDialog.findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById17, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) findViewById17;
                View findViewById18 = themeDialog.findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById18, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) findViewById18;
                View findViewById19 = themeDialog.findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(findViewById19, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) findViewById19;
                View findViewById20 = themeDialog.findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(findViewById20, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(findViewById20);
                View findViewById21 = themeDialog.findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(findViewById21, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(findViewById21);
                View findViewById22 = themeDialog.findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById22, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) findViewById22;
                View findViewById23 = themeDialog.findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(findViewById23, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) findViewById23;
                View findViewById24 = themeDialog.findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById24, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) findViewById24;
                TextView textView = homeActivity.videoTitleTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videotitleTextview");
                    throw null;
                }
                // Only the short-video preview hides the title; the trending one keeps it visible.
                textView.setVisibility(8);
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.view_recipe));
                View imageView7 = homeActivity.viewleft;
                if (imageView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                imageView7.setOnClickListener(new HomeDialogClickListener2(homeActivity, themeDialog, 7));
                View imageView8 = homeActivity.viewright;
                if (imageView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                imageView8.setOnClickListener(new HomeDialogClickListener2(homeActivity, themeDialog, 8));
                homeActivity.showUserPhoto(homeActivity.userPhotoIndex);
                ImageView imageView9 = homeActivity.closeButtonImageView;
                if (imageView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                imageView9.setOnClickListener(new DialogDismissListener(themeDialog, 1));
                themeDialog.show();
                return;
            case 10:
                int i11 = HomeActivity.initMarker;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                final Dialog themeDialog2 = homeActivity.themeMode == 1 ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                themeDialog2.requestWindowFeature(1);
                themeDialog2.setContentView(R.layout.dialogbox_story_preview);
                View findViewById25 = themeDialog2.findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById25, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) findViewById25;
                View findViewById26 = themeDialog2.findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById26, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) findViewById26;
                View findViewById27 = themeDialog2.findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(findViewById27, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) findViewById27;
                View findViewById28 = themeDialog2.findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(findViewById28, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(findViewById28);
                View findViewById29 = themeDialog2.findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(findViewById29, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(findViewById29);
                View findViewById30 = themeDialog2.findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(findViewById30, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) findViewById30;
                View findViewById31 = themeDialog2.findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(findViewById31, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) findViewById31;
                View findViewById32 = themeDialog2.findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(findViewById32, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) findViewById32;
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.view_recipe));
                View imageView10 = homeActivity.viewleft;
                if (imageView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                imageView10.setOnClickListener(new HomeDialogClickListener2(homeActivity, themeDialog2, 5));
                View imageView11 = homeActivity.viewright;
                if (imageView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                imageView11.setOnClickListener(new HomeDialogClickListener2(homeActivity, themeDialog2, 6));
                // The trending list opens at visibleCount.
                homeActivity.showStory(homeActivity.storyIndex);
                ImageView imageView12 = homeActivity.closeButtonImageView;
                if (imageView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                imageView12.setOnClickListener(new DialogDismissListener(themeDialog2, 0));
                themeDialog2.show();
                return;
            // Codes above 10 finish this screen before starting a new one, which reloads home with
            // any changed settings.
            default:
                homeActivity.finish();
                homeActivity.startActivity(new Intent(homeActivity, (Class<?>) HomeActivity.class));
                return;
        }
    }
}
