/*
 * Moves through two story feeds shown in a dialog owned by HomeActivity, keeping the position in
 * fields of that activity and asking it to show the entry there. Kinds 0 and 1 step selectedIndex
 * back and forward through featuredVideos; kind 2 and every other kind step pendingCount through
 * popularVideos. Stepping before the first entry resets the position to 0 and closes the dialog.
 * Stepping past the last also resets to 0 and closes it, then stores the first entry's storyUrl as
 * seen and switches that feed's story ring to the seen border.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// Previous/next buttons of the kitchen story and video feed dialogs.
public final class HomeDialogClickListener implements View.OnClickListener {

    public final HomeActivity homeActivity;
    /**
     * The dialog is held through a shared reference, so the listener dismisses whichever Dialog
     * was placed there, even one assigned after this listener was built.
     */
    public final Ref.ObjectRef dialog;
    public final int clickDirection;

    public HomeDialogClickListener(HomeActivity homeActivity, Ref.ObjectRef dialog, int clickDirection) {
        this.clickDirection = clickDirection;
        this.homeActivity = homeActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (clickDirection) {
            case 0:

                int DEFAULT_INDEX = HomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                homeActivity.selectedIndex = homeActivity.selectedIndex - 1;
                // e.g. at index 0 a previous tap gives -1, which is reset to 0 and closes the
                // dialog instead of showing a story.
                if (homeActivity.selectedIndex < 0) {
                    homeActivity.selectedIndex = 0;
                    ((Dialog) dialog.element).dismiss();
                    return;
                }
                homeActivity.showFeaturedVideo(homeActivity.selectedIndex);
                return;

            case 1:

                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                homeActivity.selectedIndex = homeActivity.selectedIndex + 1;
                ArrayList featuredVideos = homeActivity.featuredVideos;
                // With three featured videos a next tap from index 2 gives 3, which exceeds 2, so
                // the feed counts as finished; an empty list makes even the first tap exceed -1.
                if (homeActivity.selectedIndex > featuredVideos.size() - 1) {
                    homeActivity.selectedIndex = 0;
                    ((Dialog) dialog.element).dismiss();
                    SharedPreferences.Editor prefsEditor = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(prefsEditor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    // The first entry's URL is stored as the seen marker whatever story was shown
                    // last, and reading get(0) requires the list to hold at least one entry.
                    prefsEditor.putString("kitchenstoryseen", ((StoryItem) featuredVideos.get(0)).storyUrl);
                    prefsEditor.commit();
                    // The story ring switches to the seen border right away, without waiting for
                    // the activity to reload preferences.
                    homeActivity.getStoryImage2().setBackgroundResource(R.drawable.circle_border_seen);
                    return;
                }
                homeActivity.showFeaturedVideo(homeActivity.selectedIndex);
                return;

            case 2:

                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                homeActivity.pendingCount = homeActivity.pendingCount - 1;
                if (homeActivity.pendingCount < 0) {
                    homeActivity.pendingCount = 0;
                    ((Dialog) dialog.element).dismiss();
                    return;
                }
                homeActivity.showPopularVideo(homeActivity.pendingCount);
                return;

            default:

                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                homeActivity.pendingCount = homeActivity.pendingCount + 1;
                ArrayList popularVideos = homeActivity.popularVideos;
                if (homeActivity.pendingCount > popularVideos.size() - 1) {
                    homeActivity.pendingCount = 0;
                    ((Dialog) dialog.element).dismiss();
                    SharedPreferences.Editor prefsEditor2 = homeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                    Intrinsics.checkNotNullExpressionValue(prefsEditor2, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    // Same finish handling for the popular feed, stored under videofeedseen and
                    // shown on the third story image.
                    prefsEditor2.putString("videofeedseen", ((StoryItem) popularVideos.get(0)).storyUrl);
                    prefsEditor2.commit();
                    homeActivity.getStoryImage3().setBackgroundResource(R.drawable.circle_border_seen);
                    return;
                }
                homeActivity.showPopularVideo(homeActivity.pendingCount);
                return;
        }
    }
}
