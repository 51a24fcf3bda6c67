/*
 * Handles clicks for UserProfileActivity using an actionId fixed at construction, so one class
 * backs many buttons. Modes 0 to 2 open other screens only when the "displayname" preference is
 * non-empty. Mode 3 starts Google sign-in, 4 signs out, 6 refreshes a token and 7 asks about
 * account deletion. Mode 5 builds the sign-in dialog, and any other value builds the sign-up
 * dialog. Both dialogs are stored on the activity, and the sign-in dialog links back to this class
 * with mode 8.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.melvonex.burgerandpizzarecipes.CommentsActivity
import com.melvonex.burgerandpizzarecipes.MyRecipeImagesActivity
import com.melvonex.burgerandpizzarecipes.MyRecipesGridActivity
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.UserProfileActivity

class UserProfileClickListener(
    private val activity: UserProfileActivity,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every value outside 0 to 7 reaches the else branch; 8 is the value this file uses for
        // it.
        when (actionId) {
            0 -> {
                // Signed-in state is read from the private "pref" file: a missing "displayname"
                // defaults to "", so missing and empty both block navigation with a toast.
                val sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val displayname = sharedPreferences.getString("displayname", "")
                if (displayname == "") {
                    Toast.makeText(activity, activity.getString(R.string.please_sign_in), Toast.LENGTH_SHORT).show()
                } else {
                    val myrecipeintent = Intent(activity, MyRecipesGridActivity::class.java)
                    activity.startActivity(myrecipeintent)
                }
            }
            1 -> {
                val sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val displayname = sharedPreferences.getString("displayname", "")
                if (displayname == "") {
                    Toast.makeText(activity, activity.getString(R.string.please_sign_in), Toast.LENGTH_SHORT).show()
                } else {
                    val communityintent = Intent(activity, CommentsActivity::class.java)
                    communityintent.putExtra("frompage", "community")
                    activity.startActivity(communityintent)
                }
            }
            2 -> {
                val sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val displayname = sharedPreferences.getString("displayname", "")
                if (displayname == "") {
                    Toast.makeText(activity, activity.getString(R.string.please_sign_in), Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(activity, MyRecipeImagesActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            3 -> {
                // Google sign-in; the result comes back with request code 9001
                val signInIntent = activity.googleSignInClient.signInIntent
                activity.startActivityForResult(signInIntent, 9001)
            }
            4 -> {
                activity.signOut()
            }
            5 -> {
                // A new Dialog replaces any earlier one in activity.signInDialog without
                // dismissing it; the else branch later dismisses whatever this field holds.
                activity.signInDialog = Dialog(activity)
                activity.signInDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.signInDialog.setContentView(R.layout.dialogbox_signin)
                activity.signInDialog.show()

                // Views are looked up in the dialog's own layout; a missing id makes findViewById
                // return null, and the non-null cast then throws.
                val usersigninemail = activity.signInDialog.findViewById(R.id.usersigninemail) as EditText
                val usersigninpass = activity.signInDialog.findViewById(R.id.usersigninpass) as EditText
                val sign_in_button = activity.signInDialog.findViewById(R.id.sign_in_button) as Button

                val forgotPassword = activity.signInDialog.findViewById(R.id.forgotPassword) as TextView
                val dontHaveAccount = activity.signInDialog.findViewById(R.id.dontHaveAccount) as TextView
                // ClickHandler mode 2 gets the email and password fields, while ClickDispatcher
                // mode 13 gets only the email field; both also receive the activity.
                sign_in_button.setOnClickListener(ClickHandler(usersigninemail, usersigninpass, activity, 2))
                // Mode 8 falls through to the else branch, which closes this sign-in dialog and
                // opens the sign-up dialog.
                dontHaveAccount.setOnClickListener(UserProfileClickListener(activity, 8))
                forgotPassword.setOnClickListener(ClickDispatcher(13, usersigninemail, activity))
            }
            6 -> {
                // Like sign-out in mode 4, token refresh is left wholly to the activity and skips
                // the displayname check used by modes 0 to 2.
                activity.refreshToken()
            }
            7 -> {
                val builder1 = AlertDialog.Builder(activity)
                builder1.setTitle(activity.getString(R.string.sure_to_delete))
                builder1.setMessage(activity.getString(R.string.account_deletion_msg))
                // Positive and negative buttons both delete, with ProfileDialogClickListener modes
                // 0 and 1; neutral only cancels.
                builder1.setPositiveButton(activity.getString(R.string.delete_account),
                    ProfileDialogClickListener(activity, 0))
                builder1.setNeutralButton(activity.getString(R.string.cancel),
                    ProfileDialogListener(2))

                builder1.setNegativeButton(activity.getString(R.string.delete_account_data),
                    ProfileDialogClickListener(activity, 1))
                // Each of the three buttons closes the dialog after its listener runs, as
                // AlertDialog does by default.
                builder1.show()
            }
            else -> {
                // Assumes signInDialog was set by action 5 first; reaching here without it fails on the
                // uninitialised field.
                activity.signInDialog.dismiss()
                // Like the sign-in dialog, the sign-up dialog is stored on the activity rather
                // than in a local, so it stays reachable after this listener returns.
                activity.signUpDialog = Dialog(activity)
                activity.signUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                activity.signUpDialog.setContentView(R.layout.dialogbox_signup)
                activity.signUpDialog.show()

                val username = activity.signUpDialog.findViewById(R.id.username) as EditText
                val useremail = activity.signUpDialog.findViewById(R.id.useremail) as EditText
                val userpass1 = activity.signUpDialog.findViewById(R.id.userpass1) as EditText
                val userpass2 = activity.signUpDialog.findViewById(R.id.userpass2) as EditText
                val sign_up_button = activity.signUpDialog.findViewById(R.id.sign_up_button) as Button

                // The trailing 1 is passed through to FormSubmitListener as given.
                sign_up_button.setOnClickListener(FormSubmitListener(username, useremail, userpass1, userpass2, activity, 1))
            }
        }
    }
}
