/*
 * Routes a click by the action code fixed at construction: 0 shares the current video link, 1
 * closes the preview, 2 opens a report dialog, and any other value opens VideosBookmarkedActivity.
 * The share path changes youtubeUrl only while it builds the share text. The report dialog passes
 * its radio group and inflated view to ReportVideoDialogListener, which saves the chosen block.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity
import com.melvonex.burgerandpizzarecipes.VideosBookmarkedActivity

class VideoShareMenuListener(
    private val activity: VideoPreviewActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // A bare video id is turned into a full watch URL; this rewrites
                // activity.youtubeUrl for the share only: it is put back below for later reports.
                val openedWith = activity.youtubeUrl
                // A stored value "abc123" becomes the full watch URL with v=abc123. A value that
                // already contains youtube.com is shared unchanged.
                if (!activity.youtubeUrl.contains("youtube.com")) {
                    activity.youtubeUrl = "https://www.youtube.com/watch?v=${activity.youtubeUrl}"
                }
                val sendIntent = Intent().apply {
                    // this.action sets the Intent's action. The listener's constructor parameter
                    // with the same name is the one tested by the when above.
                    this.action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        activity.getString(R.string.video_share) + activity.youtubeUrl
                    )
                    type = "text/plain"
                }

                // createChooser asks the user to pick the target app each time instead of using a
                // default.
                val shareIntent = Intent.createChooser(sendIntent, activity.getString(R.string.share_via))
                activity.startActivity(shareIntent)
                // startActivity only hands the intent to the system, and the share text is already
                // built into the extra, so the original value can be restored right away.
                activity.youtubeUrl = openedWith
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                val reportDialogBuilder = AlertDialog.Builder(activity)
                // Inflated with a null parent because setView makes the dialog its container.
                val reportDialogBoxView = LayoutInflater.from(activity).inflate(R.layout.dialogbox_report_video, null)

                val radioGroup1 = reportDialogBoxView.findViewById<View>(R.id.radioGroup1) as RadioGroup

                reportDialogBuilder.apply {
                    setView(reportDialogBoxView)
                    setTitle(activity.getString(R.string.report))
                    // The listener gets the inflated view so it can find the checked RadioButton
                    // by id within it.
                    setPositiveButton(activity.getString(R.string.report), ReportVideoDialogListener(
                        radioGroup1, reportDialogBoxView,activity
                    ))
                }
                val videoReportDialog = reportDialogBuilder.create()
                videoReportDialog.show()

            }
            else -> activity.startActivity(Intent(activity, VideosBookmarkedActivity::class.java))
        }
    }
}
