/*
 * Receives the completion of authentication tasks for the user-profile screen; the kind fixed at
 * construction picks the handling. Results return to the activity through updateUi and its
 * progress view. A successful credential sign-in passes the current user, and sign-out blanks the
 * saved profile strings. A failed dialog sign-in maps its exception type to a message, and a
 * password-reset result shows a long toast. A successful kind-4 task moves on to deleteAccount.
 * Account deletion either wipes preferences and local tables or asks the user to sign in again.
 */
package app.recipe.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileTaskListener<T> implements OnCompleteListener<T> {
    public final int kind;
    public final UserProfileActivity activity;

    public ProfileTaskListener(UserProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        // Default message for the failure paths. Only case 2 can replace it with a more specific
        // one.
        int messageRes = R.string.something_went_wrong;
        // Stays null on failure, so updateUi receives null.
        FirebaseUser user = null;
        UserProfileActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Google credential sign-in result
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    if (task.isSuccessful()) {
                        Log.d("GoogleActivity", "signInWithCredential:success");
                        user = activity.getAuth().getCurrentUser();
                    } else {
                        Log.w("GoogleActivity", "signInWithCredential:failure", task.getException());
                    }
                    activity.updateUi(user);
                    activity.getProgressView().setVisibility(View.GONE);
                    return;
                }
            case 1:
                {
                    // Sign-out: clear the stored profile
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "it");
                    // Blanks the four profile keys instead of removing them, so later reads get
                    // empty strings rather than their defaults.
                    SharedPreferences.Editor edit = activity.getPreferences().edit();
                    edit.putString("email", "");
                    edit.putString("uid", "");
                    edit.putString("photourl", "");
                    edit.putString("displayname", "");
                    // commit writes synchronously, so the cleared values are stored before the UI
                    // is refreshed.
                    edit.commit();
                    activity.updateUi(null);
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    boolean isSuccessful = task.isSuccessful();
                    if (isSuccessful) {
                        activity.getProgressView().setVisibility(View.GONE);
                        Dialog dialog = activity.signInDialog;
                        if (dialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialog1");
                            // Reached only if signInDialog was never assigned; the call above raises
                            // the error, so throw null is never executed.
                            throw null;
                        }
                        dialog.dismiss();
                        activity.updateUi(activity.getAuth().getCurrentUser());
                        return;
                    }
                    // Progress is hidden before the failure is classified, whichever message is
                    // picked.
                    activity.getProgressView().setVisibility(View.GONE);
                    // Rethrow the failure to pick a message by its type
                    try {
                        Exception exception = task.getException();
                        // If a failed task carries no exception, checkNotNull throws and the last
                        // catch absorbs it, so the generic message is shown.
                        Intrinsics.checkNotNull(exception);
                        throw exception;
                    } catch (FirebaseAuthInvalidCredentialsException unused) {
                        // Invalid credentials map to incorrect_password and an unknown user to
                        // account_not_found. Any other exception keeps something_went_wrong.
                        messageRes = R.string.incorrect_password;
                    } catch (FirebaseAuthInvalidUserException unused) {
                        messageRes = R.string.account_not_found;
                    } catch (Exception unused) {
                    }
                    Toast.makeText(activity, activity.getString(messageRes), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    // On failure, messageRes still holds something_went_wrong because only case 2
                    // reassigns it.
                    Toast.makeText(activity, activity.getString(task.isSuccessful() ? R.string.password_reset_mail_sent : messageRes), Toast.LENGTH_LONG).show();
                    activity.getProgressView().setVisibility(View.GONE);
                    return;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    // On failure nothing is shown and the progress view is left unchanged.
                    if (task.isSuccessful()) {
                        activity.deleteAccount();
                        return;
                    }
                    return;
                }
            default:
                {
                    // Account deletion result
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    boolean isSuccessful = task.isSuccessful();
                    if (isSuccessful) {
                        // Mode 0 is MODE_PRIVATE. clear() drops every key in the "pref" file, not
                        // only the four profile keys that sign-out blanks.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("pref", 0).edit();
                        Intrinsics.checkNotNullExpressionValue(editor, "this@UserProfileActivity\u2026ef\", MODE_PRIVATE).edit()");
                        editor.clear();
                        editor.commit();
                        activity.updateUi(null);
                        // Unlike sign-out, deletion also empties the six local tables below before
                        // closing the database.
                        SQLiteOpenHelper dbHelper = activity.database;
                        if (dbHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("db");
                            throw null;
                        }
                        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                        writableDatabase.execSQL("DELETE FROM recipe");
                        writableDatabase.execSQL("DELETE FROM shoppinglist");
                        writableDatabase.execSQL("DELETE FROM offlinestore");
                        writableDatabase.execSQL("DELETE FROM kitchenstories");
                        writableDatabase.execSQL("DELETE FROM searches");
                        writableDatabase.execSQL("DELETE FROM crosstext");
                        writableDatabase.close();
                        activity.getProgressView().setVisibility(View.GONE);
                        Toast.makeText(activity, activity.getString(R.string.account_deleted), Toast.LENGTH_SHORT).show();
                        // finishAffinity closes every activity in this task, so the app leaves the
                        // screen after deletion.
                        activity.finishAffinity();
                    } else {
                        try {
                            Exception exception = task.getException();
                            Intrinsics.checkNotNull(exception);
                            throw exception;
                        } catch (FirebaseAuthRecentLoginRequiredException unused) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(activity.getString(R.string.signin_again_msg));
                            // When accepted, ProfileDialogClickListener of kind 4 calls
                            // signInAgain.
                            builder.setPositiveButton(activity.getString(R.string.sign_in_again), new ProfileDialogClickListener(activity, 4));
                            builder.setNegativeButton(activity.getString(R.string.cancel), new ProfileDialogListener(4));
                            builder.show();
                        } catch (Exception unused) {
                            Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after both outcomes. On success, updateUi(null) has already been called
                    // once above.
                    activity.getProgressView().setVisibility(View.GONE);
                    activity.updateUi(null);
                    return;
                }
        }
    }
}
