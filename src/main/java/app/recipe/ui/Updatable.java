/*
 * Single-method callback taking no arguments and returning nothing.
 */
package app.recipe.ui;

public interface Updatable {
    void update();
}
