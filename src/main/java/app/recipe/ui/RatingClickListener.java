/*
 * Dialog click listener tied to a DetailActivity. On any button click it stores 0 under "ratevar"
 * in the activity's private "pref" SharedPreferences. The ratingChoice given at construction picks
 * a switch branch, and case 0 and every other value perform the same write.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.melvonex.burgerandpizzarecipes.DetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RatingClickListener implements DialogInterface.OnClickListener {
    public final DetailActivity activity;
    public final int ratingChoice;

    public RatingClickListener(DetailActivity detailActivity, int ratingChoice) {
        this.ratingChoice = ratingChoice;
        this.activity = detailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (ratingChoice) {
            case 0:
                DetailActivity detailActivity = this.activity;
                // Throws if activity is null, before any preferences are opened.
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                // commit writes the change to storage before returning, on the thread that runs
                // the click, so a later read of "ratevar" sees 0.
                SharedPreferences.Editor editor = detailActivity.getSharedPreferences(
                        "pref",
                        Context.MODE_PRIVATE
                ).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "this.getSharedPreference…ef\", MODE_PRIVATE).edit()");
                editor.putInt("ratevar", 0);
                editor.commit();
                return;
            default:
                // Reached for any ratingChoice other than 0, and writes the same 0 as case 0.
                DetailActivity detailActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(detailActivity2, "this$0");
                SharedPreferences.Editor editor2 = detailActivity2.getSharedPreferences(
                        "pref",
                        Context.MODE_PRIVATE
                ).edit();
                Intrinsics.checkNotNullExpressionValue(editor2, "this.getSharedPreference…ef\", MODE_PRIVATE).edit()");
                editor2.putInt("ratevar", 0);
                editor2.commit();
                return;
        }
    }
}
