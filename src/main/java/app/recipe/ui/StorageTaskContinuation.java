/*
 * Chains a Firebase Storage task to a lookup of the stored file's download URL. Both index
 * branches do the same thing: a failed previous task's exception is rethrown so the chain fails
 * with it; otherwise the result is the Task from getDownloadUrl on the captured reference.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;
import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;

public final class StorageTaskContinuation implements Continuation {
    public final int index;
    public final StorageReference ref;

    public StorageTaskContinuation(StorageReference ref, int index) {
        this.index = index;
        this.ref = ref;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (index) {
            case 0: {
                // Pass on the failure of the previous task
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    // A failed task with no exception attached does not throw and still goes on to
                    // request the download URL.
                    if (exception != null) {
                        throw exception;
                    }
                }
                // The returned task completes when the download URL of the stored file is known.
                return ref.getDownloadUrl();
            }
            default: {
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception != null) {
                        throw exception;
                    }
                }
                return ref.getDownloadUrl();
            }
        }
    }
}
