package app.recipe.ui;

/**
 * One of the user's own recipes in the My recipes grid: its id, name and image URL.
 */
public final class MyRecipe {
    /**
     * All three fields are strings, and the id is never parsed to a number here.
     */
    public final String id, name, imageUrl;

    public MyRecipe(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
