/*
 * Radio group listener for a sort dialog: it maps the checked button to a sort index and commits
 * it under sortorder. It then finishes GridActivity and starts it again with the same url,
 * pageTitle, sortable and paging extras, so the grid reloads with that order, and finally
 * dismisses the dialog.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.melvonex.burgerandpizzarecipes.GridActivity;
import com.melvonex.burgerandpizzarecipes.R;

// Saves the chosen sort order and restarts the grid screen
public final class SortOrderListener implements RadioGroup.OnCheckedChangeListener {
    public final SharedPreferences.Editor editor;
    public final GridActivity activity;
    public final Dialog dialog;

    public SortOrderListener(SharedPreferences.Editor editor, GridActivity activity, Dialog dialog) {
        this.editor = editor;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // radio3 gives 2 and radio2 gives 1; any other id, including a cleared group's -1, gives
        // 0.
        int i = checkedId == R.id.radio3 ? 2 : checkedId == R.id.radio2 ? 1 : 0;
        editor.putInt("sortorder", i);
        editor.commit();
        activity.finish();
        Intent intent = new Intent(activity, GridActivity.class);
        intent.putExtra("url", activity.baseUrl);
        intent.putExtra("pageTitle", activity.pageTitle);
        intent.putExtra("sortable", activity.sortable);
        intent.putExtra("paging", activity.paging);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
