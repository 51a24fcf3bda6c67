/*
 * Closes the dialog passed in when the clicked view is tapped; every type value takes the same
 * path, so the type never changes the outcome.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {

    public final int type;

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Dialog dialog = this.dialog;
                // Throws at once if the dialog field is null, before dismiss is tried.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                Dialog otherDialog = this.dialog;
                Intrinsics.checkNotNullParameter(otherDialog, "$dialog");
                otherDialog.dismiss();
                break;
        }
    }
}
