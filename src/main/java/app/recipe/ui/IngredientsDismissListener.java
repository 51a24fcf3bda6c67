/*
 * Reads the eight nutrition inputs through the activity's getters when a dialog it is registered
 * on closes, and writes one combined string back to the activity. It holds no state besides the
 * activity, so the result depends only on the field contents at the moment of dismissal.
 */
package app.recipe.ui;

import android.content.DialogInterface;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * When the nutrition dialog closes, the eight nutrition fields are joined into the activity's
 * nutritionalFactsText.
 */
public final class IngredientsDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The activity whose nutrition fields are read and whose nutritionalFactsText is replaced;
     * fixed at construction.
     */
    public final AddMyRecipeActivity activity;

    public IngredientsDismissListener(AddMyRecipeActivity addMyRecipeActivity) {
        this.activity = addMyRecipeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // One local per field, value1 to value8, which is also the order in the joined text.
        String value1;
        String value2;
        String value3;
        String value4;
        String value5;
        String value6;
        String value7;
        String value8;
        // Each field is tested on its raw text, not trimmed, so a field holding only spaces is
        // kept as-is rather than shown as "-".
        AddMyRecipeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Empty fields are shown as "-"
        if (this$0.getNutriValue1().getText().toString().length() == 0) {
            value1 = "-";
        } else {
            value1 = this$0.getNutriValue1().getText().toString();
        }
        if (this$0.getNutriValue2().getText().toString().length() == 0) {
            value2 = "-";
        } else {
            value2 = this$0.getNutriValue2().getText().toString();
        }
        if (this$0.getNutriValue3().getText().toString().length() == 0) {
            value3 = "-";
        } else {
            value3 = this$0.getNutriValue3().getText().toString();
        }
        if (this$0.getNutriValue4().getText().toString().length() == 0) {
            value4 = "-";
        } else {
            value4 = this$0.getNutriValue4().getText().toString();
        }
        if (this$0.getNutriValue5().getText().toString().length() == 0) {
            value5 = "-";
        } else {
            value5 = this$0.getNutriValue5().getText().toString();
        }
        if (this$0.getNutriValue6().getText().toString().length() == 0) {
            value6 = "-";
        } else {
            value6 = this$0.getNutriValue6().getText().toString();
        }
        if (this$0.getNutriValue7().getText().toString().length() == 0) {
            value7 = "-";
        } else {
            value7 = this$0.getNutriValue7().getText().toString();
        }
        // Example: fields "120", "", "5" and five empty fields give
        // "120<br>-<br>5<br>-<br>-<br>-<br>-<br>-", always with seven separators.
        if (this$0.getNutriValue8().getText().toString().length() == 0) {
            value8 = "-";
        } else {
            value8 = this$0.getNutriValue8().getText().toString();
        }
        // The values are joined in field order with "<br>" between them and none after the last.
        // nutritionalFactsText is overwritten on every dismiss.
        this$0.nutritionalFactsText = new StringBuilder().append(value1).append("<br>").append(value2).append("<br>").append(value3).append("<br>").append(value4).append("<br>").append(value5).append("<br>").append(value6).append("<br>").append(value7).append("<br>").append(value8).toString();
    }
}
