package app.recipe.ui;

import android.content.DialogInterface;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * When the nutrition dialog closes, the eight nutrition fields are joined into the activity's
 * nutritionalFactsText.
 */
public final class IngredientsDismissListener implements DialogInterface.OnDismissListener {
    public final AddMyRecipeActivity activity;

    public IngredientsDismissListener(AddMyRecipeActivity addMyRecipeActivity) {
        this.activity = addMyRecipeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        String s;
        String s2;
        String s3;
        String s4;
        String s5;
        String s6;
        String s7;
        String s8;
        final int requestCode = AddMyRecipeActivity.DEFAULT_STATE;
        AddMyRecipeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Empty fields are shown as "-"
        if (this$0.getNutriValue1().getText().toString().length() == 0) {
            s = "-";
        } else {
            s = this$0.getNutriValue1().getText().toString();
        }
        if (this$0.getNutriValue2().getText().toString().length() == 0) {
            s2 = "-";
        } else {
            s2 = this$0.getNutriValue2().getText().toString();
        }
        if (this$0.getNutriValue3().getText().toString().length() == 0) {
            s3 = "-";
        } else {
            s3 = this$0.getNutriValue3().getText().toString();
        }
        if (this$0.getNutriValue4().getText().toString().length() == 0) {
            s4 = "-";
        } else {
            s4 = this$0.getNutriValue4().getText().toString();
        }
        if (this$0.getNutriValue5().getText().toString().length() == 0) {
            s5 = "-";
        } else {
            s5 = this$0.getNutriValue5().getText().toString();
        }
        if (this$0.getNutriValue6().getText().toString().length() == 0) {
            s6 = "-";
        } else {
            s6 = this$0.getNutriValue6().getText().toString();
        }
        if (this$0.getNutriValue7().getText().toString().length() == 0) {
            s7 = "-";
        } else {
            s7 = this$0.getNutriValue7().getText().toString();
        }
        if (this$0.getNutriValue8().getText().toString().length() == 0) {
            s8 = "-";
        } else {
            s8 = this$0.getNutriValue8().getText().toString();
        }
        // The values are joined in field order with "<br>" between them and none after the last.
        // nutritionalFactsText is overwritten on every dismiss.
        this$0.nutritionalFactsText = new StringBuilder().append(s).append("<br>").append(s2).append("<br>").append(s3).append("<br>").append(s4).append("<br>").append(s5).append("<br>").append(s6).append("<br>").append(s7).append("<br>").append(s8).toString();
    }
}
