package app.recipe.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity
import com.melvonex.burgerandpizzarecipes.MyRecipesGridActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred

/**
 * Handles the server's answer to a delete request: on success closes this screen and opens
 * the recipe grid, otherwise shows an error.
 *
 * PARAM — request: the pending server response.
 */
suspend fun MyRecipeDetailActivity.deleteRecipe(request: Deferred<String?>) {
    val response = request.await().toString()

    // Success is any response containing "deleted", wherever it appears in the text.
    if (response.contains("deleted")) {
        progressBar.visibility = View.GONE
        Toast.makeText(this, getString(R.string.recipe_deleted), Toast.LENGTH_SHORT).show()
        // finish() only schedules this screen to close, so the grid still opens on the next line.
        finish()
        startActivity(Intent(this, MyRecipesGridActivity::class.java))
    } else {
        // The progress bar stays visible on this path.
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
    }
}
