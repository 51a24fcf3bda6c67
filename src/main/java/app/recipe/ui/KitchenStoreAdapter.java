/*
 * Feeds a RecyclerView of kitchen items grouped into five titled sections: veg, fruit, nonveg,
 * other and preference. The four counts passed in fix where the title rows fall; getItemViewType
 * turns each adapter position into title (1) or item (0), and onCreateViewHolder and
 * onBindViewHolder choose layout and holder by that type. The list is indexed directly by adapter
 * position, so it must hold an entry at every title position as well, and its size sets the row
 * count.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class KitchenStoreAdapter extends RecyclerView.Adapter {

    public final int vegCount;

    public final int fruitCount;

    public final int nonVegCount;

    public final int otherCount;

    public final Activity activity;

    public final Context context;

    public final ArrayList list;

    public final RecipeStoreActivity storeActivity;

    public final String lang;

    public final String region;

    public KitchenStoreAdapter(Activity activity, Context context, ArrayList list, int vegCount, int fruitCount, int nonVegCount, int otherCount) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.vegCount = vegCount;
        this.fruitCount = fruitCount;
        this.nonVegCount = nonVegCount;
        this.otherCount = otherCount;
        this.activity = activity;
        this.context = context;
        this.list = list;
        // Mode 0 is MODE_PRIVATE; lang and region fall back to the empty string when unset.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", 0);
        this.lang = sharedPreferences.getString("lang", "");
        this.region = sharedPreferences.getString("region", "");
        sharedPreferences.getInt("premiumuser", 0);
        // The cast throws ClassCastException unless the activity passed in is a
        // RecipeStoreActivity.
        this.storeActivity = (RecipeStoreActivity) activity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.list.size();
    }

    // a title row (type 1) precedes each category block
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // Each earlier title adds one row, hence the +1 to +4 offsets. Example: counts 3, 2, 4, 1
        // put titles at 0, 4, 7, 12 and 14, with veg items at 1-3, fruit at 5-6, nonveg at 8-11,
        // other at 13 and preference items from 15 on.
        return (position == 0 || position == this.vegCount + 1 || position == this.vegCount + this.fruitCount + 2 || position == this.vegCount + this.fruitCount + this.nonVegCount + 3 || position == this.vegCount + this.fruitCount + this.nonVegCount + this.otherCount + 4) ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String string;
        // The type is recomputed from the position, which agrees with the holder because
        // onCreateViewHolder was given the same getItemViewType result.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
            ArrayList items = this.list;
            // Items at item positions must be FridgeItem, or the cast throws.
            String name = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((FridgeItem) items.get(position)).name));
            listItemViewHolder.title.setText(name);
            // Glide loads the item's image into the holder's ImageView, scaled down as needed to
            // fit inside it.
            Glide.with(this.activity).load(((FridgeItem) items.get(position)).image).centerInside().into(listItemViewHolder.image);
            View container = listItemViewHolder.card;
            // Both listeners receive this adapter and the position captured at bind time; the
            // click listener is created with code 1.
            container.setOnLongClickListener(new FridgeLongClickListener(this, position));
            container.setOnClickListener(new AdapterItemClickListener(this, position, 1));
            return;
        }
        // getItemViewType yields only 0 or 1, so after the item branch above this check always
        // passes.
        if (itemViewType != 1) {
            return;
        }
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        Context context = this.context;
        // Repeats the position tests of getItemViewType to pick the section name; the empty-string
        // fallback is not reached for any position that getItemViewType marks as a title.
        if (position == 0) {
            string = context.getString(R.string.veg);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.veg)");
        } else if (position == this.vegCount + 1) {
            string = context.getString(R.string.fruit);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.fruit)");
        } else if (position == this.vegCount + this.fruitCount + 2) {
            string = context.getString(R.string.nonveg);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.nonveg)");
        } else if (position == this.vegCount + this.fruitCount + this.nonVegCount + 3) {
            string = context.getString(R.string.other);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.other)");
        } else if (position == this.vegCount + this.fruitCount + this.nonVegCount + this.otherCount + 4) {
            string = context.getString(R.string.preference);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.preference)");
        } else {
            string = "";
        }
        titleViewHolder.titleView.setText(string);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 inflates the item card and every other value the title layout, both without
        // attaching to the parent, as RecyclerView requires.
        if (viewType == 0) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kitchenstore, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflatedView, "inflatedView");
            return new ListItemViewHolder(inflatedView);
        }
        View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kitchenstore_title, parent, false);
        Intrinsics.checkNotNullExpressionValue(titleView, "inflatedView");
        return new TitleViewHolder(titleView);
    }
}
