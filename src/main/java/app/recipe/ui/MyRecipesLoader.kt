/*
 * Waits for the user's recipe request, turns each parsed entry of its JSON "data" array into a
 * MyRecipe added to the activity's recipes list, and binds a new UserRecipeGridAdapter over that
 * list. A response without "data" instead shows a connection-error dialog whose retry button is
 * handled by NavigationClickListener.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.MyRecipesGridActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

internal class MyRecipesLoader(
    private val request: Deferred<*>,
    private val activity: MyRecipesGridActivity
) {
    /** Fetches the user's recipes and renders them. */
    suspend fun load() {
        val response = request.await()
        // Here the progress bar is hidden only on success, so it stays visible behind the error
        // dialog.
        if (!response.toString().contains("\"data\"")) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.connection_error))
            builder.setPositiveButton(activity.getString(R.string.retry), NavigationClickListener(activity, 4))
            builder.show()
        } else {
            activity.progressBar.visibility = View.GONE
            val userRecipesResponse = request.await().toString()
            try {
                // The recipes list is not cleared first, so a second call appends to the recipes
                // already held.
                val obj = JSONObject(userRecipesResponse)
                val jsonArray = obj["data"] as JSONArray
                for (i in 0 until jsonArray.length() - 1) {
                    val jsonObject = jsonArray[i] as JSONObject
                    val id = jsonObject["id"] as String
                    val source = jsonObject["source"] as String
                    val qSource = jsonObject["qsource"] as String
                    activity.recipes.add(MyRecipe(id, source, qSource))
                }
            } catch (_: Exception) {}
            // Empty-state views appear only when the list is still empty after parsing.
            val visibility = if (activity.recipes.size > 0) View.GONE else View.VISIBLE
            activity.emptyText.visibility = visibility
            activity.emptyHint.visibility = visibility
            // A new adapter is created and set on each successful load instead of notifying an
            // existing one.
            val adapter = UserRecipeGridAdapter(1, activity, activity, activity.recipes)
            activity.recipeList.adapter = adapter
        }
    }
}
