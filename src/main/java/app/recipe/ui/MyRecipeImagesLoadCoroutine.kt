/*
 * Awaits the list of recipe images and shows a retry dialog when the reply lacks a "data" key.
 * Otherwise it parses the JSON into MyRecipeItem entries appended to activity.imageList. The
 * placeholder texts show only when that list ends up empty, and a new MyRecipeImagesAdapter over
 * the same list is set on the recycler view.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.view.View
import com.melvonex.burgerandpizzarecipes.MyRecipeImagesActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

suspend fun myRecipeImagesLoadCoroutine(call: Deferred<*>, activity: MyRecipeImagesActivity) {
    val response = call.await().toString()
    // Looks for the quoted key "data" as text before any parsing, so a reply that mentions it
    // anywhere goes on to the parser.
    val valid = response.contains("\"data\"")
    if (!valid) {
        AlertDialog.Builder(activity).apply {
            setMessage(activity.getString(R.string.connection_error))
            setPositiveButton(activity.getString(R.string.retry), NavigationClickListener(activity,3))
            show()
        }
    } else {
        activity.progressBar.visibility = View.GONE
        // the response is awaited again and parsed
        val json = call.await().toString()
        // Every field must be a JSON string or its cast throws. Any parse or cast failure ends the
        // loop quietly, keeps the items already added, and still installs the adapter.
        try {
            val jsonObj = JSONObject(json)
            val array = jsonObj.get("data") as JSONArray
            for (i in 0 until array.length() - 1) {
                val obj = array.get(i) as JSONObject
                val id = obj.get("id") as String
                val recipeid = obj.get("recipeid") as String
                val imageurl = obj.get("imageurl") as String
                val imagestatus = obj.get("imagestatus") as String
                activity.imageList.add(
                    MyRecipeItem(
                        id, recipeid, imageurl, imagestatus
                    ))
            }
        } catch (ex: Exception) {
        }
        activity.primaryText.visibility = if (activity.imageList.size > 0) View.GONE else View.VISIBLE
        activity.secondaryText.visibility = if (activity.imageList.size > 0) View.GONE else View.VISIBLE

        val listAdapter = MyRecipeImagesAdapter(activity, activity, activity.imageList)
        activity.imagesRecyclerView.adapter = listAdapter
    }
}
