/*
 * An immutable pair of two strings, fixed at construction and exposed as public fields.
 */
package app.recipe.ui;

public final class ShoppingListEntry {

    public final String first;

    public final String second;

    public ShoppingListEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
