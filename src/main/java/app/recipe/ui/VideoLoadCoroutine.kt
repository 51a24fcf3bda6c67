/*
 * Awaits a deferred result and accepts its text only when it contains a quoted "data" key, then
 * reconciles it with a per-key cache in the activity's db. The first valid response for a key is
 * parsed and stored, and later ones only overwrite a differing stored copy. A retry dialog appears
 * only when the response is invalid and nothing is cached.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.VideosActivity
import kotlinx.coroutines.Deferred

internal class VideoLoadCoroutine(
    private val source: Deferred<*>,
    private val activity: VideosActivity,
    private val key: String
) {
    suspend fun load() {
        // Awaiting a completed Deferred again returns this same result, so the later awaits do not
        // fetch anything new.
        val body = source.await().toString()
        if (!body.contains("\"data\"")) {
            // When a cached copy exists, an invalid response is dropped without showing any
            // dialog.
            if (activity.db.countStoredUrl(key) == 0) showConnectionError()
            return
        }

        activity.progressBar.visibility = View.GONE

        val storedCount = activity.db.countStoredUrl(key)

        // A cached response is only rewritten when it differs; otherwise it is shown and stored
        if (storedCount > 0) {
            val prevVersion = activity.db.getResponse(key)
            val newData = source.await().toString()
            // A changed response is only written to the store, because parseVideos is not called
            // on this branch.
            if (newData != prevVersion) {
                activity.db.updateResponse(key, source.await().toString())
            }
        } else if (storedCount == 0) {
            activity.parseVideos(1, source.await().toString())
            activity.db.storeResponse(key, source.await().toString())
        }
    }

    private fun showConnectionError() {
        AlertDialog.Builder(activity).apply {
            setMessage(activity.getString(R.string.connection_error))
            setPositiveButton(activity.getString(R.string.retry), VideosRestartListener(activity, 1))
        }.show()
    }
}
