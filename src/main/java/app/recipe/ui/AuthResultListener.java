package app.recipe.ui;

import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import account.InvalidCredentialsException;
import dialogs.AppDialog;
import checks.ChecksKt;
import service.BackgroundIntentService;

/**
 * Task listener for two uses: mode 0 handles password re-authentication before account deletion,
 * any other mode passes an intent to a background service.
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
                    AppDialog passwordDialog = (AppDialog) payload;
                    int theme = UserProfileActivity.DEFAULT_THEME;
                    ChecksKt.checkParameterIsNotNull(activity, "this$0");
                    ChecksKt.checkParameterIsNotNull(passwordDialog, "$passwordDialog");
                    ChecksKt.checkParameterIsNotNull(task, "task");
                    // The account is deleted only after the password check succeeds; a wrong
                    // password shows a message and leaves the dialog open.
                    if (task.isSuccessful()) {
                        activity.deleteAccount();
                        passwordDialog.close();
                    } else if (task.getException() instanceof InvalidCredentialsException) {
                        Toast.makeText(activity, activity.getString(R.string.wrong_password), 0).show();
                    }
                    return;
                }
            default:
                {
                    BackgroundIntentService handler = (BackgroundIntentService) context;
                    Intent intent = (Intent) payload;
                    int code = BackgroundIntentService.status;
                    // The task result is not inspected in this mode; the intent is handled
                    // whenever the task completes.
                    handler.handleIntent(intent);
                    return;
                }
        }
    }
}
