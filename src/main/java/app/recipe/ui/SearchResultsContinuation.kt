/*
 * Awaits the search response and treats it as valid only if its text contains the "data" key.
 * Every cache lookup uses cacheKey. If the response is an error and a cached entry already exists,
 * nothing is shown. On the first valid response the data is parsed, the results list is shown and
 * the adapter is notified, and only then is the response stored.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.SearchActivity
import kotlinx.coroutines.Deferred

/**
 * Handles the search API response: reports a connection error when nothing
 * is cached, refreshes a cached response, or parses and caches a new one.
 */
suspend fun searchResults(source: Deferred<*>, activity: SearchActivity, cacheKey: String, sortFlag: Int) {
        val responseString: String = source.await().toString()
        if (!responseString.contains("\"data\"")) {
            if (activity.database.countStoredUrl(cacheKey) == 0) {
                Toast.makeText(activity, activity.getString(R.string.connection_error), Toast.LENGTH_SHORT).show()
            }
        } else {
            activity.progressBar.visibility = View.GONE
            val storedCount = activity.database.countStoredUrl(cacheKey)
            // When a cached entry exists, only the stored text is updated; parseRecipes is not
            // called and the adapter is not notified here.
            if (storedCount > 0) {
                val savedResponse: String = activity.database.getResponse(cacheKey)
                val currentResponse = source.await().toString()

                if (savedResponse != currentResponse) {
                    activity.database.updateResponse(cacheKey, source.await().toString())
                }
            } else if (storedCount == 0) {
                activity.parseRecipes(source.await().toString())

                // Both branches show the list and notify the adapter. Only a nonzero sortFlag also
                // sets initialized to false, so sortFlag 1 resets it and 0 leaves it unchanged.
                if (sortFlag == 0) {
                    activity.recyclersearch.visibility = View.VISIBLE
                    activity.adapter.notifyDataSetChanged()
                } else {
                    activity.recyclersearch.visibility = View.VISIBLE
                    activity.adapter.notifyDataSetChanged()
                    activity.initialized = false
                }
                // Runs last, so it is not reached if parseRecipes throws.
                activity.database.storeResponse(cacheKey, source.await().toString())
            }
        }
}
