package app.recipe.ui;

/**
 * A recipe of the home screen's "recommended" strip; the id opens the recipe detail.
 */
public final class RecommendedRecipe {
    /**
     * Duration stays a display string. Nothing here parses it.
     */
    public final String id, title, imageUrl, duration;

    public RecommendedRecipe(String id, String title, String imageUrl, String duration) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.duration = duration;
    }
}
