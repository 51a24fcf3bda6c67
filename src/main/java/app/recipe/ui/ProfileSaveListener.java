/*
 * Task completion listener with two unrelated jobs, chosen by mode. Mode 0 reacts to a finished
 * task for UserProfileActivity. On success it sets the current user's display name and photo and
 * hands the update task to UserProfileTaskListener; on failure it shows a message and resets the
 * profile UI. Any other mode runs a Continuation on a finished task and moves its result or error
 * into a TaskCompletionSource, chaining one task onto another.
 */
package app.recipe.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ProfileSaveListener implements OnCompleteListener {
    public final int mode;
    /**
     * The meaning of owner, first and second depends on mode: activity, username and photo URI
     * string in mode 0; source task, Continuation and TaskCompletionSource otherwise.
     */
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
        switch (mode) {
            case 0:
                {
                    UserProfileActivity activity = (UserProfileActivity) owner;
                    String username = (String) first;
                    String photoUri = (String) second;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(username, "$username");
                    Intrinsics.checkNotNullParameter(photoUri, "$photouri");
                    Intrinsics.checkNotNullParameter(task, "task");
                    boolean successful = task.isSuccessful();
                    String uriString = null;
                    if (successful) {
                        // The signed-in user is read only after success; checkNotNull below throws
                        // if there is none.
                        FirebaseUser user = activity.getAuth().getCurrentUser();
                        Uri uri = Uri.parse(photoUri);
                        boolean uriMissing;
                        if (uri == null) {
                            uri = null;
                            uriMissing = true;
                        } else {
                            uriMissing = false;
                        }
                        // A URI that could not be parsed clears the photo.
                        UserProfileChangeRequest profileRequest = new UserProfileChangeRequest.Builder().setDisplayName(username).setPhotoUri(uri).build();
                        Intrinsics.checkNotNull(user);
                        // The profile change runs as its own task, and its outcome goes to
                        // UserProfileTaskListener in mode 1.
                        user.updateProfile(profileRequest).addOnCompleteListener(new UserProfileTaskListener(activity, user, 1));
                    } else {
                        int messageId = R.string.something_went_wrong;
                        try {
                            Exception exception = task.getException();
                            Intrinsics.checkNotNull(exception);
                            // Rethrowing the task's error lets the catch clauses pick the message.
                            // A null error fails checkNotNull, lands in the generic catch and
                            // keeps the default message.
                            throw exception;
                        } catch (FirebaseAuthUserCollisionException alreadyRegistered) {
                            messageId = R.string.already_registered;
                        } catch (Exception e) {}
                        Toast.makeText(activity, activity.getString(messageId), Toast.LENGTH_SHORT).show();
                        // Visibility GONE hides the progress bar, and the UI is reset with no user
                        // after a failed save.
                        activity.getProgressBar().setVisibility(View.GONE);
                        activity.updateUserUi(null);
                    }
                    return;
                }
            default:
                {
                    Task storageTask = (Task) owner;
                    Continuation continuation = (Continuation) first;
                    TaskCompletionSource source = (TaskCompletionSource) second;
                    // Calling getClass makes a null task fail here with NullPointerException
                    // before the continuation runs.
                    storageTask.getClass();
                    Object result;
                    computed: {
                        Exception error;
                        try {
                            // break computed skips the error path and goes on to set the result.
                            result = continuation.then(storageTask);
                            break computed;
                        } catch (RuntimeExecutionException wrapped) {
                            error = wrapped;
                            // The cause is unwrapped so the source fails with the original
                            // exception. For example, a wrapped IOException is set as the
                            // IOException, while a wrapper whose cause is not an Exception is set
                            // as is.
                            if (error.getCause() instanceof Exception) {
                                error = (Exception) error.getCause();
                            }
                        } catch (Exception ex) {
                            error = ex;
                        }
                        source.setException(error);
                        return;
                    }
                    // setResult throws on an already completed task, so a result is set only when
                    // nothing else has completed the source.
                    if (!source.getTask().isComplete()) {
                        source.setResult(result);
                    }
                    return;
                }
        }
    }
}
