/*
 * Serves two RecyclerView lists from one class: kind 0 shows chosen store items as image cards,
 * and any other kind shows search suggestion rows. The constructor keeps the activity and item
 * list, casting the activity to SearchActivity for kind 1 and to RecipeStoreActivity for every
 * other kind, so a wrong activity fails at construction. onCreateViewHolder and onBindViewHolder
 * switch on the same kind, keeping each holder cast matched to the layout inflated for it, and
 * each bind attaches a fresh click listener.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;
import com.melvonex.burgerandpizzarecipes.SearchActivity;
import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// RecyclerView adapter; `adapterKind` selects the card layout.
public final class RecipeListAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final ArrayList items;
    /**
     * Same object as activity, kept as the typed cast so the expected activity type is checked
     * once when the adapter is built.
     */
    public final Activity host;
    public final int adapterKind;

    public RecipeListAdapter(int adapterKind, Activity activity, Context context, ArrayList list) {
        this.adapterKind = adapterKind;
        switch (this.adapterKind) {

            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(list, "list");
                this.activity = activity;
                this.items = list;
                this.host = (SearchActivity) activity;
                return;

            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(list, "list");
                this.activity = activity;
                this.items = list;
                this.host = (RecipeStoreActivity) activity;
                return;
        }

    }

    @Override
    public final int getItemCount() {
        ArrayList list;
        switch (adapterKind) {

            case 1:
                list = this.items;
                return list.size();
            default:
                list = this.items;
                return list.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kind 0 binds store cards and every other kind binds search suggestions; this has to
        // agree with the layout chosen in onCreateViewHolder.
        switch (adapterKind) {

            default:
                SearchSuggestionViewHolder suggestionViewHolder = (SearchSuggestionViewHolder) holder;
                // Items for this kind must be ValueHolder objects; String.valueOf turns a null
                // value into the text null before it is processed further.
                String suggestion = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((ValueHolder) this.items.get(position)).value));
                TextView textView = suggestionViewHolder.suggestionText;
                textView.setText(suggestion);
                // Each suggestion row's click goes to a ClickDispatcher of kind 12 carrying this
                // adapter and the displayed text.
                textView.setOnClickListener(new ClickDispatcher(12, this, suggestion));
                return;

            case 0:
                ChosenItemViewHolder storeHolder = (ChosenItemViewHolder) holder;
                // Store items must be FridgeItem objects; name is read the same way, and image is
                // read for the picture below.
                String str = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((FridgeItem) this.items.get(position)).name));
                storeHolder.textView.setText(str);
                // centerInside scales a larger image down to fit the card without cropping and
                // leaves a smaller one at its size.
                Glide.with(this.activity).load(((FridgeItem) this.items.get(position)).image).centerInside()
                        .into(storeHolder.imageView);
                // Holders are reused, so each bind attaches a new listener with the current
                // position and the click opens the row now shown.
                AdapterItemClickListener actionRedirectClickListener = new AdapterItemClickListener(this, position, 2);
                storeHolder.cardView.setOnClickListener(actionRedirectClickListener);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view holder type has to match the cast in onBindViewHolder for the same adapterKind.
        switch (adapterKind) {

            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View suggestionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggestions, parent, false);
                Intrinsics.checkNotNullExpressionValue(suggestionView, "inflatedView");
                return new SearchSuggestionViewHolder(suggestionView);
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kitchenstore_choosen, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflatedView");
                return new ChosenItemViewHolder(view);
        }
    }

}
