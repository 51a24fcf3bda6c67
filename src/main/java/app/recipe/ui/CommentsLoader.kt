/*
 * Waits for a pending comments request, turns its JSON "data" array into CommentItem objects in
 * the activity's comments list, then shows either the list or the empty-state views. The activity
 * owns the list, adapter and views; this class only changes them.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.CommentsActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

internal class CommentsLoader(
    private val request: Deferred<*>,
    private val activity: CommentsActivity
) {
    /** Fetches the comments, refills the list and refreshes the views. */
    suspend fun load() {
        val response = request.await()

        // The progress bar is hidden before the check, so it disappears whether or not the
        // response is usable.
        activity.progressBar.visibility = View.GONE
        // A response counts as usable only if its text contains the quoted key "data"; otherwise a
        // toast is shown and the list is left as it was.
        if (!response.toString().contains("\"data\"")) {
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        } else {
            // Awaiting a completed Deferred again returns the same value, so this reuses the first
            // response instead of fetching again.
            val commentsResponse = request.await().toString()
            try {
                // Clearing first keeps a reload from appending duplicates to the shared list.
                activity.comments.clear()
                val obj = JSONObject(commentsResponse)
                val jsonArray = obj["data"] as JSONArray
                for (i in 0 until jsonArray.length() - 1) {
                    val jsonObject = jsonArray[i] as JSONObject
                    val id = jsonObject["id"] as String
                    val recipeId = jsonObject["recipeid"] as String
                    val msg = jsonObject["msg"] as String
                    val name = jsonObject["source"] as String
                    val photoUrl = jsonObject["qsource"] as String
                    val email = jsonObject["email"] as String
                    val approveStatus = jsonObject["approvestatus"] as String
                    val commentItem = CommentItem(id, recipeId, msg, name, photoUrl, email, approveStatus)
                    activity.comments.add(commentItem)
                }
            } catch (_: Exception) {}
            // The empty-state text and hint are shown only when no comment ended up in the list.
            val visibility = if (activity.comments.size > 0) View.GONE else View.VISIBLE
            activity.emptyText.visibility = visibility
            activity.emptyHint.visibility = visibility
            activity.adapter.notifyDataSetChanged()
        }
    }
}
