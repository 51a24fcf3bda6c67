package app.recipe.ui;

/**
 * One photo the user uploaded for a recipe, in the My photos grid: the image id, the recipe it
 * belongs to, its URL and its review status ("0" pending, "1" approved, "2" rejected).
 */
public final class MyRecipeItem {
    /**
     * All four fields are strings, and status is compared as a digit string, not an int.
     */
    public final String id, recipeId, imageUrl, status;

    public MyRecipeItem(String id, String recipeId, String imageUrl, String status) {
        this.id = id;
        this.recipeId = recipeId;
        this.imageUrl = imageUrl;
        this.status = status;
    }
}
