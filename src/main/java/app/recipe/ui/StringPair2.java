package app.recipe.ui;

/**
 * Holds an immutable pair of strings.
 */
public final class StringPair2 {

    public final String first;

    public final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
