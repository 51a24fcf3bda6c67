/*
 * Awaits the deferred store response and treats its text as valid only if it contains the
 * "vegetables" key. Every cache lookup is keyed on sortable. When a cached copy exists, only its
 * stored text is replaced, and only if it differs. The list is parsed and refreshed only on the
 * first successful response.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity
import kotlinx.coroutines.Deferred

/**
 * Handles the recipe store API response: offers a retry when nothing is
 * cached, refreshes a cached response, or parses and caches a new one.
 */
suspend fun storeRecipes(request: Deferred<*>, activity: RecipeStoreActivity, sortable: String) {
        val responseString = request.await().toString()
        if (!responseString.contains("\"vegetables\"")) {
            if (activity.database.countStoredUrl(sortable) == 0) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.connection_error))
                builder.setPositiveButton(activity.getString(R.string.retry)) {
                    // The retry re-runs the activity's onResume directly, which repeats whatever
                    // loading it starts.
                    dialog, id -> activity.onResume()
                }
                // Create the AlertDialog
                builder.show()
            }
        } else {
            activity.progressBar.visibility = View.GONE
            val storedCount = activity.database.countStoredUrl(sortable)
            if (storedCount > 0) {
                val savedResponse: String = activity.database.getResponse(sortable)
                // Awaiting a Deferred that has already completed returns the same result, so the
                // repeated awaits here all read the one response.
                if (savedResponse != request.await().toString()) {
                    activity.database.updateResponse(sortable, request.await().toString())
                }
            } else if (storedCount == 0) {
                activity.parseStore(request.await().toString())

                activity.refreshList()

                activity.database.storeResponse(sortable,request.await().toString())
            }
        }
}
