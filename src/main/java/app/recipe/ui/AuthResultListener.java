package app.recipe.ui;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import androidx.appcompat.app.AlertDialog;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Task listener for two uses: mode 0 handles password re-authentication before account deletion,
 * any other mode (library code of the messaging service, not used by this app) does nothing.
 */
public final class AuthResultListener implements OnCompleteListener {
    public final int mode;
    public final ContextWrapper context;
    public final Object payload;

    public AuthResultListener(ContextWrapper context, Object payload, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Task task) {
        int mode = this.mode;
        Object payload = this.payload;
        ContextWrapper context = this.context;
        switch (mode) {
            case 0:
                {
                    UserProfileActivity activity = (UserProfileActivity) context;
                    AlertDialog passwordDialog = (AlertDialog) payload;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(passwordDialog, "$passwordDialog");
                    Intrinsics.checkNotNullParameter(task, "task");
                    // The account is deleted only after the password check succeeds; a wrong
                    // password or another failure shows a message and leaves the dialog open.
                    if (task.isSuccessful()) {
                        activity.deleteAccount();
                        passwordDialog.dismiss();
                    } else if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                        Toast.makeText(activity, activity.getString(R.string.wrong_password), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            default:
                {
                    return;
                }
        }
    }
}
