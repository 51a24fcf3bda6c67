/*
 * Awaits a request made from MyRecipeImagesActivity. On a reply containing "success" it finishes
 * that activity and starts a fresh instance of it; otherwise it shows an error toast, hiding the
 * progress bar in both cases.
 */
package app.recipe.ui

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.MyRecipeImagesActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred

suspend fun myRecipeImagesRefreshCoroutine(
    call: Deferred<*>,
    activity: MyRecipeImagesActivity
) {
    val response = call.await().toString()
    val success = response.contains("success")
    if (success) {
        activity.progressBar.visibility = View.GONE
        activity.finish()
        val myrecipeintent = Intent(activity, MyRecipeImagesActivity::class.java)
        activity.startActivity(myrecipeintent)
    } else {
        activity.progressBar.visibility = View.GONE
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT).show()
    }
}
