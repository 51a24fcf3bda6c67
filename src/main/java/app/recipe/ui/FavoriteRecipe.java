package app.recipe.ui;

/**
 * One saved favourite as stored in the local recipe table; the favourites grid lists these and
 * passes every field on to the favourite detail screen.
 */
public final class FavoriteRecipe {
    /**
     * id is the only numeric field and keys the local table row. Every other field is kept as
     * text, including duration, servings and calory.
     */
    public final int id;
    public final String name;
    public final String imageUrl;
    public final String duration;
    public final String ingredients;
    public final String directions;
    public final String servings;
    public final String calory;
    public final String nutFacts;

    public FavoriteRecipe(int id, String name, String imageUrl, String duration, String ingredients,
                          String directions, String servings, String calory, String nutFacts) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.ingredients = ingredients;
        this.directions = directions;
        this.servings = servings;
        this.calory = calory;
        this.nutFacts = nutFacts;
    }
}
