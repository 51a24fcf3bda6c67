/*
 * Tells a GridLayoutManager how many columns each item of VideosActivity's list takes.
 */
package app.recipe.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.VideosActivity;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VideosActivity activity;

    public VideoSpanSizeLookup(VideosActivity activity) {
        this.activity = activity;
    }

    // The first item spans the whole row.
    @Override
    public final int getSpanSize(int position) {
        if (position == 0) {
            // Reads the span from the grid_screen_size_finder integer resource, which fills the
            // row only when it equals the manager's span count.
            return this.activity.getResources().getInteger(R.integer.grid_screen_size_finder);
        }
        return 1;
    }
}
