/*
 * Stores one of three theme choices from a settings dialog and then leaves the settings screen. A
 * listener is made per option with a fixed selection. A click writes 0, 1 or 2 under
 * "theme_selection" through the shared editor, commits, dismisses the dialog and calls
 * navigateHome, in that order.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeOptionClickListener implements View.OnClickListener {
    /**
     * Selections 0 and 1 are stored as themselves; every other value, including negatives, stores
     * 2.
     */
    public final int selection;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final SettingsActivity activity;

    public ThemeOptionClickListener(SharedPreferences.Editor editor, Dialog dialog, SettingsActivity activity, int selection) {
        this.selection = selection;
        this.editor = editor;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int selection = this.selection;
        SettingsActivity settingsActivity = this.activity;
        SharedPreferences.Editor editor = this.editor;
        Dialog dialog = this.dialog;
        switch (selection) {
            case 0: {
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                editor.putInt("theme_selection", 0);
                // commit writes synchronously, so the new choice is already saved when
                // navigateHome runs.
                editor.commit();
                // The dialog is closed before the activity moves on.
                dialog.dismiss();
                settingsActivity.navigateHome();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                editor.putInt("theme_selection", 1);
                editor.commit();
                dialog.dismiss();
                settingsActivity.navigateHome();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                editor.putInt("theme_selection", 2);
                editor.commit();
                dialog.dismiss();
                settingsActivity.navigateHome();
                return;
            }
        }
    }
}
