/*
 * Handles taps on a comment row's action controls, choosing by the option given at construction:
 * it toasts the comment's moderation status, sends a delete request through the comments screen,
 * or opens a report dialog whose button hands off to ReportDialogListener. Each branch reads the
 * comment from adapter.items at the stored position, so that position must still hold a
 * CommentItem when the tap happens.
 */
package app.recipe.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.CommentsActivity
import com.melvonex.burgerandpizzarecipes.R
import android.app.AlertDialog

// option: 0 shows the comment's moderation status, 1 deletes the comment, anything else opens the report dialog
class CommentActionListener(
    val adapter: ItemListAdapter, val position: Int,
    val option: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (option) {
            0 -> {
                // Status "0" maps to pending and "2" to rejected; any other status returns early
                // with no toast, so "1" shows nothing.
                val resId = when ((adapter.items[position] as CommentItem).status) {
                    "0" -> {
                        R.string.comment_pending
                    }

                    "2" -> {
                        R.string.comment_rejected
                    }

                    else -> {
                        return
                    }
                }

		        Toast.makeText(adapter.activity, adapter.activity.getString(resId), Toast.LENGTH_SHORT).show()
            }

            1 -> {

                // The cast means deleting works only when the list is hosted by CommentsActivity;
                // any other host throws ClassCastException here.
                val mainActivity = (adapter.host as CommentsActivity)

                val id = "${(adapter.items[position] as CommentItem).id}"
                val recipeId = "${(adapter.items[position] as CommentItem).recipeId}"

                // The progress view is shown before the URL is built and sent.
                mainActivity.getProgressView().visibility = View.VISIBLE

                // Both branches give the same base, so recipe id "-" and a real id reach the same
                // host; the email is encoded, the id, recipe id and language are appended as they are.
                val deleteUrl =
                    (if (recipeId == "-") {
                        "https://backend.example/"
                    } else {
                        "https://backend.example/"
                    }
					) + mainActivity.getString(R.string.hbrecipes2) + "/commoncodes/communitydelete2.php?email=" +
                    Uri.encode(mainActivity.getEmail()) + "&recipeid=" + recipeId + "&id=" + id + "&lang=" +
                    mainActivity.getLang()

                // The finished URL goes to the activity's postComment, which carries out the
                // request.
                mainActivity.postComment(deleteUrl)
            }

            else -> {
				AlertDialog.Builder(adapter.activity).apply {
					// The layout is inflated with a null parent, and radioGroup1 must exist in it
					// or the !! throws.
					val view = LayoutInflater.from(adapter.activity).inflate(R.layout.dialogbox_report_comment, null)
					val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup1)!!
					setView(view)
					setTitle(adapter.activity.getString(R.string.report))
					// Passing opt 0 makes ReportDialogListener treat the position as a comment in
					// an ItemListAdapter.
					setPositiveButton(
						adapter.context.getString(R.string.report),
						ReportDialogListener(
							radioGroup, view, adapter, position, 0
						)
					)
					create().show()
				}
            }
        }
    }
}
