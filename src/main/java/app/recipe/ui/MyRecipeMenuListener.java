/*
 * Handles the menu actions of a recipe detail screen, picked by the action code given at
 * construction: 0 reopens the recipe in AddMyRecipeActivity for editing, 1 shows a report dialog,
 * 2 shows a unit chart, 3 toggles the favorite, and any other code opens FavoritesActivity. The
 * favorite toggle changes the icon, writes or deletes the local row, calls a server URL through
 * the owner's fetchUrl, and then shows a snackbar. Data is read from the owner's late-initialized
 * fields on every click, so each field must be set before the click that uses it.
 */
package app.recipe.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.material.snackbar.Snackbar;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;
import com.melvonex.burgerandpizzarecipes.FavoritesActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class MyRecipeMenuListener implements View.OnClickListener {
    public final int action;
    public final MyRecipeDetailActivity owner;

    public MyRecipeMenuListener(MyRecipeDetailActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Action 4, created for the snackbar button below, falls through to the default branch.
        switch (this.action) {
            case 0:
                // finish() only marks the detail screen to close, so startActivity below still
                // runs from it, and the detail screen does not stay under the editor.
                this.owner.finish();
                Intent intent = new Intent(this.owner, AddMyRecipeActivity.class);
                String editId = this.owner.id;
                // If id is unset, Kotlin's uninitialized-property exception is thrown and no
                // editor opens, though finish() above has already been called.
                if (editId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("id");
                    throw null;
                }
                intent.putExtra("id", editId);
                this.owner.startActivity(intent);
                return;
            case 1:
                // Inflated with no parent, so the dialog supplies the container when setView
                // attaches it.
                final View dialogView = LayoutInflater.from(this.owner).inflate(R.layout.dialogbox_report_recipe, null);
                final EditText reportFeedback = (EditText) dialogView.findViewById(R.id.feedback);
                final RadioGroup reportOption = (RadioGroup) dialogView.findViewById(R.id.radioGroup1);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
                builder.setView(dialogView);
                builder.setTitle(this.owner.getString(R.string.report_a_problem));
                // The radio group, dialog view, owner and feedback field are handed to the
                // positive button's listener together with mode 1.
                builder.setPositiveButton(R.string.report, new RecipeReportDialogListener(reportOption, dialogView, this.owner, reportFeedback, 1));
                builder.show();
                return;
            case 2:
                MyRecipeDetailActivity chartOwner = this.owner;
                AlertDialog.Builder chartDialog = new AlertDialog.Builder(chartOwner);
                // The chart dialog has a view but no buttons.
                chartDialog.setView(LayoutInflater.from(chartOwner).inflate(R.layout.dialogbox_unitchart, null));
                chartDialog.show();
                return;
            case 3:
                // toggles the favorite state of the recipe
                DatabaseHelper recipeDatabase = this.owner.database;
                if (recipeDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("db");
                    throw null;
                }
                String recipeIdText = this.owner.id;
                if (recipeIdText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("id");
                    throw null;
                }
                // A count above zero means the recipe is already stored locally, so it is removed;
                // zero adds it. parseInt throws NumberFormatException on a non-numeric id before
                // anything changes.
                int countRecord = recipeDatabase.countRecipe(Integer.parseInt(recipeIdText));
                if (countRecord > 0) {
                    // The icon changes first, before the database and server calls, so it shows
                    // the new state even if a later step throws.
                    this.owner.getFavoriteImageView().setImageResource(R.drawable.favr);
                    DatabaseHelper removeDatabase = this.owner.database;
                    if (removeDatabase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                    String removeId = this.owner.id;
                    if (removeId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    // The local row is deleted first; the server call receives only the recipe id.
                    removeDatabase.deleteRecipe(Integer.parseInt(removeId));
                    MyRecipeDetailActivity removeOwner = this.owner;
                    StringBuilder removeUrl = new StringBuilder("https://mealserver.example/")
                            .append(removeOwner.getString(R.string.hbrecipes2))
                            .append("/commoncodes/myrecipefavoriteminus.php?recipeid=");
                    String removeUrlId = this.owner.id;
                    if (removeUrlId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    // For id 42 the request ends in myrecipefavoriteminus.php?recipeid=42, with
                    // the path segment taken from the hbrecipes2 string resource.
                    removeOwner.fetchUrl(removeUrl.append(removeUrlId).toString());
                    View removedParent = this.owner.parentLayout;
                    if (removedParent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("parentLayout");
                        throw null;
                    }
                    // The removal snackbar has no action, unlike the one shown after adding.
                    Snackbar removedBar = Snackbar.make(removedParent, this.owner.getString(R.string.favoriteremoved), Snackbar.LENGTH_SHORT);
                    removedBar.show();
                } else {
                    // Each owner field below is checked in turn; the first unset one throws before
                    // insertRecipe runs, after the icon has already changed.
                    this.owner.getFavoriteImageView().setImageResource(R.drawable.favrg);
                    DatabaseHelper addDatabase = this.owner.database;
                    if (addDatabase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                    String addId = this.owner.id;
                    if (addId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    int recipeIdValue = Integer.parseInt(addId);
                    String recipeName = this.owner.recipename;
                    if (recipeName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recipename");
                        throw null;
                    }
                    String imageUrl = this.owner.imageurl;
                    if (imageUrl == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageurl");
                        throw null;
                    }
                    String duration = this.owner.duration;
                    if (duration == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("duration");
                        throw null;
                    }
                    String ingredients = this.owner.ingredients;
                    if (ingredients == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ingredients");
                        throw null;
                    }
                    // Ingredients get a leading "<br> ", and directions are wrapped in "<br> " and
                    // "<br>", so "Mix well" is stored as "<br> Mix well<br>".
                    String ingredientsText = "<br> ".concat(ingredients);
                    StringBuilder sb = new StringBuilder("<br> ");
                    String directions = this.owner.directions;
                    if (directions == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("directions");
                        throw null;
                    }
                    String directionstext = sb.append(directions).append("<br>").toString();
                    String servings = this.owner.servings;
                    if (servings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("servings");
                        throw null;
                    }
                    String calories = this.owner.calories;
                    if (calories == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calories");
                        throw null;
                    }
                    String nutritionalFacts = this.owner.nutritionalfacts;
                    if (nutritionalFacts == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nutritionalfacts");
                        throw null;
                    }
                    // The server is told about the new favorite only after the row has been
                    // inserted.
                    addDatabase.insertRecipe(recipeIdValue, recipeName, imageUrl, duration, ingredientsText, directionstext, servings, calories, nutritionalFacts);
                    Settings.Secure.getString(this.owner.getContentResolver(), "android_id");
                    MyRecipeDetailActivity addOwner = this.owner;
                    StringBuilder addUrl = new StringBuilder("https://mealserver.example/")
                            .append(addOwner.getString(R.string.hbrecipes2))
                            .append("/commoncodes/myrecipefavoriteadd.php?recipeid=");
                    String addUrlId = this.owner.id;
                    if (addUrlId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    // For id 42 this requests myrecipefavoriteadd.php?recipeid=42 under the same
                    // resource-based path that removal uses.
                    addOwner.fetchUrl(addUrl.append(addUrlId).toString());
                    View addedParent = this.owner.parentLayout;
                    if (addedParent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("parentLayout");
                        throw null;
                    }
                    Snackbar addedBar = Snackbar.make(addedParent, this.owner.getString(R.string.favoriteadded), Snackbar.LENGTH_SHORT);
                    // Code 4 has no case of its own, so the snackbar's view-all button lands in
                    // the default branch and opens FavoritesActivity.
                    MyRecipeMenuListener listener = new MyRecipeMenuListener(this.owner, 4);
                    addedBar.setAction(this.owner.getString(R.string.favviewall), listener);
                    addedBar.show();
                }
                return;
            default:
                this.owner.startActivity(new Intent(this.owner, FavoritesActivity.class));
                return;
        }
    }
}
