/*
 * Handles dialog button clicks on the user-profile screen, with behaviour chosen by kind. Kinds 0
 * and 1 show the progress view, record the kind in pendingAction and start sign-in. Kind 2 hides
 * progress and calls signInAgain, and kind 3 only hides progress. Any other kind calls signInAgain
 * without touching progress.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final UserProfileActivity activity;
    public final int kind;

    public ProfileDialogClickListener(UserProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        UserProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getProgressView().setVisibility(View.VISIBLE);
                    // Set before startSignIn is called, so pendingAction already holds this kind
                    // when sign-in begins.
                    activity.pendingAction = 0;
                    activity.startSignIn();
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getProgressView().setVisibility(View.VISIBLE);
                    activity.pendingAction = 1;
                    activity.startSignIn();
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getProgressView().setVisibility(View.GONE);
                    activity.signInAgain();
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.getProgressView().setVisibility(View.GONE);
                    return;
                }
            // Used as the positive button of the re-sign-in prompt that ProfileTaskListener builds
            // with kind 4.
            default:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.signInAgain();
                    return;
                }
        }
    }
}
