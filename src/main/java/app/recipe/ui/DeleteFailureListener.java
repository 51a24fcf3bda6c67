/*
 * Failure half of a shared countdown over file deletions: it bumps the same Ref.IntRef that
 * DeleteSuccessCallback bumps, so successes and failures together are counted toward total. The
 * test is equality, so with total 3 the third finished deletion, success or failure, moves the
 * count from 2 to 3 and triggers deleteFirebaseUser.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Ref;

// Counts a failed file deletion; once all files are done the user is deleted
public final class DeleteFailureListener implements OnFailureListener {
    public final Ref.IntRef deletedFiles;
    public final int total;
    public final UserProfileActivity activity;

    public DeleteFailureListener(Ref.IntRef deletedFiles, int total, UserProfileActivity activity) {
        this.deletedFiles = deletedFiles;
        this.total = total;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        if (++deletedFiles.element == total) {
            activity.deleteFirebaseUser();
        }
    }
}
