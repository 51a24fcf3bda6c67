/*
 * Awaits an image upload started from DetailActivity and hides its progress bar in either branch.
 * A reply containing "success" shows an acknowledgement dialog; anything else shows a short error
 * toast.
 */
package app.recipe.ui

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.melvonex.burgerandpizzarecipes.DetailActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Deferred

suspend fun detailUploadCoroutine(call: Deferred<*>, activity: DetailActivity) {
    var response = call.await().toString()
    // This is a plain text test: a reply such as {"status":"success"} passes, while a null result,
    // which toString turns into "null", takes the toast branch.
    val success = response.contains("success")
    if (success) {
        activity.progressBar.visibility = View.GONE
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.image_up_success))
        builder.setMessage(activity.getString(R.string.image_reviewed))
        builder.setPositiveButton(activity.getString(R.string.okay),
            ProfileDialogListener(1))
        builder.create().show()
    } else {
        activity.progressBar.visibility = View.GONE
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT).show()
    }
}
