/*
 * Ends the search screen when its SearchView is closed.
 */
package app.recipe.ui;

import android.app.Activity;
import android.widget.SearchView;

import com.melvonex.burgerandpizzarecipes.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final SearchActivity activity;


    public SearchCloseListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        // Returning false lets the SearchView also run its own default close handling.
        return false;
    }
}
