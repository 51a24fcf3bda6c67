/*
 * Acts on the positive button of a report dialog. For opt 0 it blocks a comment or its author
 * locally, reopens the comments screen and sends a report request; for any other opt it blocks a
 * photo and returns to the home screen. Blocked entries are appended to comma-separated strings in
 * the "pref" shared preferences. The checked radio button decides what is blocked in the comment
 * branch; in the photo branch its text is read but does not change the result.
 */
package app.recipe.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.melvonex.burgerandpizzarecipes.CommentsActivity
import com.melvonex.burgerandpizzarecipes.HomeActivity
import com.melvonex.burgerandpizzarecipes.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.MalformedURLException
import java.net.URL

class ReportDialogListener(
	val radioGroup: RadioGroup, val view: View,
	val host: RecyclerView.Adapter<*>, val position: Int, val opt: Int
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		when (opt) {
			0 -> {
				val adapter = (host as ItemListAdapter)
				val checkedRadioButtonId = radioGroup.checkedRadioButtonId

				// This will give you selected radio button in your view.
				val selectedRadioButton =
					view.findViewById<View>(checkedRadioButtonId) as RadioButton?

				var option = 0
				// With no button checked the id is -1, which matches no case, so option stays 0
				// and only the single comment is blocked.
				when (checkedRadioButtonId) {
					R.id.radio0 -> option = 0

					R.id.radio1 ->
						option = 1

					R.id.radio2 ->
						option = 2
				}

				// options 0 and 1 block the single comment, option 2 blocks its author
				val uid = if (option == 0 || option == 1) {
					"${(adapter.items[position] as CommentItem).recipeId}|" +
                            "${(adapter.items[position] as CommentItem).id}"
                } else {
                    "${(adapter.items[position] as CommentItem).email}"
                }


				val commentsActivity = (adapter.host as CommentsActivity)

				val id = "${(adapter.items[position] as CommentItem).id}"
				val recipeid = "${(adapter.items[position] as CommentItem).recipeId}"

				commentsActivity.getProgressView().visibility = View.VISIBLE

				val pref = commentsActivity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // With nothing stored, the default "" gives a leading comma, so recipe 12 with
                // comment 5 yields ",12|5". Each report appends a further entry, and duplicates
                // are not checked.
                val blockedList = pref.getString("blockedList", "") + ",$uid"
				// commit writes synchronously so the restarted activity reads the updated
				// list.
				pref.edit().putString("blockedList", blockedList).commit()

				val intent = Intent(commentsActivity, CommentsActivity::class.java)

				intent.putExtra("frompage", commentsActivity.frompage)
				intent.putExtra("recipeid", recipeid)

				// The current screen is finished and CommentsActivity is started again with the
				// same frompage and recipe id.
				commentsActivity.finish()
				commentsActivity.startActivity(intent)



				// Unlike the delete URL, no lang parameter is added here.
				val reportUrl =
                    (if (recipeid == "-") {
                        "https://backend.example/"
                    } else {
                        "https://backend.example/"
                    }) +
                            commentsActivity.getString(R.string.hbrecipes2) + "/commoncodes/communityreport2.php?email=" + Uri.encode(commentsActivity.getEmail()
                            .toString()) + "&recipeid=" + recipeid + "&id=" + id

				// If parsing throws MalformedURLException, url stays null and is still handed to
				// RemoteTextLoader.
				var url: URL? = null
				try {
					url = URL(reportUrl)
				} catch (e: MalformedURLException) {
				}

				// The network load runs on the IO dispatcher and the success coroutine runs on
				// Main. Each is launched on its own, so this code does not fix their order.
				GlobalScope.launch(Dispatchers.IO) { RemoteTextLoader(url, null).invokeSuspend(Unit) }

				GlobalScope.launch(Dispatchers.Main) { ReportSuccessCoroutine(commentsActivity, null).invokeSuspend(Unit) }

			}

            else -> {
                // Any opt other than 0 expects a PhotoListAdapter whose photos[position] is a
                // StringPair.
                val adapter = (host as PhotoListAdapter)

                // get selected radio button from radioGroup
                val selectedId = radioGroup.checkedRadioButtonId

                val selectedRadioButton = view.findViewById<RadioButton>(selectedId)

                val pref = adapter.activity.getSharedPreferences(
					"pref",
					Context.MODE_PRIVATE
				)

                // The default "," plus the pair's first value and a trailing comma keeps every
                // entry wrapped in commas. For example, "p7" on an empty store gives ",p7,", and
                // adding "q2" then gives ",p7,q2,".
                var blockedList =
                    pref.getString("blockedListPhoto", ",") + (adapter.photos[position] as StringPair).first + ","

                pref.edit().putString("blockedListPhoto", blockedList).commit()

                val selectedValueRadioButton = selectedRadioButton?.text.toString()

                Toast.makeText(
                    adapter.context, adapter.context.getString(R.string.report_success),
                    Toast.LENGTH_SHORT
                )
                    .show()

                val intent = Intent(adapter.activity, HomeActivity::class.java)

				// HomeActivity is started before finishAffinity closes this activity and those
				// below it with the same affinity.
				adapter.activity.apply {
					startActivity(intent)
					finishAffinity()
				}
			}
		}
	}
}
