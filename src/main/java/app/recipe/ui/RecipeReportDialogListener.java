/*
 * Handles the confirm button of a report-recipe dialog shown from a recipe detail screen. It reads
 * the checked radio button and the typed message, may add the recipe (and, from DetailActivity,
 * its author) to block lists in the "pref" file, then sends the report to a web endpoint through
 * the host activity. Blocking choices also restart HomeActivity and close the current task's
 * activities. Both branches follow the same steps and differ in the host class, its id field, the
 * method that loads the URL, and whether the author is blocked.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeReportDialogListener implements DialogInterface.OnClickListener {

    // 0 reports from DetailActivity, any other value from MyRecipeDetailActivity
    public final int type;

    public final RadioGroup radioGroup;

    public final View reportRecipeView;

    /**
     * Holds the activity that showed the dialog; onClick casts it to the class matching type, and
     * a mismatch throws ClassCastException.
     */
    public final Object host;

    public final EditText messageText;

    public RecipeReportDialogListener(RadioGroup radioGroup, View reportRecipeView, Object host, EditText messageText, int type) {
        this.type = type;
        this.radioGroup = radioGroup;
        this.reportRecipeView = reportRecipeView;
        this.host = host;
        this.messageText = messageText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (this.type) {
                case 0:
                    RadioGroup mRadioGroup = this.radioGroup;
                    View reportRecipeView = this.reportRecipeView;
                    Intrinsics.checkNotNullParameter(reportRecipeView, "$reportRecipeView");
                    DetailActivity detailActivity = (DetailActivity) this.host;
                    Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                    EditText message = this.messageText;
                    // The checked id picks both the reason text sent in the report and what is
                    // blocked: radio4 blocks the recipe only, radio6 blocks recipe and author, any
                    // other choice blocks nothing.
                    int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                    // The dialog's layout starts with "Wrong information" checked, so a button is
                    // always checked and its text goes into the report.
                    TextView reasonView = (RadioButton) reportRecipeView.findViewById(checkedRadioButtonId);
                    if (checkedRadioButtonId != R.id.radio4) {
                        if (checkedRadioButtonId == R.id.radio6) {
                            // blocks the recipe and its author
                            SharedPreferences pref = detailActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                            // The recipe list starts as "," when unset and gains id plus "," each
                            // time, e.g. "," then ",12," then ",12,34,", so every id sits between
                            // commas.
                            StringBuilder blockedRecipes = new StringBuilder().append(pref.getString("blockedListRecipe", ","));
                            String recipeId = detailActivity.recipeId;
                            if (recipeId == null) {
                                // A null recipeId raises Kotlin's uninitialized-property exception
                                // here, so the throw null after it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("id");
                                throw null;
                            }
                            String recipeList = blockedRecipes.append(recipeId).append(',').toString();
                            SharedPreferences.Editor edit = pref.edit();
                            // Authors are kept the same way, starting from "|" when unset and
                            // ending each entry with "|".
                            String authorList = pref.getString("blockedListAuthor", "|");
                            String auther = detailActivity.auther;
                            if (auther == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("auther");
                                throw null;
                            }
                            String newAuthorList = authorList + androidx.datastore.preferences.protobuf.i_2.d(auther) + "|";
                            edit.putString("blockedListRecipe", recipeList);
                            edit.putString("blockedListAuthor", newAuthorList);
                            // Both keys are written in one synchronous commit before the screen is
                            // left.
                            edit.commit();
                            detailActivity.startActivity(new Intent(detailActivity, HomeActivity.class));
                            // finishAffinity does not stop this method, so the report below is
                            // still sent after the activities are told to finish.
                            detailActivity.finishAffinity();
                        }
                    } else {
                        SharedPreferences pref = detailActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                        StringBuilder blockedRecipes = new StringBuilder().append(pref.getString("blockedListRecipe", ","));
                        String recipeId = detailActivity.recipeId;
                        if (recipeId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("id");
                            throw null;
                        }
                        String recipeList = blockedRecipes.append(recipeId).append(',').toString();
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("blockedListRecipe", recipeList);
                        edit.commit();
                        detailActivity.startActivity(new Intent(detailActivity, HomeActivity.class));
                        detailActivity.finishAffinity();
                    }
                    // Joins the reason text and the message with a space and URL-encodes the
                    // result, so "Spam" plus "hi there" becomes "Spam+hi+there".
                    String strEncode = URLEncoder.encode(reasonView.getText() + " " + message.getText(), "utf-8");
                    Intrinsics.checkNotNullExpressionValue(strEncode, "encode(msg, \"utf-8\")");
                    StringBuilder reportUrl = new StringBuilder("https://app.example/hbrecipes/reportbug.php?id=");
                    String reportId = detailActivity.recipeId;
                    if (reportId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    reportUrl.append(reportId);
                    reportUrl.append("&msg=");
                    reportUrl.append(strEncode);
                    // The URL takes the form reportbug.php?id=<recipe id>&msg=<encoded text>, and
                    // the host's loadUrl is what sends it.
                    detailActivity.loadUrl(reportUrl.toString());
                    // The toast is shown for every reason, whether or not anything was blocked.
                    Toast.makeText(detailActivity, "Details reported. Thank you.", Toast.LENGTH_SHORT).show();
                    return;
                default:
                    RadioGroup myRadioGroup = this.radioGroup;
                    View myReportView = this.reportRecipeView;
                    Intrinsics.checkNotNullParameter(myReportView, "$reportRecipeView");
                    // Same flow for MyRecipeDetailActivity, reading its id field and sending the
                    // report with fetchUrl.
                    MyRecipeDetailActivity myRecipeActivity = (MyRecipeDetailActivity) this.host;
                    Intrinsics.checkNotNullParameter(myRecipeActivity, "this$0");
                    EditText myMessageText = this.messageText;
                    int myCheckedId = myRadioGroup.getCheckedRadioButtonId();
                    TextView myReasonView = (RadioButton) myReportView.findViewById(myCheckedId);
                    if (myCheckedId != R.id.radio4) {
                        // Here radio6 only adds the recipe to the block list and leaves
                        // blockedListAuthor untouched, so radio4 and radio6 act alike in this
                        // branch.
                        if (myCheckedId == R.id.radio6) {
                            SharedPreferences pref = myRecipeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                            StringBuilder blockedRecipes = new StringBuilder().append(pref.getString("blockedListRecipe", ","));
                            String recipeId = myRecipeActivity.id;
                            if (recipeId == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("id");
                                throw null;
                            }
                            String recipeList = blockedRecipes.append(recipeId).append(',').toString();
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("blockedListRecipe", recipeList);
                            edit.commit();
                            myRecipeActivity.startActivity(new Intent(myRecipeActivity, HomeActivity.class));
                            myRecipeActivity.finishAffinity();
                        }
                    } else {
                        SharedPreferences pref = myRecipeActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                        StringBuilder blockedRecipes = new StringBuilder().append(pref.getString("blockedListRecipe", ","));
                        String recipeId = myRecipeActivity.id;
                        if (recipeId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("id");
                            throw null;
                        }
                        String recipeList = blockedRecipes.append(recipeId).append(',').toString();
                        SharedPreferences.Editor edit = pref.edit();
                        edit.putString("blockedListRecipe", recipeList);
                        edit.commit();
                        myRecipeActivity.startActivity(new Intent(myRecipeActivity, HomeActivity.class));
                        myRecipeActivity.finishAffinity();
                    }
                    String myEncoded = URLEncoder.encode(myReasonView.getText() + " " + myMessageText.getText(), "utf-8");
                    Intrinsics.checkNotNullExpressionValue(myEncoded, "encode(msg, \"utf-8\")");
                    StringBuilder myReportUrl = new StringBuilder("https://app.example/hbrecipes/reportbug.php?id=");
                    String myReportId = myRecipeActivity.id;
                    if (myReportId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    myReportUrl.append(myReportId);
                    myReportUrl.append("&msg=");
                    myReportUrl.append(myEncoded);
                    myRecipeActivity.fetchUrl(myReportUrl.toString());
                    Toast.makeText(myRecipeActivity, "Details reported. Thank you.", Toast.LENGTH_SHORT).show();
                    return;
            }
        } catch (Throwable thrown) {
            // Catches anything thrown in either branch and throws it again as is; the leading
            // throw lets the compiler treat this as the end of the path.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions (from URLEncoder) unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable itself is thrown and the
        // method never actually returns.
        throw (T) thrown;
    }
}
