package app.recipe.ui;

import android.net.Uri;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import account.AuthUser;
import account.ProfileChangeRequest;
import account.UserCollisionException;
import account.UserUpdateCallback;
import checks.ChecksKt;

import java.util.HashMap;

/**
 * Completion listener shared by two unrelated tasks; mode picks the branch and fixes what owner,
 * first and second must be cast to.
 */
public final class ProfileSaveListener implements OnCompleteListener {
    public final int mode;
    public final Object owner;
    public final Object first;
    public final Object second;

    public ProfileSaveListener(Object owner, Object first, Object second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task task) {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        // Mode 0 expects a UserProfileActivity, a username and a photo URI string; any other mode
        // expects a storage task, a Continuation and a TaskCompletionSource.
        switch (mode) {
            case 0:
                {
                    UserProfileActivity activity = (UserProfileActivity) owner;
                    String username = (String) first;
                    String photoUri = (String) second;
                    int theme = UserProfileActivity.DEFAULT_THEME;
                    ChecksKt.checkParameterIsNotNull(activity, "this$0");
                    ChecksKt.checkParameterIsNotNull(username, "$username");
                    ChecksKt.checkParameterIsNotNull(photoUri, "$photouri");
                    ChecksKt.checkParameterIsNotNull(task, "task");
                    boolean successful = task.isSuccessful();
                    String uriString = null;
                    // On success the profile is updated with the new name and photo, and the
                    // follow-up listener takes over the UI.
                    if (successful) {
                        AuthUser user = activity.getAuth().f;
                        Uri uri = Uri.parse(photoUri);
                        boolean uriMissing;
                        if (uri == null) {
                            uri = null;
                            uriMissing = true;
                        } else {
                            uriMissing = false;
                        }
                        // The last flag is true only when the URI could not be parsed, so the
                        // request records that no photo was given.
                        ProfileChangeRequest profileRequest = new ProfileChangeRequest(username, uri != null ? uri.toString() : uriString, false, uriMissing);
                        // Throws if the auth object holds no current user, before any update is
                        // sent.
                        ChecksKt.checkNotNull(user);
                        FirebaseAuth auth = FirebaseAuth.getInstance(user.getApp());
                        auth.getClass();
                        UserUpdateCallback callback = new UserUpdateCallback(auth, 0);
                        auth.e.zzP(auth.a, user, profileRequest, callback).addOnCompleteListener(new UserProfileTaskListener(activity, user, 1));
                    } else {
                        int messageId = R.string.something_went_wrong;
                        // The exception is rethrown only so its type can be matched; any other
                        // failure keeps the generic message.
                        try {
                            Exception exception = task.getException();
                            ChecksKt.checkNotNull(exception);
                            throw exception;
                        } catch (UserCollisionException alreadyRegistered) {
                            messageId = R.string.already_registered;
                        } catch (Exception e) {}
                        Toast.makeText(activity, activity.getString(messageId), 0).show();
                        // Visibility 8 hides the progress bar, and the UI is reset with no user
                        // after a failed save.
                        activity.getProgressBar().setVisibility(8);
                        activity.updateUserUi(null);
                    }
                    return;
                }
            default:
                {
                    com.google.firebase.storage.p_2 storageTask = (com.google.firebase.storage.p_2) owner;
                    Continuation continuation = (Continuation) first;
                    TaskCompletionSource source = (TaskCompletionSource) second;
                    HashMap cache = com.google.firebase.storage.p_2.j;
                    storageTask.getClass();
                    Object result;
                    computed: {
                        Exception error;
                        // Runs the continuation against the storage task and forwards its outcome
                        // to the completion source.
                        try {
                            result = continuation.then(storageTask);
                            break computed;
                        } catch (RuntimeExecutionException wrapped) {
                            error = wrapped;
                            // A wrapped execution failure is unwrapped so callers see the real
                            // cause; a cause that is not an Exception keeps the wrapper.
                            if (error.getCause() instanceof Exception) {
                                error = (Exception) error.getCause();
                            }
                        } catch (Exception ex) {
                            error = ex;
                        }
                        source.setException(error);
                        return;
                    }
                    // The source may already have been completed elsewhere, and setting a result
                    // twice would throw.
                    if (!source.getTask().isComplete()) {
                        source.setResult(result);
                    }
                    return;
                }
        }
    }
}
