package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.DetailActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred
import java.net.URL

/**
 * Shows the recipe from the server response, falling back to the cached copy when the
 * response carries no data.
 *
 * PARAM — request: the pending server response; it is awaited again each time it is read.
 * PARAM — cacheKey: the key of the cached response.
 * PARAM — url: the target URL, needed for the retry button's listener.
 */
suspend fun DetailActivity.loadData(request: Deferred<String?>, cacheKey: String, url: URL) {
    // toString() turns a null result into the text "null", so a null response takes the no-data
    // branch below.
    val response = request.await().toString()

    if (!response.contains("\"data\"")) {
        // Network failed — only show retry dialog if cache is also empty
        if (db.countStoredUrl(cacheKey) == 0) {
            val alert = AlertDialog.Builder(this)
            alert.setMessage(getString(R.string.connection_error))
            alert.setPositiveButton(getString(R.string.retry), DialogClickListener(this, url, 0))
            alert.show()
        }
        return
    }

    progressBar.visibility = View.GONE

    val count = db.countStoredUrl(cacheKey)

    // A negative count stops here with the progress bar already hidden and nothing shown.
    if (count < 0) return

    if (count == 0) {
        // No cache — parse fresh network response, populate views
        val parseableResponse = request.await().toString()
        // Views are filled only when nothing is cached; with a cached copy, the fresh response
        // only updates storage.
        parseRecipeJson(parseableResponse)
        populateViews()
        db.storeResponse(cacheKey, request.await().toString())
    } else {
        // Cache exists — compare with fresh network response, update if changed
        val cachedResponse = db.getResponse(cacheKey)
        val freshResponse = request.await().toString()
        // The database is written only when the text differs, so an unchanged response costs no
        // write.
        if (freshResponse != cachedResponse) db.updateResponse(cacheKey, request.await().toString())
    }
}
