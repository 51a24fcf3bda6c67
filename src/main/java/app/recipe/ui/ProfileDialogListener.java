/*
 * A dialog button listener whose onClick takes no action for any type: each of the four switch
 * branches only breaks, and neither the dialog nor the which argument is read.
 */
package app.recipe.ui;

import android.content.DialogInterface;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;

public final class ProfileDialogListener implements DialogInterface.OnClickListener {

    public final int type;

    public ProfileDialogListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }
}
