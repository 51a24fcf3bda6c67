package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.UserProfileActivity;

// Counts a deleted file; once all files are done the user is deleted
public final class DeleteSuccessCallback extends ja.h_2 implements ia.l_2 {
    /**
     * This counter is shared with DeleteFailureListener, so both outcomes move it toward the
     * total.
     */
    public final ja.n_2 deletedFiles;
    public final int total;
    public final UserProfileActivity activity;

    public DeleteSuccessCallback(ja.n_2 deletedFiles, int total, UserProfileActivity activity) {
        super(1);
        this.deletedFiles = deletedFiles;
        this.total = total;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        // User deletion runs only when the final file finishes, whether that file succeeded or
        // failed.
        if (++deletedFiles.a == total) {
            activity.deleteFirebaseUser();
        }
        return x9.g_2.a;
    }
}
