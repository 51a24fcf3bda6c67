/*
 * Awaits a video-list request and reconciles it with a response cached in the activity's database
 * under key. With a cached copy, the cache is rewritten only when the new text differs, and the
 * grid is not rebuilt from it. Without one, the response is parsed into the activity, shown, then
 * stored. A response lacking "data" brings up a retry dialog only if nothing is cached.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.VideoGridActivity
import kotlinx.coroutines.Deferred

internal class VideoGridSyncCoroutine(
    private val source: Deferred<*>,
    private val activity: VideoGridActivity,
    private val key: String,
    private val flag: Int
) {
    /** Validates server data and updates local cache only when needed. */
    suspend fun run() {
        val connResponse = source.await()

        if (!connResponse.toString().contains("\"data\"")) {
            // When a cached copy exists, a failed fetch stays silent and the progress bar is left
            // as it is.
            if (activity.database.countStoredUrl(key) == 0) {
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(activity.getString(R.string.connection_error))
                builder.setPositiveButton(activity.getString(R.string.retry), NavigationClickListener(activity, 6))
                builder.show()
            }
        } else {
            activity.progressBar.visibility = View.GONE
            val countStoredUrl = activity.database.countStoredUrl(key)
            if (countStoredUrl > 0) {
                val response = activity.database.getResponse(key)
                // A completed Deferred yields the same value on every await, so this and the later
                // awaits reuse the first response.
                val latestReply = source.await()
                if (latestReply.toString() == response) {
                } else {
                    val changedReply = source.await()
                    activity.database.updateResponse(key, changedReply.toString())
                }
            } else if (countStoredUrl >= 0) {
                val firstReply = source.await()
                activity.parseVideos(firstReply.toString())
                // A flag of 0 builds the adapter for the first time; any other value refreshes the
                // existing adapter and clears isLoading.
                if (flag == 0) {
                    activity.setupAdapter()
                } else {
                    activity.adapter?.notifyDataSetChanged()
                    activity.isLoading = false
                }

                val replyToStore = source.await()
                activity.database.storeResponse(key, replyToStore.toString())
            }
        }
    }
}
