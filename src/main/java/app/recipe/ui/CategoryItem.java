package app.recipe.ui;

/**
 * A category tile of the home screen: the category key sent to the grid, its title and its image.
 * The key "-" marks an ad placeholder row.
 */
public final class CategoryItem {
    /**
     * Stored as given, with no null or empty check, and fixed after construction.
     */
    public final String category, title, imageUrl;

    public CategoryItem(String category, String title, String imageUrl) {
        this.category = category;
        this.title = title;
        this.imageUrl = imageUrl;
    }
}
