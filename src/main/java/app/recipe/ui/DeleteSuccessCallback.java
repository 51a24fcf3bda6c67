/*
 * Success half of the deletion countdown, written as a Kotlin one-argument function: each
 * completed deletion increments the Ref.IntRef shared with DeleteFailureListener, and
 * deleteFirebaseUser runs when that count equals total.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.UserProfileActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

// Counts a deleted file; once all files are done the user is deleted
public final class DeleteSuccessCallback extends Lambda implements Function1 {
    public final Ref.IntRef deletedFiles;
    public final int total;
    public final UserProfileActivity activity;

    public DeleteSuccessCallback(Ref.IntRef deletedFiles, int total, UserProfileActivity activity) {
        // Arity 1 tells the Kotlin runtime this lambda takes one argument, which invoke ignores.
        super(1);
        this.deletedFiles = deletedFiles;
        this.total = total;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        if (++deletedFiles.element == total) {
            activity.deleteFirebaseUser();
        }
        return Unit.INSTANCE;
    }
}
