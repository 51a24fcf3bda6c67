/*
 * Holds the one text view of a search suggestion row, found by id when the holder is built. A
 * layout without that id makes the null check throw.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
    public final TextView suggestionText;

    public SearchSuggestionViewHolder(View view) {
        super(view);
        View suggestionText = view.findViewById(R.id.searchSuggestionTextview);
        Intrinsics.checkNotNullExpressionValue(suggestionText, "ItemView.findViewById(R.\u2026searchSuggestionTextview)");
        this.suggestionText = (TextView) suggestionText;
    }
}
