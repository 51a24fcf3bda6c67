/*
 * Handles a view click in one of three ways, chosen by kind, and uses the three constructor
 * objects as that handler's inputs. Kind 0 adds an ingredient to the shopping list kept through
 * the adapter's DatabaseHelper, or removes it if it is already there. Kind 1 turns the
 * notification topic subscription on or off from the settings screen. Any other kind checks the
 * sign-in fields and then starts an email and password sign-in. The owner, first and second fields
 * are cast to different types for each kind, so a caller must pass objects that match the kind or
 * the casts throw ClassCastException.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.SettingsActivity;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.Snackbar;
import kotlin.text.StringsKt;

public final class ClickHandler implements View.OnClickListener {

    /**
     * What owner, first and second mean depends on kind: for 0 they are the adapter, the
     * ingredient name and the row holder; for 1 they are the settings activity, the preferences
     * and the editor; for any other kind they are the email field, the password field and the
     * profile activity.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    public final int kind;

    public ClickHandler(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ContentAdapter adapter = (ContentAdapter) owner;
                String ingredientName = (String) first;
                IngredientViewHolder itemHolder = (IngredientViewHolder) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(ingredientName, "$ingredientname");
                Intrinsics.checkNotNullParameter(itemHolder, "$itemholder");
                DatabaseHelper database = (DatabaseHelper) adapter.prefs;
                String lang = adapter.lang;
                // A positive count means the ingredient is already listed, so the click removes
                // it; zero adds it. The adapter's lang value is the key for both the count lookup
                // and the delete's id column.
                int count = database.countShoppingItem(lang, ingredientName);
                Activity hostActivity = adapter.activity;
                ImageView ingredientImage = itemHolder.ingredientImage;
                Snackbar snackbar;
                if (count > 0) {
                    // After removal the icon changes back to the add drawable, so the next tap on
                    // this row takes the add branch again.
                    ingredientImage.setImageResource(R.drawable.add);
                    SQLiteDatabase writableDatabase = database.getWritableDatabase();
                    // The name is a bound argument, so it is matched as stored, quotes included.
                    writableDatabase.delete("shoppinglist", "id = ? AND ingrediant = ?", new String[]{lang, ingredientName});
                    writableDatabase.close();
                    snackbar = Snackbar.make(hostActivity.findViewById(android.R.id.content), hostActivity.getString(R.string.itemremoved), Snackbar.LENGTH_SHORT);
                } else {
                    ingredientImage.setImageResource(R.drawable.tick);
                    database.addShoppingItem(lang, adapter.blockedList, ingredientName);
                    View content = hostActivity.findViewById(android.R.id.content);
                    Context context = adapter.context;
                    snackbar = Snackbar.make(content, ingredientName + " " + context.getString(R.string.itemadded), Snackbar.LENGTH_SHORT);
                    // Only the add path offers a snackbar action, and that action is an
                    // ActionClickListener of kind 5 built from the same adapter.
                    snackbar.setAction(context.getString(R.string.itemview), new ActionClickListener(adapter, 5));
                }
                snackbar.show();
                return;
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) owner;
                SharedPreferences pref = (SharedPreferences) first;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) second;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // On API 33 and above, notifications need the runtime POST_NOTIFICATIONS grant,
                // which is requested with request code 1 when it is missing. The request does not
                // block, so the subscription change below runs whether or not the user grants it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                    ArrayList missing = new ArrayList<>();
                    String permission = permissions[0];
                    int granted;
                    if (ContextCompat.checkSelfPermission(settingsActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        granted = 1;
                    } else {
                        granted = 0;
                    }
                    // Only one permission is checked, so allGranted is simply granted, and missing
                    // holds at most that one name.
                    int allGranted = granted & 1;
                    if (granted == 0) {
                        missing.add(permission);
                    }
                    if (allGranted == 0) {
                        ActivityCompat.requestPermissions(settingsActivity, (String[]) missing.toArray(new String[0]), 1);
                    }
                }
                View layout = settingsActivity.notificationLinearLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notificationLinearlayout");
                    throw null;
                }
                // The row is made unclickable and the progress bar is shown before the
                // asynchronous topic task starts, so repeated taps meanwhile do nothing.
                layout.setClickable(false);
                View progressBar = settingsActivity.progressBar;
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.VISIBLE);
                Task task;
                NotificationToggleListener listener;
                // A stored value of 0, which is also the default when the key is unset, leads to
                // unsubscribing; any other value subscribes. For lang "en" the topic is
                // "recipe_en". The listener gets 0 or 1 to tell which action finished.
                if (pref.getInt("notification", 0) == 0) {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    String topicLang = settingsActivity.lang;
                    if (topicLang == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lang");
                        throw null;
                    }
                    String topic = "recipe_".concat(topicLang);
                    task = messaging.unsubscribeFromTopic(topic);
                    listener = new NotificationToggleListener(settingsActivity, editor, 0);
                } else {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    String topicLang = settingsActivity.lang;
                    if (topicLang == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lang");
                        throw null;
                    }
                    String topic = "recipe_".concat(topicLang);
                    task = messaging.subscribeToTopic(topic);
                    listener = new NotificationToggleListener(settingsActivity, editor, 1);
                }
                task.addOnCompleteListener(listener);
                return;
            default:
                EditText emailInput = (EditText) owner;
                EditText passwordInput = (EditText) first;
                UserProfileActivity profileActivity = (UserProfileActivity) second;
                Intrinsics.checkNotNullParameter(emailInput, "$usersigninemail");
                Intrinsics.checkNotNullParameter(passwordInput, "$usersigninpass");
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                String email = emailInput.getText().toString();
                String password = passwordInput.getText().toString();
                int message;
                if (!(email.length() == 0) && !(password.length() == 0)) {
                    if (StringsKt.contains(email, "@", false) && StringsKt.contains(email, ".", false)) {
                        if (password.length() >= 8) {
                            // Only input that passes every check shows the progress bar and starts
                            // sign-in. The ProfileTaskListener of kind 2 is registered together
                            // with the activity, so the callback is tied to the activity's
                            // lifecycle.
                            profileActivity.getProgressBar().setVisibility(View.VISIBLE);
                            FirebaseAuth auth = profileActivity.getAuth();
                            auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(profileActivity, new ProfileTaskListener(profileActivity, 2));
                            return;
                        }
                        message = R.string.wrong_password;
                    } else {
                        message = R.string.enter_valid_email;
                    }
                } else {
                    message = R.string.enter_email_password;
                }
                Toast.makeText(profileActivity, profileActivity.getString(message), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
