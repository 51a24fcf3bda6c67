/*
 * Binds shopping-list ingredient names into rows inflated from item_shoppinglist_sub, one row per
 * element of items. Each bind asks DatabaseHelper for the name's cross-text count and draws the
 * name struck through when that count is nonzero. It then attaches a click listener built from
 * this adapter and the row's position.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;

public final class IngredientAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    /**
     * Elements are NamedValue, and only their value field is shown, through String.valueOf, so a
     * null value is displayed as the text null.
     */
    public final ArrayList items;
    /**
     * Created once per adapter and queried on every bind for cross-out state;
     * IngredientDeleteListener opens writable databases through it too.
     */
    public final DatabaseHelper dbHelper;

    public IngredientAdapter(Activity activity, Context context, ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        SharedPreferences mPrefs = activity.getSharedPreferences("pref", 0);
        mPrefs.getInt("premiumuser", 0);
        dbHelper = new DatabaseHelper(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoppingIngredientViewHolder itemholder = (ShoppingIngredientViewHolder) holder;

        String printableIngredient = String.valueOf(((NamedValue) items.get(position)).value);
        TextView ingredientText = itemholder.ingredientText;
        ingredientText.setText(printableIngredient);
        // Queried fresh on each bind, so a change to cross-out state shows once the rows are
        // rebound, for example after notifyDataSetChanged.
        int cText = dbHelper.countCrossText(printableIngredient);
        if (cText == 0) {
            // Clearing the strike flag alone removes any strike left on a recycled row.
            ingredientText.setPaintFlags(ingredientText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            ingredientText.setPaintFlags(ingredientText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Action 5 of AdapterItemClickListener handles taps on a row.
        itemholder.ingredientLayout.setOnClickListener(new AdapterItemClickListener(this, position, 5));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoppinglist_sub, parent, false);
        return new ShoppingIngredientViewHolder(view);
    }
}
