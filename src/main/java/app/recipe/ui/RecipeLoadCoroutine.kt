/*
 * Waits for a deferred home-data response and reconciles it with a copy cached per recipeId in the
 * activity's database. When the response fails, a retry dialog appears only if no copy is stored.
 * Otherwise the content is revealed. A first response is parsed, shown and stored, while a
 * response that differs from the stored copy replaces it and offers a refresh.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View

import com.melvonex.burgerandpizzarecipes.HomeActivity
import com.melvonex.burgerandpizzarecipes.R
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Deferred

suspend fun loadRecipe(source: Deferred<*>, activity: HomeActivity, recipeId: String, rootView: View) {
    val response = source.await()
    if (!response.toString().contains("\"data\"")) {
        // When a stored copy exists, a failure shows nothing, and the progress indicator stays
        // visible.
        if (activity.getDb().countStoredUrl(recipeId) == 0) {
            val dialog = AlertDialog.Builder(activity)
            dialog.setMessage(activity.getString(R.string.connection_error))
            dialog.setPositiveButton(activity.getString(R.string.retry)) { _, _ ->
                activity.load()
            }
            dialog.show()
        }
        return
    }

    activity.progressIndicator.visibility = View.GONE
    activity.containerLayout.visibility = View.VISIBLE

    val count = activity.getDb().countStoredUrl(recipeId)
    // A negative count passes through with no action.
    if (count <= 0) {
        // nothing stored yet: render the response and keep a copy
        if (count == 0) {
            val json = source.await()
            activity.parseHomeData(json.toString())
            activity.showHomeContent()
            activity.getDb().storeResponse(recipeId, source.await().toString())
        }
    } else {
        // stored copy is outdated: replace it and offer a refresh
        val stored = activity.getDb().getResponse(recipeId)
        // The response and stored copy are compared as whole strings, so an identical response
        // does nothing. A new response is saved but only shown once Refresh calls load().
        if (source.await().toString() != stored) {
            activity.getDb().updateResponse(recipeId, source.await().toString())
            val snackbar = Snackbar.make(rootView, activity.getString(R.string.new_content), Snackbar.LENGTH_SHORT)
            snackbar.setAction(activity.getString(R.string.refresh)) {
                activity.load()
            }
            snackbar.show()
        }
    }
}
