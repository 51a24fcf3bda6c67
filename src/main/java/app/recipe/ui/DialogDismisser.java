/*
 * Closes a given dialog when run, so the close can be posted to a Handler with a delay. Every kind
 * value, including any outside 0 to 5, takes the same path: a not-null check on the dialog, then
 * dismiss().
 */
package app.recipe.ui;

import android.app.Dialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismisser implements Runnable {
    public final Dialog dialog;
    /**
     * Only selects a branch in run(). Every branch does the same thing, so the value does not
     * change behaviour.
     */
    public final int kind;

    public DialogDismisser(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Dialog dialog = this.dialog;
        switch (kind) {
            case 0:
                // Fails fast with an exception if the runnable was built with a null dialog,
                // before dismiss is attempted.
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
            case 5:
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "$waitdialog");
                dialog.dismiss();
                return;
        }
    }
}
