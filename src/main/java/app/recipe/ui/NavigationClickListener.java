/*
 * Dialog button handler that replaces the current screen: it finishes the activity passed in and
 * starts a new activity chosen by index. For the grid and recipe-detail screens, it copies the
 * activity's current values into the new intent so the restarted screen shows the same content.
 * The other screens start with no extras. Index 5 leaves the recipe store for the home screen
 * instead of restarting itself. The activity must be the type that its index expects, since each
 * branch casts it.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.melvonex.burgerandpizzarecipes.GridActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeImagesActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipesGridActivity;
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;
import com.melvonex.burgerandpizzarecipes.VideoGridActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 GridActivity, 1 HomeActivity, 2 MyRecipeDetailActivity, 3 MyRecipeImagesActivity, 4
     * MyRecipesGridActivity, 5 RecipeStoreActivity, and any other value VideoGridActivity.
     */
    public final int index;
    public final AppCompatActivity activity;
    public NavigationClickListener(AppCompatActivity activity, int index)
    {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatActivity screen = this.activity;
        switch (index)
        {
            case 0:
                ((GridActivity)screen).finish();
                Intent gridIntent = new Intent((GridActivity) screen, GridActivity.class);
                String baseUrl = ((GridActivity) screen).baseUrl;
                // A null baseUrl, pageTitle, sortable or paging throws
                // UninitializedPropertyAccessException, and then no new screen is started.
                if (baseUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlRealString");
                    throw null;
                }
                // The four grid values are copied under the keys url, pageTitle, sortable and
                // paging.
                gridIntent.putExtra("url", baseUrl);
                String gridTitle = ((GridActivity) screen).pageTitle;
                if (gridTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pageTitle");
                    throw null;
                }
                gridIntent.putExtra("pageTitle", gridTitle);
                String sortable = ((GridActivity) screen).sortable;
                if (sortable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sortable");
                    throw null;
                }
                gridIntent.putExtra("sortable", sortable);
                String paging = ((GridActivity) screen).paging;
                if (paging == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paging");
                    throw null;
                }
                gridIntent.putExtra("paging", paging);
                ((GridActivity) screen).startActivity(gridIntent);
                return;
            case 1:
                ((HomeActivity)screen).finish();
                ((HomeActivity)screen).startActivity(new Intent((HomeActivity) screen, HomeActivity.class));
                return;
            case 2:
                ((MyRecipeDetailActivity) screen).finish();
                // The detail screen is rebuilt from its url, id and pageTitle, and each must be
                // set or the branch throws before starting anything.
                Intent detailIntent = new Intent((MyRecipeDetailActivity) screen, MyRecipeDetailActivity.class);
                String urlString = ((MyRecipeDetailActivity) screen).urlString;
                if (urlString == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlString");
                    throw null;
                }
                detailIntent.putExtra("url", urlString);
                String recipeId = ((MyRecipeDetailActivity) screen).id;
                if (recipeId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("id");
                    throw null;
                }
                detailIntent.putExtra("id", recipeId);
                String detailTitle = ((MyRecipeDetailActivity) screen).pageTitle;
                if (detailTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pageTitle");
                    throw null;
                }
                detailIntent.putExtra("pageTitle", detailTitle);
                ((MyRecipeDetailActivity) screen).startActivity(detailIntent);
                return;
            case 3:
                ((MyRecipeImagesActivity) screen).finish();
                ((MyRecipeImagesActivity) screen).startActivity(new Intent((MyRecipeImagesActivity) screen, MyRecipeImagesActivity.class));
                return;
            case 4:
                ((MyRecipesGridActivity) screen).finish();
                ((MyRecipesGridActivity) screen).startActivity(new Intent((MyRecipesGridActivity) screen, MyRecipesGridActivity.class));
                return;
            case 5:
                ((RecipeStoreActivity)screen).finish();
                ((RecipeStoreActivity) screen).startActivity(new Intent((RecipeStoreActivity) screen, HomeActivity.class));
                return;
            default:
                ((VideoGridActivity)screen).finish();
                ((VideoGridActivity) screen).startActivity(new Intent((VideoGridActivity) screen, VideoGridActivity.class));

        }
    }



}
