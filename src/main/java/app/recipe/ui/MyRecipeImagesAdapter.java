/*
 * Shows the user's submitted recipes as a grid of cards, each with its image and a coloured label
 * for its review status. The constructor reads the theme and language from the "pref" preferences.
 * Binding sets the label from the item's status, loads the image with Glide and registers a click
 * handler that gets the item's position through a shared reference.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.melvonex.burgerandpizzarecipes.MyRecipeImagesActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class MyRecipeImagesAdapter extends RecyclerView.Adapter {
    public final Activity parentActivity;
    public final Context context;
    public final ArrayList list;
    public final MyRecipeImagesActivity activity;
    public final String language;
    public final int theme;

    public MyRecipeImagesAdapter(MyRecipeImagesActivity activity, MyRecipeImagesActivity context, ArrayList list) {
        this.parentActivity = activity;
        this.context = context;
        this.list = list;
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // theme falls back to R.style.AppTheme and language to an empty string when the keys were
        // never written.
        this.theme = sharedPreferences.getInt("theme", R.style.AppTheme);
        this.language = sharedPreferences.getString("lang", "");
        sharedPreferences.getInt("premiumuser", 0);
    }

    @Override
    public final int getItemCount() {
        return list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecipeViewHolder recipeViewHolder = (RecipeViewHolder) holder;
        // The position is wrapped in a mutable IntRef so it can be handed to the click handler as
        // one object; the handler is created with action 11.
        Ref.IntRef positionRef = new Ref.IntRef();
        positionRef.element = position;

        // "0" pending, "1" approved, "2" rejected
        String status = ((MyRecipeItem) list.get(position)).status;
        if (status != null) {
            // Switching on hashCode and then checking equals picks the label: "0" hashes to 48,
            // "1" to 49 and "2" to 50. Any other value, or null, leaves the status view untouched,
            // so a recycled holder keeps the text and colour of the item it showed before.
            switch (status.hashCode()) {
                case 48:
                    if (status.equals("0")) {
                        recipeViewHolder.statusView.setText(context.getString(R.string.pending_approve));
                        recipeViewHolder.statusView.setBackgroundColor(Color.parseColor("#158996"));
                        break;
                    }
                    break;
                case 49:
                    if (status.equals("1")) {
                        recipeViewHolder.statusView.setText(context.getString(R.string.approve));
                        recipeViewHolder.statusView.setBackgroundColor(Color.parseColor("#1baa68"));
                        break;
                    }
                    break;
                case 50:
                    if (status.equals("2")) {
                        recipeViewHolder.statusView.setText(context.getString(R.string.rejected));
                        recipeViewHolder.statusView.setBackgroundColor(Color.parseColor("#f44636"));
                        break;
                    }
                    break;
            }
        }

        // Glide ties the request to parentActivity's lifecycle and center-crops the image to fill
        // the card's ImageView.
        RequestBuilder request = Glide.with(parentActivity).load(((MyRecipeItem) list.get(position)).imageUrl).centerCrop();
        request.into(recipeViewHolder.imageView);

        recipeViewHolder.cardView.setOnClickListener(new ClickDispatcher(11, this, positionRef));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myrecipe_image, parent, false);
        return new RecipeViewHolder(inflate);
    }
}
