package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.VideoSearchActivity
import kotlinx.coroutines.Deferred

/**
 * Shows the YouTube search answer on the video search screen; same cache rules as the video grid:
 * a cached answer stays on screen and a changed reply only updates the stored copy.
 */
internal class SearchVideosTask(
    private val activity: VideoSearchActivity,
    private val key: String,
    private val source: Deferred<*>
) {
    /**
     * This suspends until the request finishes. It then either shows results or, on failure, an
     * error dialog.
     */
    suspend fun run() {
        // A null result turns into the text "null". It has no "items" key and so counts as a
        // failure.
        val response = source.await().toString()
        if (!response.contains("\"items\"")) {
            // The error dialog appears only when nothing is cached for this search.
            if (activity.db.countStoredUrl(key) == 0) {
                AlertDialog.Builder(activity).apply {
                    setMessage(activity.getString(R.string.connection_error))
                    setPositiveButton(activity.getString(R.string.retry)) { _, _ -> activity.recreate() }
                }.show()
            }
            return
        }
        // The progress bar hides only on success. On failure it stays behind the dialog.
        activity.progressBar.visibility = View.GONE
        // For a cached key the screen keeps the old results. Only a changed reply is written back.
        if (activity.db.countStoredUrl(key) > 0) {
            if (response != activity.db.getResponse(key)) activity.db.updateResponse(key, response)
        } else {
            // The first answer is parsed and shown before it is stored.
            activity.parseSearchResults(response)
            activity.setupAdapter()
            activity.db.storeResponse(key, response)
        }
    }
}
