package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.VideosActivity
import kotlinx.coroutines.Deferred

/**
 * Shows the videos from the server response, falling back to the cached copy when the
 * response carries no data.
 *
 * PARAM — source: the pending server response; it is awaited again each time it is read.
 * PARAM — cacheKey: the key of the cached response.
 * PARAM — mode: 0 builds the adapter, any other value refreshes the existing one.
 */
suspend fun VideosActivity.loadVideos(source: Deferred<String?>, cacheKey: String, mode: Int) {
    // toString() turns a null result into the text "null", so a null response takes the no-data
    // branch below.
    val response = source.await().toString()

    // Only a quoted "data" key counts as success; any other text, including an error page, is
    // treated as a failed fetch.
    if (!response.contains("\"data\"")) {
        // Network failed — only show retry dialog if cache is also empty
        if (db.countStoredUrl(cacheKey) == 0) {
            val alert = AlertDialog.Builder(this)
            alert.setMessage(getString(R.string.connection_error))
            alert.setPositiveButton(getString(R.string.retry), VideosRestartListener(this, 0))
            alert.show()
        }
        return
    }

    progressBar.visibility = View.GONE

    val count = db.countStoredUrl(cacheKey)

    // A negative count stops here with the progress bar already hidden and nothing shown.
    if (count < 0) return

    if (count == 0) {
        // No cache — parse fresh network response, populate adapter
        val parseableResponse = source.await().toString()
        parseVideos(0, parseableResponse)
        // The fresh response is parsed only when nothing is cached; when a cached copy exists, the
        // UI is left as it is.
        if (mode == 0) setupAdapter() else { adapter.notifyDataSetChanged(); isLoading = false }
        db.storeResponse(cacheKey, source.await().toString())
    } else {
        // Cache exists — compare with fresh network response, update if changed
        val cachedResponse = db.getResponse(cacheKey)
        val freshResponse = source.await().toString()
        // Only the stored copy is refreshed; the adapter is not rebuilt from the changed response.
        if (freshResponse != cachedResponse) db.updateResponse(cacheKey, source.await().toString())
    }
}
