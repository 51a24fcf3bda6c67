/*
 * Span-size rule for a grid that gives item 0 spanCount columns and every other item one.
 */
package app.recipe.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;

    public HeaderSpanSizeLookup(int spanCount) {
        this.spanCount = spanCount;
    }

    // the first item spans `section` columns, all others one
    @Override
    public final int getSpanSize(int position) {
        // With spanCount 3, position 0 returns 3 and positions 1, 2 and 3 return 1 each.
        if (position == 0) {
            return this.spanCount;
        }
        return 1;
    }
}
