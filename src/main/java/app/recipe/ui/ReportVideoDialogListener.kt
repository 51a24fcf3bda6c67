/*
 * Handles the report dialog's positive button. It reads which radio button is checked and appends
 * the current video, and for the second option also its author, to "|"-delimited block lists in
 * the "pref" preferences. It then restarts at HomeActivity.
 */
package app.recipe.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.melvonex.burgerandpizzarecipes.HomeActivity
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity

class ReportVideoDialogListener(
    private val radioGroup: RadioGroup,
    private val view: View,
    private val activity: VideoPreviewActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val selectedId = radioGroup.checkedRadioButtonId
        val radioButtonSelected: RadioButton? = view.findViewById(selectedId)

        // Any other selection, including no selection, where checkedRadioButtonId is -1, matches
        // neither branch, so nothing is saved and no screen is opened.
        when (selectedId) {
            R.id.radio0 -> {
                val prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // The default "|" gives the list a leading bar, so every entry is enclosed by
                // bars. Starting from nothing and blocking "abc" gives "|abc|", then "def" gives
                // "|abc|def|". Nothing checks for an existing entry, so reporting the same video
                // twice stores it twice.
                val blockedVideoList = prefs.getString("blockedListVideo", "|") + activity.youtubeUrl + "|"
                val editor = prefs.edit()
                editor.putString("blockedListVideo", blockedVideoList)
                // commit writes synchronously, so the lists are saved before the task is cleared
                // below.
                editor.commit()
                val mainIntent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(mainIntent)
                // finishAffinity finishes this activity and those below it with the same affinity,
                // so back does not return to the reported video.
                activity.finishAffinity()
            }
            R.id.radio1 -> {
                val prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val blockedVideoList = prefs.getString("blockedListVideo", "|") + activity.youtubeUrl + "|"
                val editor = prefs.edit()
                // The channel is keyed on author and uses the same "|"-delimited format as the
                // video list.
                val blockedVideoChannel = prefs.getString("blockedListChannel", "|") + activity.author + "|"
                editor.putString("blockedListVideo", blockedVideoList)
                editor.putString("blockedListChannel", blockedVideoChannel)
                // Both keys are written in a single commit, so the video and channel lists are
                // saved together.
                editor.commit()
                val mainIntent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(mainIntent)
                activity.finishAffinity()
            }
        }
    }
}
