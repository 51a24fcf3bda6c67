/*
 * Parses the server's JSON into four story lists on the home screen, then loads four circular
 * story images and marks each one seen when its saved preference value matches the first item of
 * the matching list. The response is awaited, checked for a "kitchenstories" key, then awaited
 * again and parsed. Parse errors are swallowed, so the lists keep whatever was added before the
 * failure. The image step runs afterwards in its own try block and reads the lists that the first
 * step filled.
 */
package app.recipe.ui

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.bumptech.glide.Glide
import com.melvonex.burgerandpizzarecipes.HomeActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fills the story lists from the server response and shows the story images,
 * marking the ones already seen.
 *
 * PARAM — request: the pending server response; it is awaited again each time it is read.
 */
suspend fun HomeActivity.loadData(request: Deferred<*>) {
    val response = request.await().toString()

    // Leaves every view untouched when the key is absent, for example on an error body.
    if (!response.contains("\"kitchenstories\"")) return

    val recipeResponse: String = request.await().toString()
    // A missing key or a value of another type throws here, and the empty catch keeps the items
    // already added.
    try {
        val json = JSONObject(recipeResponse)
        val videoFeedData = json.get("videofeed") as JSONArray
        val kitchenStoriesData = json.get("kitchenstories") as JSONArray
        val userPhotosData = json.get("userphotos") as JSONArray
        val userRecipesData = json.get("userrecipes") as JSONArray

        // The range stops at length() - 2, so with a length of 3 only indices 0 and 1 are read.
        for (i in 0 until videoFeedData.length() - 1) {
            val jsonObject = videoFeedData.get(i) as JSONObject
            popularVideos.add(StoryItem(
                jsonObject.get("storyurl") as String,
                jsonObject.get("storyimgurl") as String,
                jsonObject.get("storytitle") as String,
                jsonObject.get("storydesc") as String,
                jsonObject.get("auther") as String,
                jsonObject.get("autherimg") as String
            ))
        }

        for (i in 0 until kitchenStoriesData.length() - 1) {
            val jsonObject = kitchenStoriesData.get(i) as JSONObject
            featuredVideos.add(StoryItem(
                jsonObject.get("storyurl") as String,
                jsonObject.get("storyimgurl") as String,
                jsonObject.get("storytitle") as String,
                jsonObject.get("storydesc") as String,
                jsonObject.get("auther") as String,
                jsonObject.get("autherimg") as String
            ))
        }

        for (i in 0 until userPhotosData.length() - 1) {
            val jsonObject = userPhotosData.get(i) as JSONObject
            // These items carry the recipeid as their id, which is compared with the saved value
            // further down.
            shortVideos.add(UserPhotoItem(
                jsonObject.get("recipeid") as String,
                jsonObject.get("imageurl") as String,
                jsonObject.get("username") as String,
                jsonObject.get("userphoto") as String
            ))
        }

        for (i in 0 until userRecipesData.length() - 1) {
            val jsonObject = userRecipesData.get(i) as JSONObject
            // The first field is the id that the seen check compares against.
            trendingVideos.add(UserRecipeItem(
                jsonObject.get("id") as String,
                jsonObject.get("name") as String,
                jsonObject.get("username") as String,
                jsonObject.get("photourl") as String,
                jsonObject.get("imageurl") as String
            ))
        }
    } catch (ignored: Exception) {}

    try {
        // The app name with "%20" removed becomes the image file prefix, followed by 1 to 4.
        val appName = getString(R.string.appname).replace("%20", "")
        Glide.with(this).load("https://media.example/images/stories/" + appName + "1.webp").circleCrop().into(storyImage2)
        Glide.with(this).load("https://media.example/images/stories/" + appName + "2.webp").circleCrop().into(storyImage3)
        Glide.with(this).load("https://media.example/images/stories/" + appName + "3.webp").circleCrop().into(storyImage4)
        Glide.with(this).load("https://media.example/images/stories/" + appName + "4.webp").circleCrop().into(storyImage5)

        val sharedPreferences: SharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val seenKitchen = sharedPreferences.getString("kitchenstoryseen", "").toString()
        val seenVideoFeed = sharedPreferences.getString("videofeedseen", "").toString()
        val seenUserPhoto = sharedPreferences.getString("userphotosseen", "").toString()
        val seenUserRecipe = sharedPreferences.getString("recipestoryseen", "").toString()

        // Only the first item of each list is compared. If a list is empty, indexing throws and
        // the catch skips the remaining steps, leaving the listeners unset and the visibility
        // unchanged.
        if (seenKitchen == featuredVideos[0].storyUrl) storyImage2.setBackgroundResource(R.drawable.circle_border_seen)
        if (seenVideoFeed == popularVideos[0].storyUrl) storyImage3.setBackgroundResource(R.drawable.circle_border_seen)
        if (seenUserPhoto == shortVideos[0].id) storyImage4.setBackgroundResource(R.drawable.circle_border_seen)
        if (seenUserRecipe == trendingVideos[0].id) storyImage5.setBackgroundResource(R.drawable.circle_border_seen)

        storyImage2.setOnClickListener(HomeClickListener(this, 7))
        storyImage3.setOnClickListener(HomeClickListener(this, 8))
        storyImage4.setOnClickListener(HomeClickListener(this, 9))
        storyImage5.setOnClickListener(HomeClickListener(this, 10))

        // Visibility is set only after every earlier step in this block has succeeded.
        storyImage2.visibility = View.VISIBLE
        storyImage3.visibility = View.VISIBLE
        storyImage4.visibility = View.VISIBLE
        storyImage5.visibility = View.VISIBLE
    } catch (ignored: Exception) {}
}
