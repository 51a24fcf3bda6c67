package app.recipe.ui;

/**
 * One recipe card of a grid or a search result list, as the server sends it (id, source = title,
 * qsource = image URL, duration, calories, favcount). An id of "-" marks an ad row and "top" the
 * search header row.
 */
public final class RecipeItem {
    /**
     * Every field stays a server string. Calories, duration and favourites are not parsed into
     * numbers.
     */
    public final String id, title, imageUrl, duration, calories, favorites;

    /**
     * The arguments follow the server's field order.
     */
    public RecipeItem(String id, String title, String imageUrl, String duration, String calories, String favorites) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.duration = duration;
        this.calories = calories;
        this.favorites = favorites;
    }
}
