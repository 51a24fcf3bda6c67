/*
 * Routes each tap on the home screen to one of eleven numbered actions chosen by an integer fixed
 * at construction, with a default that restarts the screen. The actions open settings, search,
 * purchase, profile or a recommended grid; open notifications or new arrivals, either directly or
 * after an interstitial ad that is rate-limited; or build one of four full-screen preview dialogs.
 * The listener keeps no state of its own and reads and writes fields on the HomeActivity it is
 * given, such as its cards, ad, theme mode, index counters and preview widgets. Those fields must
 * be assigned before a matching tap arrives. Both ad actions share one timestamp in the "pref"
 * shared preferences.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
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
 * One class serves every home control, so the action code alone decides what a tap does.
 */
public final class HomeClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 10 select a branch in onClick, and any other value falls to the default branch.
     */
    public final int action;
    /**
     * Every branch reads and overwrites fields on this activity, and several branches write the
     * preview widgets that later calls depend on.
     */
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final HomeActivity homeActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, SettingsActivity.class));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, SearchActivity.class));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, PurchaseActivity.class));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The card is disabled for the whole branch to block repeat taps while the ad
                // decision runs, and it is re-enabled only on the paths that do not show an ad.
                View card = homeActivity.firstCard;
                if (card == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card0");
                    throw null;
                }
                card.setClickable(false);
                InterstitialAd interstitialAd = homeActivity.adLoader;
                // With no loaded ad, notifications open straight away and control continues below
                // to re-enable the card.
                if (interstitialAd != null) {
                    SharedPreferences sharedPreferences = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    // A missing timestamp reads as 0, so on the first tap the gap equals the full
                    // current epoch time and an ad is due.
                    long lastAdTime = sharedPreferences.getLong("adintervaltracker", 0L);
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // an ad is shown only when the last one was more than 50 seconds ago
                    boolean adDue = Math.abs(lastAdTime - timeInMillis) > 50000;
                    if (!adDue) {
                        // Inside the window no ad is shown, and control falls through to make the
                        // card clickable again.
                        homeActivity.openNotifications();
                    } else {
                        // The full-screen waiting dialog follows the stored theme preference and
                        // uses the light style unless the stored value equals DarkTheme. It is
                        // created but not shown here; it is only handed to the ad callback below.
                        final Dialog dialog = sharedPreferences.getInt("theme", R.style.AppTheme) == R.style.DarkTheme ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_please_wait);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The timestamp is written before the ad is shown, so the 50-second window
                        // starts at the tap. commit writes synchronously, so the next tap reads
                        // the new value.
                        editor.putLong("adintervaltracker", timeInMillis);
                        editor.commit();
                        // adLoader is read again before each step; if it is null at that point,
                        // show is skipped, and a null at the next read returns without attaching a
                        // callback.
                        InterstitialAd adToShow = homeActivity.adLoader;
                        if (adToShow != null) {
                            adToShow.show(homeActivity);
                        }
                        InterstitialAd shownAd = homeActivity.adLoader;
                        if (shownAd == null) {
                            return;
                        }
                        // The callback gets the activity, the waiting dialog and code 0. On this
                        // path the method returns without re-enabling the card.
                        shownAd.setFullScreenContentCallback(new HomeAdListener(homeActivity, dialog, 0));
                        return;
                    }
                } else {
                    homeActivity.openNotifications();
                }
                // Reached only when no ad was shown. The card is made clickable again, and this
                // throws if the activity never assigned it.
                View card2 = homeActivity.firstCard;
                if (card2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card0");
                    throw null;
                }
                card2.setClickable(true);
                return;
            case 4:
                // Same flow as action 3, for the second card and new arrivals. It uses the same
                // preference key, so an ad shown from either card starts the 50-second window for
                // both.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                View card3 = homeActivity.secondCard;
                if (card3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("card1");
                    throw null;
                }
                card3.setClickable(false);
                InterstitialAd arrivalsAd = homeActivity.adLoader;
                if (arrivalsAd != null) {
                    SharedPreferences arrivalsPrefs = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    long arrivalsLastAdTime = arrivalsPrefs.getLong("adintervaltracker", 0L);
                    long arrivalsNow = Calendar.getInstance().getTimeInMillis();
                    boolean arrivalsAdDue = Math.abs(arrivalsLastAdTime - arrivalsNow) > 50000;
                    if (!arrivalsAdDue) {
                        homeActivity.openNewArrivals();
                    } else {
                        final Dialog arrivalsDialog = arrivalsPrefs.getInt("theme", R.style.AppTheme) == R.style.DarkTheme ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        arrivalsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        arrivalsDialog.setContentView(R.layout.dialog_please_wait);
                        SharedPreferences.Editor arrivalsEditor = arrivalsPrefs.edit();
                        arrivalsEditor.putLong("adintervaltracker", arrivalsNow);
                        arrivalsEditor.commit();
                        InterstitialAd arrivalsAdToShow = homeActivity.adLoader;
                        if (arrivalsAdToShow != null) {
                            arrivalsAdToShow.show(homeActivity);
                        }
                        InterstitialAd arrivalsShownAd = homeActivity.adLoader;
                        if (arrivalsShownAd == null) {
                            return;
                        }
                        // Code 1 tells this callback apart from the notifications one created with
                        // code 0.
                        arrivalsShownAd.setFullScreenContentCallback(new HomeAdListener(homeActivity, arrivalsDialog, 1));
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
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Builds the recommended-grid address from the device id, language and region. If
                // androidId was never set, the branch throws before any screen opens.
                StringBuilder sb = new StringBuilder("https://menu-host.example/hbrecipesvideos/recommendgrid3.php?userid=");
                String androidId = homeActivity.androidId;
                if (androidId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("android_id");
                    throw null;
                }
                sb.append(androidId);
                sb.append("&lang=");
                sb.append(homeActivity.getLanguage());
                sb.append("&region=");
                sb.append(homeActivity.getRegion());
                String url = sb.toString();
                Intent intent = new Intent(homeActivity, GridActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("pageTitle", homeActivity.getString(R.string.recommended_title));
                // The grid screen gets a title from resources and "no" for sorting, the same
                // extras the kitchen-store long press sends.
                intent.putExtra("sortable", "no");
                homeActivity.startActivity(intent);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, UserProfileActivity.class));
                return;
            case 7:
                // Builds a full-screen preview dialog for featured videos. The dialog sits in a
                // Ref.ObjectRef, so the arrow and close listeners created below all share one
                // mutable reference to it.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Ref.ObjectRef featuredDialog = new Ref.ObjectRef();
                // themeMode 1 selects the black fullscreen style and any other value the light
                // one. Unlike actions 3 and 4, this reads the activity's field, not the stored
                // preference.
                if (homeActivity.themeMode == 1) {
                    featuredDialog.element = new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                } else {
                    featuredDialog.element = new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                }
                ((Dialog) featuredDialog.element).requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) featuredDialog.element).setContentView(R.layout.dialogbox_story_preview);
                // Each widget lookup is checked for null and stored on the activity, replacing
                // whatever an earlier preview left there. The layout must contain every one of
                // these ids, or the check throws.
                View featuredAuthorImageView = ((Dialog) featuredDialog.element).findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(featuredAuthorImageView, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) featuredAuthorImageView;
                View featuredAuthorNameTextView = ((Dialog) featuredDialog.element).findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(featuredAuthorNameTextView, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) featuredAuthorNameTextView;
                View featuredVideoImageView = ((Dialog) featuredDialog.element).findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(featuredVideoImageView, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) featuredVideoImageView;
                View featuredViewLeft = ((Dialog) featuredDialog.element).findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(featuredViewLeft, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(featuredViewLeft);
                View featuredViewRight = ((Dialog) featuredDialog.element).findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(featuredViewRight, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(featuredViewRight);
                View featuredVideoTitleTextView = ((Dialog) featuredDialog.element).findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(featuredVideoTitleTextView, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) featuredVideoTitleTextView;
                View featuredWatchVideoButton = ((Dialog) featuredDialog.element).findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(featuredWatchVideoButton, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) featuredWatchVideoButton;
                View featuredCloseButtonImageView = ((Dialog) featuredDialog.element).findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(featuredCloseButtonImageView, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) featuredCloseButtonImageView;
                // getWatchVideoButton reads the field assigned just above, so the label lands on
                // this dialog's button.
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.watch_video));
                View featuredLeft = homeActivity.viewleft;
                if (featuredLeft == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                // The left and right views get codes 0 and 1 with the shared dialog holder; action
                // 8 uses the same listener class with codes 2 and 3.
                featuredLeft.setOnClickListener(new HomeDialogClickListener(homeActivity, featuredDialog, 0));
                View featuredRight = homeActivity.viewright;
                if (featuredRight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                featuredRight.setOnClickListener(new HomeDialogClickListener(homeActivity, featuredDialog, 1));
                // Runs only after every widget field points at this dialog, so anything it writes
                // through those fields lands in this dialog. selectedIndex is the starting
                // position.
                homeActivity.showFeaturedVideo(homeActivity.selectedIndex);
                ImageView featuredClose = homeActivity.closeButtonImageView;
                if (featuredClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                // The close icon gets code 0 and the same holder. The dialog is shown last, after
                // its content and all listeners are in place.
                featuredClose.setOnClickListener(new DismissDialogListener(0, featuredDialog));
                ((Dialog) featuredDialog.element).show();
                return;
            case 8:
                // Same dialog construction as action 7, for the popular list. Only the arrow
                // codes, the fill method, its index field and the close code differ.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Ref.ObjectRef popularDialog = new Ref.ObjectRef();
                if (homeActivity.themeMode == 1) {
                    popularDialog.element = new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                } else {
                    popularDialog.element = new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                }
                ((Dialog) popularDialog.element).requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) popularDialog.element).setContentView(R.layout.dialogbox_story_preview);
                View popularAuthorImageView = ((Dialog) popularDialog.element).findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(popularAuthorImageView, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) popularAuthorImageView;
                View popularAuthorNameTextView = ((Dialog) popularDialog.element).findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(popularAuthorNameTextView, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) popularAuthorNameTextView;
                View popularVideoImageView = ((Dialog) popularDialog.element).findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(popularVideoImageView, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) popularVideoImageView;
                View popularViewLeft = ((Dialog) popularDialog.element).findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(popularViewLeft, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(popularViewLeft);
                View popularViewRight = ((Dialog) popularDialog.element).findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(popularViewRight, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(popularViewRight);
                View popularVideoTitleTextView = ((Dialog) popularDialog.element).findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(popularVideoTitleTextView, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) popularVideoTitleTextView;
                View popularWatchVideoButton = ((Dialog) popularDialog.element).findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(popularWatchVideoButton, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) popularWatchVideoButton;
                View popularCloseButtonImageView = ((Dialog) popularDialog.element).findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(popularCloseButtonImageView, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) popularCloseButtonImageView;
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.watch_video));
                View popularLeft = homeActivity.viewleft;
                if (popularLeft == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                popularLeft.setOnClickListener(new HomeDialogClickListener(homeActivity, popularDialog, 2));
                View popularRight = homeActivity.viewright;
                if (popularRight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                popularRight.setOnClickListener(new HomeDialogClickListener(homeActivity, popularDialog, 3));
                // pendingCount is passed as the starting index, after all widget fields point at
                // this dialog.
                homeActivity.showPopularVideo(homeActivity.pendingCount);
                ImageView popularClose = homeActivity.closeButtonImageView;
                if (popularClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                // Code 1 tells this close listener apart from the featured dialog's code 0.
                popularClose.setOnClickListener(new DismissDialogListener(1, popularDialog));
                ((Dialog) popularDialog.element).show();
                return;
            case 9:
                // User-photo preview. Unlike actions 7 and 8, the dialog is a plain final local,
                // because the listeners here take the Dialog itself, not a holder.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                final Dialog photosDialog = homeActivity.themeMode == 1 ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                photosDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                photosDialog.setContentView(R.layout.dialogbox_story_preview);
                View photosAuthorImageView = photosDialog.findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(photosAuthorImageView, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) photosAuthorImageView;
                View photosAuthorNameTextView = photosDialog.findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(photosAuthorNameTextView, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) photosAuthorNameTextView;
                View photosVideoImageView = photosDialog.findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(photosVideoImageView, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) photosVideoImageView;
                View photosViewLeft = photosDialog.findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(photosViewLeft, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(photosViewLeft);
                View photosViewRight = photosDialog.findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(photosViewRight, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(photosViewRight);
                View photosVideoTitleTextView = photosDialog.findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(photosVideoTitleTextView, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) photosVideoTitleTextView;
                View photosWatchVideoButton = photosDialog.findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(photosWatchVideoButton, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) photosWatchVideoButton;
                View photosCloseButtonImageView = photosDialog.findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(photosCloseButtonImageView, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) photosCloseButtonImageView;
                // The title row is hidden for photos and the button is labelled view-recipe, even
                // though the layout is the same one the video previews use.
                TextView textView = homeActivity.videoTitleTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videotitleTextview");
                    throw null;
                }
                textView.setVisibility(View.GONE);
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.view_recipe));
                View photosLeft = homeActivity.viewleft;
                if (photosLeft == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                // Codes 7 and 8 on HomeDialogButtonListener are used for the photo arrows; the
                // story preview uses 5 and 6 on the same class.
                photosLeft.setOnClickListener(new HomeDialogButtonListener(homeActivity, photosDialog, 7));
                View photosRight = homeActivity.viewright;
                if (photosRight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                photosRight.setOnClickListener(new HomeDialogButtonListener(homeActivity, photosDialog, 8));
                // Starts at userPhotoIndex, after every widget field points at this dialog.
                homeActivity.showUserPhoto(homeActivity.userPhotoIndex);
                ImageView photosClose = homeActivity.closeButtonImageView;
                if (photosClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                // The close icon uses DialogDismissListener with code 1, and the story dialog uses
                // 0.
                photosClose.setOnClickListener(new DialogDismissListener(photosDialog, 1));
                photosDialog.show();
                return;
            case 10:
                // Story preview, built the same way as action 9, but the title row stays visible
                // and the dialog starts at storyIndex.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                final Dialog storyDialog = homeActivity.themeMode == 1 ? new Dialog(homeActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(homeActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                storyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                storyDialog.setContentView(R.layout.dialogbox_story_preview);
                View storyAuthorImageView = storyDialog.findViewById(R.id.autherImageview);
                Intrinsics.checkNotNullExpressionValue(storyAuthorImageView, "dialog.findViewById(R.id.autherImageview)");
                homeActivity.authorImageView = (ImageView) storyAuthorImageView;
                View storyAuthorNameTextView = storyDialog.findViewById(R.id.authernameTextview);
                Intrinsics.checkNotNullExpressionValue(storyAuthorNameTextView, "dialog.findViewById(R.id.authernameTextview)");
                homeActivity.authorNameTextView = (TextView) storyAuthorNameTextView;
                View storyVideoImageView = storyDialog.findViewById(R.id.videoImgeview);
                Intrinsics.checkNotNullExpressionValue(storyVideoImageView, "dialog.findViewById(R.id.videoImgeview)");
                homeActivity.videoImageView = (ImageView) storyVideoImageView;
                View storyViewLeft = storyDialog.findViewById(R.id.viewleft);
                Intrinsics.checkNotNullExpressionValue(storyViewLeft, "dialog.findViewById(R.id.viewleft)");
                homeActivity.setViewleft(storyViewLeft);
                View storyViewRight = storyDialog.findViewById(R.id.viewright);
                Intrinsics.checkNotNullExpressionValue(storyViewRight, "dialog.findViewById(R.id.viewright)");
                homeActivity.setViewright(storyViewRight);
                View storyVideoTitleTextView = storyDialog.findViewById(R.id.videotitleTextview);
                Intrinsics.checkNotNullExpressionValue(storyVideoTitleTextView, "dialog.findViewById(R.id.videotitleTextview)");
                homeActivity.videoTitleTextView = (TextView) storyVideoTitleTextView;
                View storyWatchVideoButton = storyDialog.findViewById(R.id.watchvideoButton);
                Intrinsics.checkNotNullExpressionValue(storyWatchVideoButton, "dialog.findViewById(R.id.watchvideoButton)");
                homeActivity.watchVideoButton = (Button) storyWatchVideoButton;
                View storyCloseButtonImageView = storyDialog.findViewById(R.id.closebuttonImageview);
                Intrinsics.checkNotNullExpressionValue(storyCloseButtonImageView, "dialog.findViewById(R.id.closebuttonImageview)");
                homeActivity.closeButtonImageView = (ImageView) storyCloseButtonImageView;
                homeActivity.getWatchVideoButton().setText(homeActivity.getString(R.string.view_recipe));
                View storyLeft = homeActivity.viewleft;
                if (storyLeft == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewleft");
                    throw null;
                }
                storyLeft.setOnClickListener(new HomeDialogButtonListener(homeActivity, storyDialog, 5));
                View storyRight = homeActivity.viewright;
                if (storyRight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewright");
                    throw null;
                }
                storyRight.setOnClickListener(new HomeDialogButtonListener(homeActivity, storyDialog, 6));
                homeActivity.showStory(homeActivity.storyIndex);
                ImageView storyClose = homeActivity.closeButtonImageView;
                if (storyClose == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("closebuttonImageview");
                    throw null;
                }
                storyClose.setOnClickListener(new DialogDismissListener(storyDialog, 0));
                storyDialog.show();
                return;
            default:
                // Any code outside 0 to 10 finishes this activity and starts a new HomeActivity,
                // so the home screen is rebuilt.
                homeActivity.finish();
                homeActivity.startActivity(new Intent(homeActivity, HomeActivity.class));
                return;
        }
    }
}
