/*
 * Makes section header rows span spanSize columns in RecipeStoreActivity's grid, with every other
 * cell taking one column. Header positions come from the activity's four section counts, each
 * earlier section adding its items plus one header slot, and they are recomputed on every call.
 */
package app.recipe.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;

// Returns the given span size for the section header positions, 1 otherwise.
public final class RecipeStoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final RecipeStoreActivity activity;
    public final int spanSize;

    public RecipeStoreSpanSizeLookup(RecipeStoreActivity activity, int spanSize) {
        this.activity = activity;
        this.spanSize = spanSize;
    }

    @Override
    public final int getSpanSize(int position) {
        // e.g. counts 3, 2, 4, 1 put headers at 0, 4, 7, 12 and 14.
        if (position == 0 || position == activity.firstCount + 1 || position == activity.secondCount + activity.firstCount + 2 || position == activity.thirdCount + activity.firstCount + activity.secondCount + 3 || position == activity.fourthCount + activity.thirdCount + activity.firstCount + activity.secondCount + 4) {
            return this.spanSize;
        }
        return 1;
    }
}
