package app.recipe.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final int mode;
    public final ja.o_2 dialogRef;

    public DismissDialogListener(int mode, ja.o_2 dialogRef) {
        this.mode = mode;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ja.o_2 holder = this.dialogRef;
                Dialog dialog = (Dialog) holder.a;
                dialog.dismiss();
                return;
            default:
                ja.o_2 holder2 = this.dialogRef;
                Dialog dialog2 = (Dialog) holder2.a;
                dialog2.dismiss();
                return;
        }
    }
}
