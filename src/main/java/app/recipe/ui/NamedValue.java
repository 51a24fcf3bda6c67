/*
 * Holds one string value, fixed once by the constructor.
 */
package app.recipe.ui;

public final class NamedValue {

    public final String value;

    public NamedValue(String str) {
        this.value = str;
    }
}
