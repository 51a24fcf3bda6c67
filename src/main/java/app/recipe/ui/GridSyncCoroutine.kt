package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.GridActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred

/**
 * A flag of 0 builds the adapter; any other value refreshes the existing one and stops further
 * paging.
 */
internal class GridSyncCoroutine(
    private val request: Deferred<*>,
    private val activity: GridActivity,
    private val key: String,
    private val flag: Int
) {
    /** Validates server data and updates local cache only when needed. */
    suspend fun run() {
        val connResponse = request.await()

        // Check if data is not valid
        if (!connResponse.toString().contains("\"data\"")) {
            // Check if there is data stored
            if (activity.database.countStoredUrl(key) == 0) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.connection_error))
                builder.setPositiveButton(activity.getString(R.string.retry), NavigationClickListener(activity, 0))
                builder.show()
            }
        } else {
            activity.progressBar.visibility = View.GONE // Hide progressbar


            // check if there is data
            val countStoredUrl = activity.database.countStoredUrl(key)
            // With a cached copy, the screen is not refilled here; only the stored response is
            // replaced when it differs.
            if (countStoredUrl > 0) {
                val response = activity.database.getResponse(key)
                val freshResponse = request.await()

                // Check if response is equal
                if (freshResponse.toString() == response) {
                    // If there are no updates don't do anything
                } else {
                    val connResponse2 = request.await()
                    activity.database.updateResponse(key, connResponse2.toString())
                }
            } else if (countStoredUrl == 0) {
                val connResponse2 = request.await()

                // First fetch for this key: parse and show it, then cache the same text.
                activity.parseResults(connResponse2.toString())

                if (flag == 0) {
                    activity.updateAdapter()
                } else {
                    activity.adapter.notifyDataSetChanged()
                    activity.hasMore = false
                }

                val responseToStore = request.await()
                // Stored after display, so a crash in parsing leaves the key uncached and it is
                // fetched again next time.
                activity.database.storeResponse(key, responseToStore.toString())
            }
        }
    }
}
