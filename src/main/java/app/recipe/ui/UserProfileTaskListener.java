/*
 * Completion handler for tasks started from UserProfileActivity, where kind picks the reaction.
 * For kind 0, on success it hides the progress bar and the verify-email layout, shows a dialog
 * with the user's email and a verify prompt, then signs out. For any other kind, on success it
 * closes the sign-up dialog, refreshes the token, updates the profile UI and greets the user by
 * display name. Any failure hides the progress bar and shows a generic error toast.
 */
package app.recipe.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class UserProfileTaskListener<T> implements OnCompleteListener<T> {
    public final int kind;
    public final UserProfileActivity activity;
    public final FirebaseUser profile;

    public UserProfileTaskListener(UserProfileActivity activity, FirebaseUser user, int kind) {
        // Only 0 is checked, so every other value takes the default branch.
        this.kind = kind;
        this.activity = activity;
        this.profile = user;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        FirebaseUser user = this.profile;
        UserProfileActivity userProfileActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(userProfileActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    userProfileActivity.getProgressBar().setVisibility(View.GONE);
                    View view = userProfileActivity.verifyEmailLayout;
                    // If the layout was never set, the code throws an uninitialized-property
                    // exception and does not go on.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(userProfileActivity);
                        // The user is dereferenced here with no check, so it must be non-null on
                        // this path.
                        builder.setMessage(userProfileActivity.getString(R.string.verification_mail_to) + " " + user.getEmail() + "\n\n" + userProfileActivity.getString(R.string.click_to_verify));
                        // The OK button gets a ProfileDialogListener built with tag 3.
                        builder.setPositiveButton(userProfileActivity.getString(R.string.okay), new ProfileDialogListener(3));
                        builder.show();
                        // Sign-out runs right after the dialog is shown, not when it is dismissed.
                        userProfileActivity.signOut();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("verifyemaillin");
                        throw null;
                    }
                } else {
                    userProfileActivity.getProgressBar().setVisibility(View.GONE);
                    Toast.makeText(userProfileActivity, userProfileActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(userProfileActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed profile update hides the progress bar and shows a message.
                if (task.isSuccessful()) {
                    userProfileActivity.getProgressBar().setVisibility(View.GONE);
                    Dialog dialog = userProfileActivity.signUpDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        // The token refresh and UI update run only when the sign-up dialog exists.
                        userProfileActivity.refreshToken();
                        userProfileActivity.updateUserUi(user);
                        // A null display name appears as "null" in the greeting.
                        Toast.makeText(userProfileActivity, userProfileActivity.getString(R.string.welcome) + " " + user.getDisplayName(), Toast.LENGTH_SHORT).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog2");
                        throw null;
                    }
                } else {
                    userProfileActivity.getProgressBar().setVisibility(View.GONE);
                    Toast.makeText(userProfileActivity, userProfileActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
