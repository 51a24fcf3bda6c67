/*
 * Handles the buttons of several HomeActivity dialogs, chosen by the type code: the rate-prompt
 * answers, the premium offer's Later and Purchase buttons, and back/forward stepping through the
 * story and user-photo viewers. Each branch reads and writes public fields of the activity
 * (rateCounter, storyIndex, userPhotoIndex) and the shared "pref" preference file, so this
 * listener and the activity share that state. The navigation branches call back into showStory or
 * showUserPhoto, and close the dialog when the index runs off either end.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDialogButtonListener implements View.OnClickListener {

    // selects which dialog button this listener serves
    public final int type;

    public final HomeActivity activity;

    public final Dialog dialog;

    /**
     * Builds the listener for the premium dialog's Later button by fixing type to 3.
     */
    public HomeDialogButtonListener(Dialog dialog, HomeActivity activity) {
        this.type = 3;
        this.dialog = dialog;
        this.activity = activity;
    }

    public HomeDialogButtonListener(HomeActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts at 1 and drops to 0 only when no app can open the market link, which triggers the
        // browser fallback in case 2.
        int opened = 1;
        Dialog dialog = this.dialog;
        HomeActivity homeActivity = this.activity;
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Counts how many times this answer was chosen and stores the new count under
                // "ratevar"; cases 1 and 2 reset that key to 0 instead.
                homeActivity.rateCounter++;
                SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "this.getSharedPreference\u2026ef\", MODE_PRIVATE).edit()");
                editor.putInt("ratevar", homeActivity.rateCounter);
                // commit writes the preference synchronously, so the file already holds the new
                // value when the dialog is dismissed.
                editor.commit();
                dialog.dismiss();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "this.getSharedPreference\u2026ef\", MODE_PRIVATE).edit()");
                editor.putInt("ratevar", 0);
                editor.commit();
                dialog.dismiss();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "this.getSharedPreference\u2026ef\", MODE_PRIVATE).edit()");
                editor.putInt("ratevar", 0);
                editor.commit();
                Intent intent = new Intent("android.intent.action.VIEW");
                // The market: scheme is tried first; if no activity handles it, startActivity
                // throws ActivityNotFoundException and opened becomes 0.
                intent.setData(Uri.parse("market://details?id=" + homeActivity.getString(R.string.packagename)));
                try {
                    homeActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    opened = 0;
                }
                if (opened == 0) {
                    // no store app: open the store page in a browser
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                            + homeActivity.getString(R.string.packagename)));
                    // A second failure is swallowed too, so the dialog still closes below either
                    // way.
                    try {
                        homeActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // nothing can open the link
                    }
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                dialog.dismiss();
                // The dialog is dismissed before logging, so an analytics failure, which the empty
                // catch swallows, cannot leave it open.
                try {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(homeActivity);
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(this@HomeActivity)");
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_class", "premiumDialogbox_Later");
                    // The event name is the appname string plus a fixed suffix, e.g. an appname of
                    // "Foo" gives "Foo_premiumDialogbox_Later".
                    instance.logEvent(homeActivity.getString(R.string.appname) + "_premiumDialogbox_Later", bundle);
                } catch (Exception e) {
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Opens PurchaseActivity before dismissing; the analytics event below uses the
                // same naming and swallowed-exception pattern as case 3.
                homeActivity.startActivity(new Intent(homeActivity, PurchaseActivity.class));
                dialog.dismiss();
                try {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(homeActivity);
                    Intrinsics.checkNotNullExpressionValue(instance, "getInstance(this@HomeActivity)");
                    Bundle bundle = new Bundle();
                    bundle.putString("screen_class", "premiumDialogbox_Purchase");
                    instance.logEvent(homeActivity.getString(R.string.appname) + "_premiumDialogbox_Purchase", bundle);
                } catch (Exception e) {
                }
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Steps back one story; from index 0 the value becomes -1, which is clamped back
                // to 0 and closes the viewer instead of showing a story.
                int previous = homeActivity.storyIndex - 1;
                homeActivity.storyIndex = previous;
                if (previous < 0) {
                    homeActivity.storyIndex = 0;
                    dialog.dismiss();
                } else {
                    homeActivity.showStory(previous);
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Pre-increments the shared index, so with 3 trending items and storyIndex 2 the
                // next value is 3, which exceeds size - 1 = 2 and ends the viewer.
                int next = ++homeActivity.storyIndex;
                ArrayList list = homeActivity.trendingVideos;
                if (next > list.size() - 1) {
                    // past the last story: mark the stories as seen
                    homeActivity.storyIndex = 0;
                    dialog.dismiss();
                    SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    // Stores the id of the first list item, not the last one viewed, and the cast
                    // requires trendingVideos to hold UserRecipeItem objects.
                    editor.putString("recipestoryseen", ((UserRecipeItem) list.get(0)).id);
                    editor.commit();
                    // Switches the story ring image to the seen border once the last story has
                    // been passed.
                    homeActivity.getStoryImage5().setBackgroundResource(R.drawable.circle_border_seen);
                } else {
                    homeActivity.showStory(homeActivity.storyIndex);
                }
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Same back-step rule as case 5, applied to userPhotoIndex and showUserPhoto.
                int previous = homeActivity.userPhotoIndex - 1;
                homeActivity.userPhotoIndex = previous;
                if (previous < 0) {
                    homeActivity.userPhotoIndex = 0;
                    dialog.dismiss();
                } else {
                    homeActivity.showUserPhoto(previous);
                }
                return;
            }
            // Every type not matched above, including 8, lands here as the forward step through
            // the photos in shortVideos.
            default: {
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                int next = ++homeActivity.userPhotoIndex;
                ArrayList list = homeActivity.shortVideos;
                if (next > list.size() - 1) {
                    // past the last photo: mark the photos as seen
                    homeActivity.userPhotoIndex = 0;
                    dialog.dismiss();
                    SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    // Records the first photo's id under "userphotosseen"; the list items must be
                    // UserPhotoItem for this cast to succeed.
                    editor.putString("userphotosseen", ((UserPhotoItem) list.get(0)).id);
                    editor.commit();
                    // Marks the storyImage4 ring as seen, as case 6 does for storyImage5.
                    homeActivity.getStoryImage4().setBackgroundResource(R.drawable.circle_border_seen);
                } else {
                    homeActivity.showUserPhoto(homeActivity.userPhotoIndex);
                }
                return;
            }
        }
    }
}
