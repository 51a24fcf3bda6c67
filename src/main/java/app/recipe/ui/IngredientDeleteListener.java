/*
 * Dialog button handler for one ingredient name. Mode 0 deletes the matching shoppinglist rows,
 * then finishes the current activity and starts ShoppinglistActivity again. Any other mode deletes
 * the matching crosstext rows and rebinds this adapter in place.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.melvonex.burgerandpizzarecipes.ShoppinglistActivity;

// Deletes the ingredient from the shopping list (mode 0) or removes its cross-out mark
public final class IngredientDeleteListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final IngredientAdapter owner;
    public final String ingredient;

    public IngredientDeleteListener(IngredientAdapter owner, String ingredient, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.ingredient = ingredient;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                SQLiteDatabase db = owner.dbHelper.getWritableDatabase();
                String table = "shoppinglist";
                String whereClause = "ingrediant = ?";
                // The name is a bound argument, so it is matched as stored, quotes included.
                String[] whereArgs = new String[]{ingredient};
                db.delete(table, whereClause, whereArgs);
                db.close();
                Activity activity = owner.activity;
                // The adapter is never told of the removal; the shorter list appears through the
                // newly started ShoppinglistActivity.
                activity.finish();
                Intent mIntent = new Intent(activity, ShoppinglistActivity.class);
                activity.startActivity(mIntent);
                return;
            }
            default: {
                SQLiteDatabase db = owner.dbHelper.getWritableDatabase();
                db.delete("crosstext", "name = ?", new String[]{ingredient});
                db.close();
                // Rebinding every row reruns the cross-out lookup for each displayed name.
                owner.notifyDataSetChanged();
                return;
            }
        }
    }
}
