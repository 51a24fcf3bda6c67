/*
 * Handles a dialog button press in one of two ways chosen by the index. Index 0 reopens the recipe
 * detail screen for the URL passed as data, carrying over the current screen's id, page title and
 * language. Any other index reads the text from the EditText target and adds it to the personal
 * shopping list of the ShoppinglistActivity passed as data.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.ShoppinglistActivity;

import java.net.URL;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final KeyEvent.Callback target;
    public final Object data;

    public DialogClickListener(KeyEvent.Callback target, Object data, int index) {
        this.index = index;
        this.target = target;
        this.data = data;
    }

    /**
     * The which argument is not read, so every button bound to this listener does the same thing.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (index) {
            case 0: {
                DetailActivity detailActivity = (DetailActivity) target;
                URL url = (URL) (data);
                // The current detail screen is finished and a fresh one is started with the same
                // extras plus the new url, so the back stack does not keep the old page.
                detailActivity.finish();
                Intent intent = new Intent(detailActivity, DetailActivity.class);
                intent.putExtra("url", url.toString());
                String id = detailActivity.recipeId;
                intent.putExtra("id", id);
                String title = detailActivity.pageTitle;
                intent.putExtra("pageTitle", title);
                String language = detailActivity.lang;
                intent.putExtra("lang", language);
                detailActivity.startActivity(intent);
                return;
            }
            default: {
                EditText editText = (EditText) target;
                ShoppinglistActivity activity = (ShoppinglistActivity) data;
                String value = editText.getText().toString();
                // Only the exact empty string is rejected; text made of spaces alone is still
                // stored, and the list is reloaded afterwards to show it.
                if (!value.equals("")) {
                    DatabaseHelper recipeDatabase = activity.database;
                    String listName = activity.getString(R.string.personal_shopping_list);
                    recipeDatabase.addShoppingItem("1", listName, value);
                    activity.loadShoppingLists();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.type_something), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }

    }
}
