package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.SettingsActivity;

import listeners.ActionCallback;

/**
 * onAction only reads a constant and does nothing else.
 */
public final class SettingsCallback implements ActionCallback {
    public SettingsCallback() {
    }

    @Override
    public final void onAction() {
        int defaultValue = SettingsActivity.DEFAULT_VALUE;
    }
}
