package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;
import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Chains a storage request after a previous task; both index branches run the same steps.
 */
public final class StorageTaskContinuation implements Continuation {
    public final int index;
    public final com.google.firebase.storage.h_2 ref;

    public StorageTaskContinuation(com.google.firebase.storage.h_2 ref, int index) {
        this.index = index;
        this.ref = ref;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (index) {
            case 0: {
                int defaultValue = AddMyRecipeActivity.DEFAULT_VALUE;
                // Pass on the failure of the previous task
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception != null) {
                        throw exception;
                    }
                }
                // The returned task completes only when the executed request sets a result or
                // error on this source.
                TaskCompletionSource source = new TaskCompletionSource<>();
                com.google.firebase.storage.b_2 request = new com.google.firebase.storage.b_2(ref, source, 1);
                s5.g_2.c.execute(request);
                return source.getTask();
            }
            default: {
                int defaultValue = DetailActivity.DEFAULT_VALUE;
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception != null) {
                        throw exception;
                    }
                }
                TaskCompletionSource source = new TaskCompletionSource<>();
                com.google.firebase.storage.b_2 request = new com.google.firebase.storage.b_2(ref, source, 1);
                s5.g_2.c.execute(request);
                return source.getTask();
            }
        }
    }
}
