/*
 * Dismisses a dialog when a view is clicked, taking the dialog from a shared Kotlin Ref holder;
 * both mode branches do the same thing.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Ref;

public final class DismissDialogListener implements View.OnClickListener {
    public final int mode;
    public final Ref.ObjectRef dialogRef;

    public DismissDialogListener(int mode, Ref.ObjectRef dialogRef) {
        this.mode = mode;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                Ref.ObjectRef holder = this.dialogRef;
                // The holder is read on each click, so the dialog can be stored after the listener
                // is built; a null element makes dismiss throw.
                Dialog dialog = (Dialog) holder.element;
                dialog.dismiss();
                return;
            default:
                Ref.ObjectRef holder2 = this.dialogRef;
                Dialog dialog2 = (Dialog) holder2.element;
                dialog2.dismiss();
                return;
        }
    }
}
