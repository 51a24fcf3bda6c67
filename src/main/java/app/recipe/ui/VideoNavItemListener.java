/*
 * Routes three kinds of callback through one class, and each reads owner and position in its own
 * way. Bottom-navigation selections swap the current screen for another. A shopping-list row's
 * popup views that recipe, shares its ingredients or deletes the list. A successful consent-info
 * update hands on to the consent form. A listener must be registered only for the role its
 * constructor arguments fit, since each callback casts owner to the type it expects and a
 * mismatched owner throws there.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.FavoritesActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;
import com.melvonex.burgerandpizzarecipes.ShoppinglistActivity;
import com.melvonex.burgerandpizzarecipes.VideosActivity;

import java.util.ArrayList;

/**
 * Menu listener shared by several screens. As a bottom-navigation listener owner is the screen
 * (position 4 favourites, 8 videos, 9 video bookmarks); as a popup listener owner is the shopping
 * list adapter and position the row; as a consent listener owner is the ConsentActivity.
 */
public final class VideoNavItemListener implements NavigationBarView.OnItemSelectedListener,
        PopupMenu.OnMenuItemClickListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    /**
     * Cast anew on each callback: to an Activity for navigation, to the ItemListAdapter for the
     * popup, and to an AppCompatActivity for consent.
     */
    public final Object owner;
    /**
     * Only the popup callback reads this, as the index of the tapped row in the adapter's items;
     * navigation and consent ignore it.
     */
    public final int position;

    public VideoNavItemListener(Object owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    // Bottom navigation: opens the chosen section; home goes back to the home screen.
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Activity activity = (Activity) this.owner;
        int itemId = item.getItemId();
        Class target;
        if (itemId == R.id.home) {
            target = HomeActivity.class;
        } else if (itemId == R.id.videos) {
            target = VideosActivity.class;
        } else if (itemId == R.id.favorites) {
            target = FavoritesActivity.class;
        } else if (itemId == R.id.shopping_list) {
            target = ShoppinglistActivity.class;
        } else if (itemId == R.id.recipe_finder) {
            target = RecipeStoreActivity.class;
        } else {
            // Items outside the five known ids are reported as not handled, so the navigation bar
            // does not mark them as selected.
            return false;
        }
        // Choosing the tab of the screen already shown restarts nothing but still returns true, so
        // that tab stays selected.
        if (target == activity.getClass()) {
            return true;
        }
        Intent intent = new Intent(activity, target);
        // For home, CLEAR_TOP removes screens stacked above an existing HomeActivity and
        // SINGLE_TOP reuses that instance instead of creating a second one.
        if (target == HomeActivity.class) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        activity.startActivity(intent);
        // The current screen finishes after starting the next, so tab switches do not pile up on
        // the back stack; going from favourites to videos leaves videos where favourites was.
        activity.finish();
        return true;
    }

    // Popup of a shopping list row: view the recipe, share its ingredients or delete the list.
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ItemListAdapter adapter = (ItemListAdapter) this.owner;
        int itemId = item.getItemId();
        Context context = adapter.context;
        Activity activity = adapter.activity;
        ArrayList items = adapter.items;
        // position must still be a valid index into items, or get throws.
        ShoppingListEntry row = (ShoppingListEntry) items.get(this.position);
        // In shopping mode the adapter keeps the lang preference in email and the database in host.
        String lang = adapter.email;
        DatabaseHelper database = (DatabaseHelper) adapter.host;
        if (itemId == R.id.view) {
            // Id "1" is the personal shopping list and opens no detail screen; ids above 100000
            // open the catalogue detail page, ids below it a user recipe.
            if (!"1".equals(row.first)) {
                // parseInt throws NumberFormatException on a non-numeric id, so every id other
                // than "1" must be a number.
                int recipeId = Integer.parseInt(row.first);
                if (recipeId > 100000) {
                    String url = "https://cookingsite.example/" + activity.getString(R.string.hbrecipes2)
                            + "/commoncodes/searchdetails4.php?id=" + row.first + "&lang=" + lang;
                    Intent intent = new Intent(activity, DetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", row.first);
                    intent.putExtra("lang", lang);
                    intent.putExtra("pageTitle", row.second);
                    activity.startActivity(intent);
                } else if (recipeId < 100000) {
                    String url = "https://cookingsite.example/" + context.getString(R.string.hbrecipes2)
                            + "/commoncodes/myrecipedetail2.php?id=" + row.first;
                    Intent intent = new Intent(activity, MyRecipeDetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", row.first);
                    intent.putExtra("pageTitle", row.second);
                    intent.putExtra("frompage", "home");
                    activity.startActivity(intent);
                }
            }
        } else if (itemId == R.id.share) {
            // The personal list has no recipe title, so its heading comes from a string resource;
            // other rows use their stored title in second.
            String title = "1".equals(row.first) ? context.getString(R.string.personal_shopping_list) : String.valueOf(row.second);
            StringBuilder text = new StringBuilder(title).append("\n_________\n\n");
            // Ingredients are looked up by the row's id; each NamedValue adds its value followed
            // by a blank line, so two ingredients give the heading, the rule line, then two
            // entries separated by blank lines.
            ArrayList ingredients = database.getShoppingIngredients(String.valueOf(row.first));
            for (int i = 0; i < ingredients.size(); i++) {
                text.append(((NamedValue) ingredients.get(i)).value).append("\n\n");
            }
            text.append("\n\n").append(context.getString(R.string.sharemsg))
                    .append("\nhttps://play.google.com/store/apps/details?id=")
                    .append(context.getString(R.string.packagename));
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
            // The send intent is wrapped in a chooser and started from the adapter's context, so
            // the user picks the receiving app each time.
            context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share_via)));
        } else if (itemId == R.id.delete) {
            // A writable handle is opened for this one delete and closed right after; only rows
            // whose id equals this row's id are removed.
            SQLiteDatabase writableDatabase = database.getWritableDatabase();
            writableDatabase.delete("shoppinglist", "id = ?", new String[]{String.valueOf(row.first)});
            writableDatabase.close();
            // The screen is finished and started again instead of changing the adapter, so the
            // list is rebuilt from the database without the deleted list.
            activity.finish();
            activity.startActivity(new Intent(activity, ShoppinglistActivity.class));
        }
        // Returns false for every item, the handled ones included.
        return false;
    }

    // Consent information updated: show the consent form if one is required.
    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Here owner must be the AppCompatActivity this listener was built for.
        AppCompatActivity activity = (AppCompatActivity) this.owner;
        // The form is loaded and shown only when the consent SDK reports that one is required;
        // ConsentCallback with kind 0 receives the outcome.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentCallback(activity, 0));
    }
}
