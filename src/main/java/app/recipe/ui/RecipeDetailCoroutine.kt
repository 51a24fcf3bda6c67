/*
 * Waits for a deferred network response, shows a retry dialog when it lacks a data key, and
 * otherwise copies the recipe fields from its JSON array into the activity's properties. It then
 * checks a comma-delimited blocked list in shared preferences, loads the image with Glide, and
 * fills the text views from those properties after passing them through d. Directions and
 * ingredients are split on <br> markers into lists. These lists feed the step and item counts, the
 * ingredient adapter, the print listener and a share text built here. The click listeners capture
 * these local values, so they reflect the data as it was at load time.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.datastore.preferences.protobuf.i_2.d
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.melvonex.burgerandpizzarecipes.HomeActivity
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity
import com.melvonex.burgerandpizzarecipes.R

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred

import org.json.JSONArray
import org.json.JSONObject

/**
 * Views are changed after the await, so the calling coroutine's context must allow UI access.
 */
suspend fun loadDetail(source: Deferred<*>, activity: MyRecipeDetailActivity) {
    val response = source.await()

    // A response whose string form lacks the quoted data key counts as a failure. The retry button
    // calls activity.load() again, and the early return leaves the progress bar showing.
    if (!response.toString().contains("\"data\"")) {
        val dialog = AlertDialog.Builder(activity)
        dialog.setMessage(activity.getString(R.string.connection_error))
        dialog.setPositiveButton(activity.getString(R.string.retry)) { _, _ ->
            activity.load()
        }
        dialog.show()
        return
    }

    activity.progressBar.visibility = View.GONE

    // Awaiting a completed Deferred again returns the same value, so this reads the same response
    // again and does not fetch anything new.
    val jsonStr = source.await().toString()
    // Any parse or cast failure, such as a missing key or a non-string value, is swallowed. The
    // activity fields then keep whatever earlier items or earlier loads set.
    try {
        val jsonRoot = JSONObject(jsonStr)
        val dataArr = jsonRoot["data"] as JSONArray
        // the last element of the array is not read
        for (i in 0 until dataArr.length() - 1) {
            val item = dataArr[i] as JSONObject
            activity.recipename = item["name"] as String
            activity.imageurl = item["imageurl"] as String
            activity.directions = item["description"] as String
            activity.ingredients = item["ingradiants"] as String
            activity.duration = item["tduration"] as String
            activity.servings = item["servings"] as String
            activity.calories = item["calories"] as String
            activity.nutritionalfacts = item["nutritionalfacts"] as String
            activity.favcount = item["favcount"] as String
            activity.recipeviews = item["recipeviews"] as String
        }
    } catch (e: Exception) {}

    // Wrapping the id in commas matches whole ids only. For example, for id 12, ",12," is found in
    // ",5,12,9," but not in ",112,".
    val blockedList = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("blockedListRecipe", "")!!
    if (blockedList.contains("," + activity.id + ",")) {
        Toast.makeText(activity, activity.getString(R.string.blocked_content), Toast.LENGTH_SHORT).show()
        // finishAffinity closes this task's activities, but the rest of the function still runs
        // and fills the views.
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finishAffinity()
    } else {
        activity.detailContentLayout.visibility = View.VISIBLE
    }

    Glide.with(activity)
        .load(activity.imageurl)
        .centerCrop()
        .into(activity.recipeImageView)

    // The converted name is reused by the adapter, the print listener and the share text.
    val recipeName = d(activity.recipename)
    activity.recipeNameText.text = recipeName
    activity.durationText.text = d(activity.duration)
    activity.servingText.text = d(activity.servings)
    activity.calorieText.text = d(activity.calories)

    var directions = d(activity.directions)
    // The appended marker makes the split below end with a blank entry, which the next step drops.
    // For example, "Mix" becomes "Mix<br>", splits to ["Mix", ""], and ends as ["Mix"].
    if (!directions.contains("<br>")) {
        directions += "<br>"
    }

    val directionsList = arrayListOf(*Regex("<br>").split(directions).toTypedArray())
    // Only one trailing blank entry is removed.
    if (directionsList[directionsList.size - 1].isBlank()) {
        directionsList.removeAt(directionsList.size - 1)
    }

    // The steps list was split before these replacements, so its entries keep any leading spaces
    // that the display text loses.
    var content = directions
    // Patterns with a trailing space run before the plain "<br>" pattern, so the space after a
    // break is consumed along with it.
    content = content.replace(Regex("\\.r<br> "), ".\n\n"); content = content.replace(Regex("<br> "), "\n\n")
    content = content.replace(Regex("<br>"), "\n\n"); content = content.replace(Regex("<br >"), "\n\n")
    content = content.replace(Regex("<BR>"), "\n\n"); content = content.replace(Regex("<BR >"), "\n\n")
    activity.directionsText.text = content

    var ingredients = d(activity.ingredients)
    // For a non-English language a trailing space is added before the breaks are normalised.
    if (activity.language != "en") {
        ingredients += " "
    }
    // For example, "Salt<br> Pepper" becomes "Salt<br>Pepper", so no item starts with a space.
    ingredients = ingredients.replace("<br> ".toRegex(), "<br>")
    if (!ingredients.contains("<br>")) {
        ingredients += "<br>"
    }

    val ingredientList = arrayListOf(*Regex("<br>").split(ingredients).toTypedArray())
    if (ingredientList[ingredientList.size - 1].isBlank()) {
        ingredientList.removeAt(ingredientList.size - 1)
    }

    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    layoutManager.orientation = LinearLayoutManager.VERTICAL
    activity.ingredientList.layoutManager = layoutManager
    activity.ingredientList.adapter = ContentAdapter(activity, activity, 
        activity.id, recipeName, ingredientList)

    // For example, three ingredients show "3", a newline, and then the items string.
    activity.ingredientCountText.text = "${ingredientList.size}\n${activity.getString(R.string.items)}"
    activity.directionCountText.text = "${directionsList.size}\n${activity.getString(R.string.steps)}"

    // Nutritional facts are split from the raw property, without d and without dropping a trailing
    // blank entry.
    val nutritionList = arrayListOf(*Regex("<br>").split(activity.nutritionalfacts).toTypedArray())
    activity.nutrifactsLayout.setOnClickListener {
        ClickDispatcher(8, activity, nutritionList).onClick(it)
    }

    // The share text holds the name, then an underlined ingredients heading and the items, then
    // the directions heading and the steps, with a blank line after each item and step.
    var previewText = "$recipeName\n\n\n${activity.getString(R.string.ingredients)}\n__________\n\n"
    for (item in ingredientList) {
        previewText = "$previewText$item\n\n"
    }
    previewText += "\n${activity.getString(R.string.directions)}\n__________\n\n"
    for (item in directionsList) {
        previewText = "$previewText$item\n\n"
    }
    previewText += "\n${activity.getString(R.string.find_more)} : https://play.google.com/store/apps/developer?id=${activity.getString(R.string.console)}"

    activity.shareLayout.setOnClickListener {
        // The share text is passed to ClickDispatcher wrapped in a Ref.ObjectRef holder.
        ClickDispatcher(9, activity, Ref.ObjectRef<String>().also { text -> text.element = previewText }).onClick(it)
    }

    activity.unitChartLayout.setOnClickListener {
        MyRecipeMenuListener(activity, 2).onClick(it)
    }

    activity.favoriteImageView.setOnClickListener {
        MyRecipeMenuListener(activity, 3).onClick(it)
    }

    activity.printLayout.setOnClickListener {
        RecipeActionListener(
            activity,
            recipeName,
            ingredientList,
            directionsList,
            2
        ).onClick(it)
    }

    // The counts are shown as the raw strings taken from the JSON.
    val favoritesText = "${activity.favcount} ${activity.getString(R.string.favorited)}"
    val viewsText = "${activity.recipeviews} ${activity.getString(R.string.views)}"
    activity.recipeFavoritesText.text = favoritesText
    activity.recipeViewsText.text = viewsText
}
