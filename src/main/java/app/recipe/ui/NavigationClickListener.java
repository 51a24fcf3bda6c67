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

    public final int index;
    public final AppCompatActivity activity;
    public NavigationClickListener(AppCompatActivity EveryActivity, int i)
    {
        this.index=i;
        this.activity = EveryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppCompatActivity EveryActivity = this.activity;
        switch (index)
        {
            case 0:
                ((GridActivity)EveryActivity).finish();
                Intent myIntent1 = new Intent((GridActivity) EveryActivity, GridActivity.class);
                String baseUrl = ((GridActivity) EveryActivity).baseUrl;
                if (baseUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlRealString");
                    throw null;
                }
                myIntent1.putExtra("url", baseUrl);
                String gridTitle = ((GridActivity) EveryActivity).pageTitle;
                if (gridTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pageTitle");
                    throw null;
                }
                myIntent1.putExtra("pageTitle", gridTitle);
                String sortable = ((GridActivity) EveryActivity).sortable;
                if (sortable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sortable");
                    throw null;
                }
                myIntent1.putExtra("sortable", sortable);
                String paging = ((GridActivity) EveryActivity).paging;
                if (paging == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paging");
                    throw null;
                }
                myIntent1.putExtra("paging", paging);
                ((GridActivity) EveryActivity).startActivity(myIntent1);
                return;
            case 1:
                ((HomeActivity)EveryActivity).finish();
                ((HomeActivity)EveryActivity).startActivity(new Intent((HomeActivity) EveryActivity, HomeActivity.class));
                return;
            case 2:
                ((MyRecipeDetailActivity) EveryActivity).finish();
                Intent myIntent = new Intent((MyRecipeDetailActivity) EveryActivity, MyRecipeDetailActivity.class);
                Intent urlIntent = ((MyRecipeDetailActivity) EveryActivity).getIntent();
                String urlString = ((MyRecipeDetailActivity) EveryActivity).urlString;
                if (urlString == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlString");
                    throw null;
                }
                myIntent.putExtra("url", urlString);
                Intent idIntent = ((MyRecipeDetailActivity) EveryActivity).getIntent();
                String recipeId = ((MyRecipeDetailActivity) EveryActivity).id;
                if (recipeId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("id");
                    throw null;
                }
                myIntent.putExtra("id", recipeId);
                Intent titleIntent = ((MyRecipeDetailActivity) EveryActivity).getIntent();
                String detailTitle = ((MyRecipeDetailActivity) EveryActivity).pageTitle;
                if (detailTitle == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pageTitle");
                    throw null;
                }
                myIntent.putExtra("pageTitle", detailTitle);
                ((MyRecipeDetailActivity) EveryActivity).startActivity(myIntent);
                return;
            case 3:
                ((MyRecipeImagesActivity) EveryActivity).finish();
                ((MyRecipeImagesActivity) EveryActivity).startActivity(new Intent((MyRecipeImagesActivity) EveryActivity, MyRecipeImagesActivity.class));
                return;
            case 4:
                ((MyRecipesGridActivity) EveryActivity).finish();
                ((MyRecipesGridActivity) EveryActivity).startActivity(new Intent((MyRecipesGridActivity) EveryActivity, MyRecipesGridActivity.class));
                return;
            case 5:
                ((RecipeStoreActivity)EveryActivity).finish();
                ((RecipeStoreActivity) EveryActivity).startActivity(new Intent((RecipeStoreActivity) EveryActivity, HomeActivity.class));
                return;
            default:
                ((VideoGridActivity)EveryActivity).finish();
                ((VideoGridActivity) EveryActivity).startActivity(new Intent((VideoGridActivity) EveryActivity, VideoGridActivity.class));

        }
    }



}
