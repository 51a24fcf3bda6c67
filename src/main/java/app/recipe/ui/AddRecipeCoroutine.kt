/*
 * Awaits a recipe-add request; a reply containing "done" shows a confirmation, closes the add form
 * and opens the recipe grid.
 */
package app.recipe.ui

import android.content.Intent
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity
import com.melvonex.burgerandpizzarecipes.MyRecipesGridActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred

suspend fun addRecipeCoroutine(call: Deferred<*>, activity: AddMyRecipeActivity) {
    var response = call.await().toString()
    // This is a substring match, so a null result (which toString renders as "null") or any reply
    // without "done" falls through and re-enables the create button.
    val done = response.contains("done")
    if (done) {
        Toast.makeText(activity, activity.getString(R.string.recipe_added),
            Toast.LENGTH_LONG).show();
        activity.finish()
        val myrecipeintent = Intent(activity, MyRecipesGridActivity::class.java)
        activity.startActivity(myrecipeintent)
    } else {
        activity.create.isClickable = true
    }
}
