package app.recipe.callback;

import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;

import java.util.List;

import app.recipe.ui.DeleteFailureListener;
import app.recipe.ui.DeleteSuccessCallback;
import app.recipe.ui.TaskSuccessListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Receives the listing of the user's stored photos during account deletion: deletes every file,
 * and the user once all of them are done (at once when there are none).
 */
public final class ProfileUpdateCallback implements Function1<ListResult, Unit> {
    /**
     * The activity that deletes the user; every delete listener gets this same instance.
     */
    public final UserProfileActivity activity;
    // Which flow asked for the listing (2: account deletion, the only one).
    public final int kind;

    public ProfileUpdateCallback(UserProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ListResult result) {
        // getItems lists only files at this level; sub-folders arrive in getPrefixes and are not
        // deleted here.
        List<StorageReference> items = result.getItems();
        if (items.isEmpty()) {
            activity.deleteFirebaseUser();
            return Unit.INSTANCE;
        }
        // One counter for both outcomes, so the user is deleted after the last file either way.
        Ref.IntRef deletedFiles = new Ref.IntRef();
        for (StorageReference item : items) {
            // All deletes start at once and finish in any order, so invoke returns before any of
            // them has completed.
            item.delete()
                    .addOnSuccessListener(new TaskSuccessListener(1, new DeleteSuccessCallback(deletedFiles, items.size(), activity)))
                    .addOnFailureListener(new DeleteFailureListener(deletedFiles, items.size(), activity));
        }
        return Unit.INSTANCE;
    }
}
