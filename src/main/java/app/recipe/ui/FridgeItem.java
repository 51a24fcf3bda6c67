package app.recipe.ui;

/**
 * One ingredient of the recipe finder's store (id, name, image URL). A header row of a section
 * holds "-" in every field.
 */
public final class FridgeItem {
    /**
     * All three fields are strings, so the id is kept exactly as the store supplies it.
     */
    public final String id, name, image;

    public FridgeItem(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
