/*
 * Serves a HomeActivity in two roles. It routes bottom navigation choices to other screens. When
 * the consent information update succeeds, it asks the User Messaging Platform to show the consent
 * form if one is needed, passing a ConsentCallback of type 1 so that closing the form leads to ad
 * setup on this same activity.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.melvonex.burgerandpizzarecipes.FavoritesActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;
import com.melvonex.burgerandpizzarecipes.ShoppinglistActivity;
import com.melvonex.burgerandpizzarecipes.VideosActivity;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import kotlin.jvm.internal.Intrinsics;

public final class HomeNavigationListener implements NavigationBarView.OnItemSelectedListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        Intent intent;
        // Choosing home starts no activity but still returns true, so the item is shown as
        // selected. An unknown id returns false and leaves the selection unchanged.
        if (itemId != R.id.home) {
            if (itemId == R.id.videos) {
                intent = new Intent(context, VideosActivity.class);
            } else if (itemId == R.id.favorites) {
                intent = new Intent(context, FavoritesActivity.class);
            } else if (itemId == R.id.shopping_list) {
                intent = new Intent(context, ShoppinglistActivity.class);
            } else if (itemId == R.id.recipe_finder) {
                intent = new Intent(context, RecipeStoreActivity.class);
            } else {
                return false;
            }
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // Type 1 selects the HomeActivity branch of ConsentCallback, which casts its host, so the
        // activity passed here must be a HomeActivity.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(homeActivity, new ConsentCallback(homeActivity, 1));
    }
}
