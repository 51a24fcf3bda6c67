/*
 * Handles clicks for many screens through one listener class, where an integer kind picks the
 * action and two untyped slots carry whatever that action needs, cast back to concrete types at
 * click time. The actions fill and show dialogs, start share intents, store a language or sort
 * choice, delete a recipe through a web request, reset a password, and add or remove a story
 * bookmark in a local database. Some actions hand off to listener classes defined elsewhere, such
 * as the dismiss, sort, task and image listeners. The casts fail with ClassCastException if a kind
 * is paired with the wrong target or payload.
 */
package app.recipe.ui

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity
import com.melvonex.burgerandpizzarecipes.DetailActivity
import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity
import com.melvonex.burgerandpizzarecipes.GridActivity
import com.melvonex.burgerandpizzarecipes.HomeActivity
import com.melvonex.burgerandpizzarecipes.IntroductionActivity
import com.melvonex.burgerandpizzarecipes.LanguageActivity
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.SearchActivity
import com.melvonex.burgerandpizzarecipes.UserProfileActivity
import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity
import com.google.android.material.snackbar.Snackbar
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [kind] selects the action that runs
 * with the captured [target] and [payload].
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : android.view.View.OnClickListener {

    /**
     * Runs on the main thread when the view is clicked, so every branch may touch views directly;
     * only kind 7 moves work to a background dispatcher.
     */
    override fun onClick(view: View?) {
        // Kinds 0 to 15 each have a branch, and any other value falls through to the Snackbar
        // action in the else branch.
        when (kind) {
            0 -> {
                val activity = target as AddMyRecipeActivity
                val dialog = payload as android.app.Dialog
                try {
                    // The stored text holds eight values joined by "<br>", with "-" marking an
                    // empty slot; when all eight are "-", all eight fields are cleared without
                    // splitting.
                    if (activity.nutritionalFactsText == "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-") {
                        activity.nutriValue1.setText("")
                        activity.nutriValue2.setText("")
                        activity.nutriValue3.setText("")
                        activity.nutriValue4.setText("")
                        activity.nutriValue5.setText("")
                        activity.nutriValue6.setText("")
                        activity.nutriValue7.setText("")
                        activity.nutriValue8.setText("")
                    } else if (activity.nutritionalFactsText.contains("<br>")) {
                        // Splitting "100<br>-<br>5<br>-<br>-<br>-<br>-<br>2" gives eight parts, so
                        // field 1 gets "100", field 2 is cleared and field 8 gets "2"; with fewer
                        // than eight parts the indexing throws, the empty catch absorbs it, and
                        // the dialog is not shown.
                        val item = Regex("<br>").split(activity.nutritionalFactsText).toTypedArray()
                        if (item[0] == "-") activity.nutriValue1.setText("") else activity.nutriValue1.setText(item[0])
                        if (item[1] == "-") activity.nutriValue2.setText("") else activity.nutriValue2.setText(item[1])
                        if (item[2] == "-") activity.nutriValue3.setText("") else activity.nutriValue3.setText(item[2])
                        if (item[3] == "-") activity.nutriValue4.setText("") else activity.nutriValue4.setText(item[3])
                        if (item[4] == "-") activity.nutriValue5.setText("") else activity.nutriValue5.setText(item[4])
                        if (item[5] == "-") activity.nutriValue6.setText("") else activity.nutriValue6.setText(item[5])
                        if (item[6] == "-") activity.nutriValue7.setText("") else activity.nutriValue7.setText(item[6])
                        if (item[7] == "-") activity.nutriValue8.setText("") else activity.nutriValue8.setText(item[7])
                    }
                    // The dialog is shown whether or not the text contained "<br>"; without it,
                    // the fields keep whatever they held before.
                    dialog.show()
                    // The dismiss listener is attached on every click, replacing the one set on
                    // any earlier click.
                    dialog.setOnDismissListener(IngredientsDismissListener(activity))
                } catch (_: Exception) { }
            }
            1 -> {
                val activity = target as DetailActivity
                // The list must hold at least eight entries, each a CharSequence or null, in the
                // order of the titem1 to titem8 views; a shorter list throws before the dialog is
                // shown.
                val nutrition = payload as ArrayList<*>
                val myDialog = Dialog(activity)
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                myDialog.setContentView(R.layout.dialogbox_nutri_info)
                val nutrientname1  = myDialog.findViewById<TextView>(R.id.titem1)
                val nutrientname2  = myDialog.findViewById<TextView>(R.id.titem2)
                val nutrientname3  = myDialog.findViewById<TextView>(R.id.titem3)
                val nutrientname4  = myDialog.findViewById<TextView>(R.id.titem4)
                val nutrientname5  = myDialog.findViewById<TextView>(R.id.titem5)
                val nutrientname6  = myDialog.findViewById<TextView>(R.id.titem6)
                val nutrientname7  = myDialog.findViewById<TextView>(R.id.titem7)
                val nutrientname8  = myDialog.findViewById<TextView>(R.id.titem8)
                // Entries are cast rather than converted, so a non-text entry such as a number
                // throws ClassCastException.
                nutrientname1.text = nutrition[0] as CharSequence?
                nutrientname2.text = nutrition[1] as CharSequence?
                nutrientname3.text = nutrition[2] as CharSequence?
                nutrientname4.text = nutrition[3] as CharSequence?
                nutrientname5.text = nutrition[4] as CharSequence?
                nutrientname6.text = nutrition[5] as CharSequence?
                nutrientname7.text = nutrition[6] as CharSequence?
                nutrientname8.text = nutrition[7] as CharSequence?
                myDialog.show()
            }
            2 -> {
                val activity = target as DetailActivity
                // The share text is read from the shared ObjectRef when the click happens, so a
                // value assigned to the ref after this listener was built is still the one shared.
                val shareText = payload as Ref.ObjectRef<*>
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // A null element puts a null extra, and the share sheet then opens with no
                    // text.
                    putExtra(Intent.EXTRA_TEXT, shareText.element as String?)
                    type = "text/plain"
                }
                // A null title lets the chooser use the platform's default heading.
                val shareIntent = Intent.createChooser(sendIntent, null)
                activity.startActivity(shareIntent)
            }
            3 -> {
                val activity = target as FavoriteDetailActivity
                val nutrition = payload as ArrayList<*>
                val myDialog = Dialog(activity)
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                myDialog.setContentView(R.layout.dialogbox_nutri_info)
                val titem1 = myDialog.findViewById<TextView>(R.id.titem1)
                val titem2 = myDialog.findViewById<TextView>(R.id.titem2)
                val titem3 = myDialog.findViewById<TextView>(R.id.titem3)
                val titem4 = myDialog.findViewById<TextView>(R.id.titem4)
                val titem5 = myDialog.findViewById<TextView>(R.id.titem5)
                val titem6 = myDialog.findViewById<TextView>(R.id.titem6)
                val titem7 = myDialog.findViewById<TextView>(R.id.titem7)
                val titem8 = myDialog.findViewById<TextView>(R.id.titem8)
                titem1.text = nutrition[0] as CharSequence?
                titem2.text = nutrition[1] as CharSequence?
                titem3.text = nutrition[2] as CharSequence?
                titem4.text = nutrition[3] as CharSequence?
                titem5.text = nutrition[4] as CharSequence?
                titem6.text = nutrition[5] as CharSequence?
                titem7.text = nutrition[6] as CharSequence?
                titem8.text = nutrition[7] as CharSequence?
                myDialog.show()
            }
            4 -> {
                val activity = target as FavoriteDetailActivity
                val shareText = payload as Ref.ObjectRef<*>
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText.element as String?)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                activity.startActivity(shareIntent)
            }
            5 -> {
                val activity = target as GridActivity
                // The editor is passed on to the sort listener, which stores the chosen order;
                // this branch itself writes nothing.
                val editor = payload as android.content.SharedPreferences.Editor
                val myDialog = Dialog(activity)
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                myDialog.setContentView(R.layout.dialogbox_sort)
                val radioGroup = myDialog.findViewById<RadioGroup>(R.id.radioGroup1)
                val radio1 = myDialog.findViewById<android.widget.RadioButton>(R.id.radio1)
                val radio2 = myDialog.findViewById<android.widget.RadioButton>(R.id.radio2)
                val radio3 = myDialog.findViewById<android.widget.RadioButton>(R.id.radio3)
                // A sort order of 1 checks the second button and 2 checks the third; 0 or any
                // other value falls back to the first.
                when (activity.sortOrder) {
                    1 -> radio2.isChecked = true
                    2 -> radio3.isChecked = true
                    else -> radio1.isChecked = true
                }
                // The listener is attached after the initial button is checked, so the
                // preselection above does not trigger it.
                radioGroup.setOnCheckedChangeListener(
                    SortOrderListener(editor, activity, myDialog)
                )
                myDialog.show()
            }
            6 -> {
                val activity = target as LanguageActivity
                @Suppress("UNCHECKED_CAST")
                val lang = payload as Ref.ObjectRef<String?>
                // Reads the selection from the activity's layout, not from a dialog, so the group
                // must already be on screen.
                val radioGroup = activity.findViewById<RadioGroup>(R.id.radioGroup1)
                // If no button or an unlisted button is checked, the ref keeps its previous value,
                // which is then stored as-is.
                when (radioGroup.checkedRadioButtonId) {
                    R.id.radio25 -> lang.element = "ar"
                    R.id.radio3 -> lang.element = "it"
                    R.id.radio4 -> lang.element = "es"
                    R.id.radio18 -> lang.element = "ru"
                    R.id.radio8 -> lang.element = "fr"
                    R.id.radio7 -> lang.element = "nl"
                    R.id.radio21 -> lang.element = "pl"
                    R.id.radio23 -> lang.element = "hi"
                    R.id.radio20 -> lang.element = "de"
                    R.id.radio24 -> lang.element = "zh-CN"
                    R.id.radio0 -> lang.element = "en"
                    R.id.radio22 -> lang.element = "pt-BR"
                }
                // The "lang" key in the private "pref" file holds the code chosen here, such as
                // "pt-BR" for radio22.
                val pref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                editor.putString("lang", lang.element)
                // The synchronous commit finishes before the next screen starts, so that screen
                // reads the new language.
                editor.commit()
                val check = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                // A missing "welcome_done" value reads as 0, so the introduction screen opens
                // until some other code stores a non-zero value.
                if (check.getInt("welcome_done", 0) == 0) {
                    activity.startActivity(Intent(activity, IntroductionActivity::class.java))
                    activity.finish()
                } else {
                    // Clears every activity in the task before opening Home, so Back does not
                    // return to screens built in the old language.
                    activity.finishAffinity()
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                }
            }
            7 -> {
                val activity = target as MyRecipeDetailActivity
                val email = payload as String
                activity.progressBar.setVisibility(View.VISIBLE)
                // The email is URL-encoded so that characters such as '@' (sent as %40) or '&'
                // cannot break the query string.
                val deleteUrlText = "https://kitchen-api.example/${activity.getString(R.string.hbrecipes2)}/commoncodes/deleterecipe.php?id=${activity.id}&email=${URLEncoder.encode(email, "UTF-8")}"
                // A malformed address leaves the URL null, and the background read below then
                // fails and yields "error".
                var url: URL? = null
                try {
                    url = URL(deleteUrlText)
                } catch (_: MalformedURLException) { }
                val deleteUrl = url
                // Runs the network read on the IO dispatcher, scoped to the activity's lifecycle
                // so it is cancelled when the activity is destroyed.
                val deferred = activity.lifecycleScope.async(Dispatchers.IO) {
                    var result = "error"
                    try {
                        // Any failure, including a null URL or a network error, leaves the result
                        // as "error", which the check on the main thread treats as a failed
                        // delete.
                        result = deleteUrl!!.readText()
                    } catch (_: Exception) { }
                    return@async result
                }

                // Awaits on the main dispatcher because the progress bar, toasts and navigation
                // below must run on the UI thread.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    val response = deferred.await()
                    // Success is detected by substring, so any response containing "success"
                    // anywhere counts, and every other body shows the retry toast.
                    if (response.contains("success")) {
                        activity.progressBar.setVisibility(View.GONE)
                        Toast.makeText(activity, "Recipe Deleted Successfully", Toast.LENGTH_SHORT).show()
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    } else {
                        activity.progressBar.setVisibility(View.GONE)
                        Toast.makeText(activity, "Please try again later...", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            8 -> {
                val activity = target as MyRecipeDetailActivity
                val nutrition = payload as ArrayList<*>
                val myDialog = Dialog(activity)
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                myDialog.setContentView(R.layout.dialogbox_nutri_info)
                val titem1 = myDialog.findViewById<TextView>(R.id.titem1)
                val titem2 = myDialog.findViewById<TextView>(R.id.titem2)
                val titem3 = myDialog.findViewById<TextView>(R.id.titem3)
                val titem4 = myDialog.findViewById<TextView>(R.id.titem4)
                val titem5 = myDialog.findViewById<TextView>(R.id.titem5)
                val titem6 = myDialog.findViewById<TextView>(R.id.titem6)
                val titem7 = myDialog.findViewById<TextView>(R.id.titem7)
                val titem8 = myDialog.findViewById<TextView>(R.id.titem8)
                titem1.text = nutrition[0] as CharSequence?
                titem2.text = nutrition[1] as CharSequence?
                titem3.text = nutrition[2] as CharSequence?
                titem4.text = nutrition[3] as CharSequence?
                titem5.text = nutrition[4] as CharSequence?
                titem6.text = nutrition[5] as CharSequence?
                titem7.text = nutrition[6] as CharSequence?
                titem8.text = nutrition[7] as CharSequence?
                myDialog.show()
            }
            9 -> {
                val activity = target as MyRecipeDetailActivity
                val shareText = payload as Ref.ObjectRef<*>
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText.element as String?)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                activity.startActivity(shareIntent)
            }
            10 -> {
                // Builds the dialog from the adapter's context but loads the image through the
                // adapter's activity, tying Glide's request to that activity's lifecycle.
                val adapter = target as PhotoListAdapter
                val imageUrl = payload as String
                val myDialog = Dialog(adapter.context)
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                myDialog.setContentView(R.layout.dialogbox_photo_preview)
                val previewImg = myDialog.findViewById<ImageView>(R.id.previewImageview)
                Glide.with(adapter.activity).load(imageUrl).centerInside()
                    .into(previewImg)
                val window = myDialog.window
                // The transparent background leaves only the previewed image visible around the
                // dialog content.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
                myDialog.show()
            }
            11 -> {
                val adapter = target as MyRecipeImagesAdapter
                // The position is read from the ref once per click, and that value is given to
                // both button listeners below.
                val positionRef = payload as Ref.IntRef
                val position = positionRef.element
                // DarkTheme selects the black dialog theme, and every other theme uses the white
                // one.
                val style = if (adapter.theme == R.style.DarkTheme) R.style.MyAlertDialogThemeblack else R.style.MyAlertDialogThemewhite
                val context = adapter.context
                val builder = androidx.appcompat.app.AlertDialog.Builder(ContextThemeWrapper(context, style))
                val inflater = android.view.LayoutInflater.from(adapter.activity)
                val dialogView = inflater.inflate(R.layout.dialogbox_photo_preview2, null)
                val previewImg = dialogView.findViewById<ImageView>(R.id.previewImageview)
                // Indexes the adapter's list directly, so the position must still be in range when
                // the dialog opens.
                Glide.with(adapter.activity).load((adapter.list[position] as MyRecipeItem).imageUrl).fitCenter()
                    .into(previewImg)
                builder.setView(dialogView)
                val deleteLabel = context.getString(R.string.delete_image)
                // The last argument selects the action of the shared ImageItemClickListener class:
                // 0 for the delete button, 1 for the view button.
                val deleteListener = ImageItemClickListener(adapter, position, 0)
                builder.setNegativeButton(deleteLabel, deleteListener)
                val viewListener = ImageItemClickListener(adapter, position, 1)
                builder.setPositiveButton(context.getString(R.string.view_recipe), viewListener)
                builder.create().show()
            }
            12 -> {
                val adapter = target as RecipeListAdapter
                val recipeName = payload as String
                // Only works when the adapter's host is a SearchActivity; any other host throws
                // ClassCastException.
                val activity = adapter.host as SearchActivity
                // Passing false only fills the search box without submitting it; the search is
                // then run directly with the same name.
                activity.searchView.setQuery(recipeName, false)
                activity.search(recipeName)
            }
            13 -> {
                val emailInput = target as EditText
                val activity = payload as UserProfileActivity
                // Reads the field at click time, so whatever the user typed last is used.
                val emailAddress = emailInput.text.toString()
                when {
                    emailAddress.isEmpty() -> Toast.makeText(activity, activity.getString(R.string.enter_email), Toast.LENGTH_SHORT).show()
                    // Only checks that '@' and '.' appear somewhere, so "a.b@c" passes while
                    // "name@host" is rejected with the invalid-email toast.
                    emailAddress.contains("@") && emailAddress.contains(".") -> {
                        activity.signInDialog.dismiss()
                        activity.progressBar.setVisibility(View.VISIBLE)
                        val firebaseAuth = activity.auth
                        // The sign-in dialog is dismissed and the progress bar shown before the
                        // request; the task listener with code 3 handles the result once the
                        // request completes.
                        firebaseAuth.sendPasswordResetEmail(emailAddress).addOnCompleteListener(
                            ProfileTaskListener(activity, 3)
                        )
                    }
                    else -> Toast.makeText(activity, activity.getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show()
                }
            }
            14 -> {
                val dialog = target as androidx.appcompat.app.AlertDialog
                val activity = payload as UserProfileActivity
                // Dismisses the dialog and hides the progress bar that the password-reset branch
                // made visible.
                dialog.dismiss()
                activity.progressBar.setVisibility(View.GONE)
            }
            // Toggles the bookmark of the current story
            15 -> {
                // The shared counter holds the bookmark state for this screen: above zero means
                // bookmarked, and zero or below means not.
                val count = target as Ref.IntRef
                val activity = payload as VideoPreviewActivity
                val snackbar: Snackbar
                // Each branch flips the counter, icon and database row together so the next click
                // does the opposite action.
                if (count.element > 0) {
                    val db = activity.dbHelper
                    db.getWritableDatabase()
                        .let{
                            val selection = "storyurl = ?"
                            val args = arrayOf(activity.videoId)
                            // Deletes every row whose storyurl matches the current video id, so
                            // duplicate rows are removed as well.
                            it.delete("kitchenstories", selection, args)
                            it.close()
                        }
                    activity.storyBookmark.setImageResource(R.drawable.ic_bookmark_border_black_24dp)
                    count.element = 0
                    snackbar = Snackbar.make(activity.parentLayout, activity.getString(R.string.removed_bookmark), Snackbar.LENGTH_SHORT)
                } else {
                    val db = activity.dbHelper
                    db.getWritableDatabase()
                        .let{
                            // The description column is stored empty, and the video id goes into
                            // the storyurl column that the delete above matches on.
                            val values = ContentValues().apply {
                                put("storyurl", activity.videoId)
                                put("storyimgurl", activity.storyImgUrl)
                                put("auther", activity.author)
                                put("autherimg", activity.authorImg)
                                put("storytitle", activity.storyTitle)
                                put("storydesc", "")
                            }
                            val kitchenstories = "kitchenstories"
                            val nullColumnHack = null
                            it.insert(kitchenstories, nullColumnHack, values)
                            it.close()
                        }
                    activity.storyBookmark.setImageResource(R.drawable.faverg)
                    // Sets the counter to 1 so the next click takes the removal branch.
                    count.element = 1
                    // Only the "bookmarked" snackbar gets an action, which is handled by the menu
                    // listener with code 3.
                    snackbar = Snackbar.make(activity.parentLayout, activity.getString(R.string.video_bookmarked), Snackbar.LENGTH_SHORT)
                        .setAction(activity.getString(R.string.favviewall), VideoShareMenuListener(activity, 3))
                }
                snackbar.show()
            }
            else -> {
                // The fallback expects a Snackbar as the target and another click listener as the
                // payload.
                val snackbar = target as Snackbar
                val listener = payload as android.view.View.OnClickListener
                // Forwards the same clicked view to the wrapped listener first, then dismisses the
                // snackbar.
                listener.onClick(view)
                snackbar.dismiss()
            }
        }
    }
}
