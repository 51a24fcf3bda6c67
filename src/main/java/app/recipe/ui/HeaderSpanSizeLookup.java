package app.recipe.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int section;

    public HeaderSpanSizeLookup(int section) {
        this.section = section;
    }

    // the first item spans `section` columns, all others one
    @Override
    public final int getSpanSize(int it) {
        if (it == 0) {
            return this.section;
        }
        return 1;
    }
}
