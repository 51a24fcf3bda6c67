/*
 * Awaits a response and, only when its text contains "data", appends RecipeItem objects built from
 * the "data" array to activity.recipeList. It then attaches a new ContentAdapter and hides the
 * progress bar. Each entry needs the string fields id, source, qsource, duration, calories and
 * favcount. A missing key or a non-string value throws, and the empty catch then keeps the items
 * added so far. Items are appended rather than replaced, so a second call grows the list.
 */
package app.recipe.ui

import android.view.View
import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses the video list from the API response and shows it in the preview screen.
 */
suspend fun loadRecipeVideos(source: Deferred<*>, activity: VideoPreviewActivity) {
        val responseString = source.await().toString()
        if (responseString.contains("\"data\"")) {
            val respData = source.await().toString()

            val videoList = activity.recipeList
            try {
                videoList.size
                val videoObject = JSONObject(respData)
                val arrayData = videoObject.get("data") as JSONArray
                // every entry except the last one
                for (i in 0..arrayData.length() - 2) {
                    val `object` = arrayData[i] as JSONObject
                    val id = `object`.get("id") as String
                    val url = `object`.get("source") as String
                    val qurl = `object`.get("qsource") as String
                    val duration = `object`.get("duration") as String
                    val calories = `object`.get("calories") as String
                    val favcount = `object`.get("favcount") as String

                    videoList.add(RecipeItem(id, url, qurl, duration, calories, favcount))
                }
            } catch (e: Exception) {
            }
            // Runs even after a parse error, so the adapter shows whatever items were added before
            // the failure.
            val adapter = ContentAdapter(1, activity, activity,  activity.recipeList)
            activity.recipesRecycler.adapter = adapter
            activity.progressBar.visibility = View.GONE
        }
}
