/*
 * Waits for a recipe-detail request and copies one recipe from its JSON into the fields and edit
 * views of AddMyRecipeActivity. Since load sets view visibility and text directly after each
 * await, it must run on the thread that owns those views. The JSON values are first stored on the
 * activity, then <br> markers in ingredients and description become line breaks, and finally each
 * view is filled from the stored fields, with dash placeholders shown as empty text.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity
import com.melvonex.burgerandpizzarecipes.R
import java.util.regex.Pattern
import kotlinx.coroutines.Deferred
import org.json.JSONArray
import org.json.JSONObject

/**
 * request must yield, through toString, JSON text whose data array holds the recipe entries.
 */
class RecipeDetailLoader(
    private val request: Deferred<*>,
    private val activity: AddMyRecipeActivity
) {
    suspend fun load() {
        val dataJson = request.await().toString()
        // A plain text check for a data key decides failure: without it the progress bar is
        // hidden, an error toast is shown and no view is changed.
        if (!dataJson.contains("\"data\"")) {
            activity.progressBar.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            return
        }

        activity.progressBar.visibility = View.GONE
        val response = request.await().toString()
        try {
            val obj = JSONObject(response)
            val dataArray = obj.get("data") as JSONArray
            // The last entry of the array is not a recipe and is skipped.
            for (i in 0 until dataArray.length() - 1) {
                val jo = dataArray.get(i) as JSONObject
                val id = jo.get("id") as String
                activity.recipeTitle = jo.get("name") as String
                activity.imageUrl = jo.get("imageurl") as String
                activity.description = jo.get("description") as String
                activity.ingredientsText = jo.get("ingradiants") as String
                activity.durationText = jo.get("tduration") as String
                activity.servingsText = jo.get("servings") as String
                activity.caloriesText = jo.get("calories") as String
                activity.categoriesText = jo.get("categories") as String
                activity.nutritionalFactsText = jo.get("nutritionalfacts") as String
                val ln = jo.get("ln") as String
            }
            val p: Pattern = Pattern.compile("<br>")
            // Only ingredients and description are converted; nutritionalFactsText keeps its <br>
            // markers because the code below splits on them.
            activity.ingredientsText = p.matcher(activity.ingredientsText).replaceAll("\n")
            activity.description = p.matcher(activity.description).replaceAll("\n")
        } catch (_: Exception) {
            // ignore
        }

        // If parsing throws partway, the fields keep whatever was assigned before the error, and
        // the views below are still filled from them.
        activity.erecipename.setText(activity.recipeTitle)
        // The placeholder URL means no photo, so the image view is hidden and the URL entry views
        // stay; otherwise those views are hidden and the photo loads with a cross-fade, center
        // crop and automatic disk caching.
        if (activity.imageUrl == "https://pictures.example/placeholder/noimage.jpg") {
            activity.recipeImage.visibility = View.GONE
        } else {
            activity.eurl.visibility = View.GONE
            activity.or.visibility = View.GONE
            activity.recipeImage.visibility = View.VISIBLE
            val transitionOptions = DrawableTransitionOptions.withCrossFade()
            Glide.with(activity)
                .load(activity.imageUrl)
                .transition(transitionOptions)
                .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(activity.recipeImage)
        }

        activity.eservings.setText(activity.servingsText)
        activity.eduration.setText(activity.durationText)
        activity.eingredients.setText(activity.ingredientsText)
        activity.edirections.setText(activity.description)
        activity.englishtags.setText(activity.categoriesText)
        // A single dash stands for an unknown value and is shown as empty text.
        if (activity.caloriesText == "-") {
            activity.calories.setText("")
        } else {
            activity.calories.setText(activity.caloriesText)
        }
        // Eight dashes mean no nutrition facts at all, so all eight values are cleared; text
        // containing no <br> leaves the eight views unchanged.
        if (activity.nutritionalFactsText == "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-") {
            activity.nutriValue1.text = ""
            activity.nutriValue2.text = ""
            activity.nutriValue3.text = ""
            activity.nutriValue4.text = ""
            activity.nutriValue5.text = ""
            activity.nutriValue6.text = ""
            activity.nutriValue7.text = ""
            activity.nutriValue8.text = ""
        } else if (activity.nutritionalFactsText.contains("<br>")) {
            val s: String = activity.nutritionalFactsText
            // Parts 0 to 7 are read, so the text needs at least seven <br> separators; e.g. "200
            // kcal<br>-<br>..." sets value 1 to 200 kcal and value 2 to empty.
            val items: Array<String> = s.split(Regex("<br>")).toTypedArray()
            if (items[0] == "-") {
                activity.nutriValue1.text = ""
            } else {
                activity.nutriValue1.text = items[0]
            }
            if (items[1] == "-") { activity.nutriValue2.text = "" } else { activity.nutriValue2.text = items[1] }
            if (items[2] == "-") { activity.nutriValue3.text = "" } else { activity.nutriValue3.text = items[2] }
            if (items[3] == "-") { activity.nutriValue4.text = "" } else { activity.nutriValue4.text = items[3] }
            if (items[4] == "-") { activity.nutriValue5.text = "" } else { activity.nutriValue5.text = items[4] }
            if (items[5] == "-") { activity.nutriValue6.text = "" } else { activity.nutriValue6.text = items[5] }
            if (items[6] == "-") { activity.nutriValue7.text = "" } else { activity.nutriValue7.text = items[6] }
            if (items[7] == "-") { activity.nutriValue8.text = "" } else { activity.nutriValue8.text = items[7] }
        }
    }
}
