package app.recipe.ui;

import com.google.android.gms.tasks.OnFailureListener;

// Failure listener that just swallows the exception
public final class UserProfileFailureListener implements OnFailureListener {
    /**
     * The failure is ignored and leaves the caller's state unchanged.
     */
    @Override
    public final void onFailure(Exception exception) {
    }
}
