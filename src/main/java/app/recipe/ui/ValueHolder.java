/*
 * Wraps one String in an object whose field cannot be reassigned after construction.
 */
package app.recipe.ui;

public final class ValueHolder {
    public final String value;

    public ValueHolder(String value) { this.value = value; }
}
