/*
 * Supplies RecyclerView rows in one of three layouts, fixed for the adapter's life by mode.
 * onCreateViewHolder inflates the layout for the mode, and onBindViewHolder casts both the holder
 * and the list element to the matching types, so every element must be of the mode's type:
 * RecommendedRecipe, RecipeItem or String. The recipe modes hide rows whose id appears in the
 * blockedListRecipe preference. The ingredient mode asks DatabaseHelper whether each ingredient is
 * already stored for the current language. The four-argument constructor reads language and
 * blocked list from the "pref" preferences; the five-argument one takes them from its caller.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

// Mode 0: recommended recipes, 1: recipe grid, 2: recipe ingredients.
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Comma-separated ids; an id matches only when it is surrounded by commas in this string.
     */
    public final String blockedList;
    public final Context context;
    public final String lang;
    public final int mode;
    public final ArrayList items;
    /**
     * Typed Object because it holds SharedPreferences from the four-argument constructor and a
     * DatabaseHelper from the five-argument one; only the ingredient branch reads it, cast to
     * DatabaseHelper.
     */
    public final Object prefs;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                RecommendHolder simpleHolder = (RecommendHolder) holder;
                // The id is wrapped in commas before the substring test: with ",12,40," an id of
                // 40 gives ",40," and the row is hidden, while id 4 gives ",4," and stays visible.
                // Visibility is set on every bind because holders are recycled.
                Intrinsics.checkNotNull(this.blockedList);
                // Recipes on the blocked list are hidden
                simpleHolder.container.setVisibility(StringsKt.contains(this.blockedList, "," + ((RecommendedRecipe) this.items.get(position)).id + ",", false) ? View.GONE : View.VISIBLE);
                String title = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecommendedRecipe) this.items.get(position)).title));
                String duration = androidx.datastore.preferences.protobuf.i_2.d(StringsKt.trim(String.valueOf(((RecommendedRecipe) this.items.get(position)).duration)).toString());
                simpleHolder.title.setText(title);
                simpleHolder.duration.setText(duration);
                Glide.with(this.activity).load(((RecommendedRecipe) this.items.get(position)).imageUrl).centerCrop().into(simpleHolder.thumbnail);
                // The bound position is captured in the listener, so it only matches the item
                // until the list changes and the row is rebound.
                simpleHolder.container.setOnClickListener(new AdapterItemClickListener(this, position, 3));
                return;
            case 1:
                RelatedRecipeViewHolder listingHolder = (RelatedRecipeViewHolder) holder;
                Intrinsics.checkNotNull(this.blockedList);
                listingHolder.card.setVisibility(StringsKt.contains(this.blockedList, "," + ((RecipeItem) this.items.get(position)).id + ",", false) ? View.GONE : View.VISIBLE);
                String recipeTitle = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) this.items.get(position)).title));
                listingHolder.name.setText(recipeTitle);
                // With calories 250 the label reads "250 " followed by the localized calories
                // string.
                String caloriesText = ((RecipeItem) this.items.get(position)).calories + " " + this.context.getString(R.string.calories);
                listingHolder.calories.setText(caloriesText);
                String recipeDuration = ((RecipeItem) this.items.get(position)).duration;
                // Only a non-null duration is trimmed; null reaches setText, which a TextView
                // shows as empty text.
                if (recipeDuration != null) {
                    recipeDuration = StringsKt.trim(recipeDuration).toString();
                } else {
                    recipeDuration = null;
                }
                listingHolder.duration.setText(recipeDuration);
                String favorites = ((RecipeItem) this.items.get(position)).favorites;
                listingHolder.favorites.setText(favorites);
                Glide.with(this.activity).load(((RecipeItem) this.items.get(position)).imageUrl).centerCrop().into(listingHolder.image);
                listingHolder.card.setOnClickListener(new AdapterItemClickListener(this, position, 8));
                return;
            default:
                IngredientViewHolder ingredientHolder = (IngredientViewHolder) holder;
                Object obj = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
                String ingredient = (String) obj;
                ingredientHolder.ingredientText.setText(ingredient);
                // Ingredients already on the shopping list get a tick
                if (((DatabaseHelper) this.prefs).countShoppingItem(this.lang, ingredient) > 0) {
                    ingredientHolder.ingredientImage.setImageResource(R.drawable.tick);
                } else {
                    ingredientHolder.ingredientImage.setImageResource(R.drawable.add);
                }
                // The handler receives this adapter, the ingredient and this holder. Because the
                // tick or add icon comes from a fresh database count on every bind, rebinding the
                // row shows the stored state.
                ClickHandler clickHandler = new ClickHandler(this, ingredient, ingredientHolder, 0);
                ingredientHolder.ingredientLayout.setOnClickListener(clickHandler);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted: every row of one adapter uses the same layout, chosen by
        // mode.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View recommendView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_recommend, parent, false);
                Intrinsics.checkNotNullExpressionValue(recommendView, "inflatedView");
                return new RecommendHolder(recommendView);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
                Intrinsics.checkNotNullExpressionValue(gridView, "inflatedView");
                return new RelatedRecipeViewHolder(gridView);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View ingredientView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_ingrediant, parent, false);
                Intrinsics.checkNotNullExpressionValue(ingredientView, "inflatedView");
                return new IngredientViewHolder(ingredientView);
        }
    }

    public ContentAdapter(int mode, Activity activity, Context context, ArrayList items) {
        this.mode = mode;
        // Both paths assign the same values; the only difference is that the mode 1 path also
        // null-checks the SharedPreferences object.
        if (mode != 1) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(items, "list");
            this.activity = activity;
            this.context = context;
            this.items = items;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
            this.prefs = sharedPreferences;
            // getString falls back to "" when the key is absent; an empty blocked list hides no
            // row.
            this.lang = sharedPreferences.getString("lang", "");
            this.blockedList = sharedPreferences.getString("blockedListRecipe", "");
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "list");
        this.activity = activity;
        this.context = context;
        this.items = items;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.lang = sharedPreferences.getString("lang", "");
        this.blockedList = sharedPreferences.getString("blockedListRecipe", "");
    }

    /**
     * Always builds an ingredient adapter; lang, blockedList and items come straight from the
     * caller without the null checks applied to activity and context.
     */
    public ContentAdapter(Activity activity, Context context, String lang, String blockedList, ArrayList items) {
        this.mode = 2;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        this.activity = activity;
        this.context = context;
        this.lang = lang;
        this.blockedList = blockedList;
        this.items = items;
        // A new DatabaseHelper is created per adapter; the ingredient bind branch calls
        // countShoppingItem on it for each row.
        this.prefs = new DatabaseHelper(context);
    }
}
