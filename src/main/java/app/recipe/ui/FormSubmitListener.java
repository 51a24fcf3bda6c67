/*
 * Handles a click on one of two forms, picked by mode. Mode 0 validates the recipe editor of an
 * AddMyRecipeActivity and submits it to a server script. Any other mode validates a sign-up form
 * and creates a FirebaseAuth account. The constructor stores six untyped values, and onClick casts
 * them according to mode, so the caller must pass them in the order that branch expects. The
 * recipe path runs its request on the IO dispatcher as a Deferred and hands that Deferred to
 * addRecipeCoroutine on the main thread. In either path, failed validation shows a short Toast
 * instead.
 */
package app.recipe.ui;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

public final class FormSubmitListener implements View.OnClickListener{
    /**
     * 0 selects the recipe-submit branch; every other value selects the sign-up branch.
     */
    public final int mode;
    /**
     * In mode 0 this is the AddMyRecipeActivity; in any other mode it is the name EditText. A
     * mismatched type raises ClassCastException on click, not at construction.
     */
    public final KeyEvent.Callback owner;
    /**
     * In mode 0 these four hold the email, display name, photo URL and language strings. In other
     * modes they hold the email, password and confirmation EditTexts, followed by the
     * UserProfileActivity.
     */
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;

    /**
     * Stores the values without checking them; only the casts and null checks in onClick validate
     * them.
     */
    public FormSubmitListener(KeyEvent.Callback callback, Object o, Object o1, Object o2, Object o3, int i) {
        this.mode = i;
        this.owner = callback;
        this.value1 = o;
        this.value2 = o1;
        this.value3 = o2;
        this.value4 = o3;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AddMyRecipeActivity activity = (AddMyRecipeActivity) owner;
                String email = (String) value1;
                String displayName = (String) value2;
                String photoUrl = (String) value3;
                String lang = (String) value4;
                // Fails at once with an exception naming the value if any captured value is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(email, "$email");
                Intrinsics.checkNotNullParameter(displayName, "$displayname");
                Intrinsics.checkNotNullParameter(photoUrl, "$photourl");
                Intrinsics.checkNotNullParameter(lang, "$lang");
                EditText directionsField = activity.edirections;
                if (directionsField == null) {
                    // An unset lateinit view throws UninitializedPropertyAccessException here, so
                    // the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("edirections");
                    throw null;
                }
                String directionsInput = directionsField.getText().toString();
                // Each line break becomes an HTML break, so "Mix\nBake" becomes "Mix<br>Bake". The
                // server then receives one string that keeps the line structure as markup.
                Pattern directionsPattern = Pattern.compile("\n");
                Intrinsics.checkNotNullExpressionValue(directionsPattern, "compile(pattern)");
                Intrinsics.checkNotNullParameter(directionsInput, "input");
                String directions = directionsPattern.matcher(directionsInput).replaceAll("<br>");
                Intrinsics.checkNotNullExpressionValue(directions, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                EditText ingredientsField = activity.eingredients;
                if (ingredientsField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eingredients");
                    throw null;
                }
                String ingredientsInput = ingredientsField.getText().toString();
                Pattern ingredientsPattern = Pattern.compile("\n");
                Intrinsics.checkNotNullExpressionValue(ingredientsPattern, "compile(pattern)");
                Intrinsics.checkNotNullParameter(ingredientsInput, "input");
                String ingredients = ingredientsPattern.matcher(ingredientsInput).replaceAll("<br>");
                Intrinsics.checkNotNullExpressionValue(ingredients, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                // Every required field must be non-empty; a failed check at any depth falls
                // through to the fill_fields Toast at the end. Replacing breaks never turns
                // non-empty text into empty text, so these first two tests give the same result as
                // testing the raw fields.
                if (directions.length() != 0 && ingredients.length() != 0) {
                    EditText nameField = activity.erecipename;
                    if (nameField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("erecipename");
                        throw null;
                    }
                    // Name, servings and duration only need to be non-empty. Servings and duration
                    // are sent exactly as typed, with no number parsing.
                    if (nameField.getText().toString().length() != 0) {
                        EditText servingsField = activity.eservings;
                        if (servingsField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("eservings");
                            throw null;
                        }
                        if (servingsField.getText().toString().length() != 0) {
                            EditText durationField = activity.eduration;
                            if (durationField == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("eduration");
                                throw null;
                            }
                            if (durationField.getText().toString().length() != 0) {
                                EditText ingredientsCheckField = activity.eingredients;
                                if (ingredientsCheckField == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("eingredients");
                                    throw null;
                                }
                                if (ingredientsCheckField.getText().toString().length() != 0) {
                                    EditText directionsCheckField = activity.edirections;
                                    if (directionsCheckField == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("edirections");
                                        throw null;
                                    }
                                    if (directionsCheckField.getText().toString().length() != 0) {
                                        View createButton = activity.create;
                                        if (createButton == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("create");
                                            throw null;
                                        }
                                        // Disabled before the request is built, so further taps
                                        // cannot send the same form again while it is in flight.
                                        createButton.setClickable(false);
                                        Uri.Builder builder;
                                        // An empty recipeId means a new recipe and goes to the add
                                        // script. Any other value is treated as the id of an
                                        // existing recipe to update.
                                        if (Intrinsics.areEqual(activity.recipeId, "")) {
                                            // new recipe
                                            if (Intrinsics.areEqual(activity.imageUrl, "")) {
                                                // Reached only when the activity has no image URL
                                                // yet. The typed URL field fills it, and the value
                                                // stays on the activity afterwards.
                                                EditText urlField = activity.eurl;
                                                if (urlField == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("eurl");
                                                    throw null;
                                                }
                                                activity.imageUrl = urlField.getText().toString();
                                            }
                                            // appendQueryParameter percent-encodes each key and
                                            // value, so spaces, ampersands and the <br> markup
                                            // arrive intact as parameters. The path segment comes
                                            // from a string resource.
                                            Uri.Builder request = Uri.parse("https://cookhub.example/"
                                                    + activity.getString(R.string.hbrecipes2)
                                                    + "/commoncodes/addrecipe.php").buildUpon()
                                                    .appendQueryParameter("email", email)
                                                    .appendQueryParameter("displayname", displayName)
                                                    .appendQueryParameter("photourl", photoUrl);
                                            EditText recipeNameField = activity.erecipename;
                                            if (recipeNameField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("erecipename");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("recipename",
                                                    recipeNameField.getText().toString())
                                                    .appendQueryParameter("imageurl", activity.imageUrl);
                                            EditText recipeServingsField = activity.eservings;
                                            if (recipeServingsField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("eservings");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("servings",
                                                    recipeServingsField.getText().toString());
                                            EditText recipeDurationField = activity.eduration;
                                            if (recipeDurationField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("eduration");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("duration",
                                                    recipeDurationField.getText().toString())
                                                    .appendQueryParameter("ingredients", ingredients)
                                                    .appendQueryParameter("directions", directions)
                                                    .appendQueryParameter("lang", lang);
                                            // Tags are sent under the key categories. Neither tags
                                            // nor calories are required, so both may be sent
                                            // empty.
                                            EditText tagsField = activity.englishtags;
                                            if (tagsField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("englishtags");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("categories",
                                                    tagsField.getText().toString());
                                            EditText caloriesField = activity.calories;
                                            if (caloriesField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("calories");
                                                throw null;
                                            }
                                            // nutritionalFactsText comes from the activity itself,
                                            // not from a field on this form.
                                            builder = request.appendQueryParameter("calories",
                                                    caloriesField.getText().toString())
                                                    .appendQueryParameter("nutritionalfacts", activity.nutritionalFactsText);
                                        } else {
                                            // existing recipe
                                            if (Intrinsics.areEqual(activity.imageUrl, "https://pictures.example/placeholder/noimage.jpg")) {
                                                // The stored URL is replaced only while it equals
                                                // the placeholder image URL. An already saved real
                                                // image therefore wins over whatever is in the URL
                                                // field.
                                                EditText urlField = activity.eurl;
                                                if (urlField == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("eurl");
                                                    throw null;
                                                }
                                                activity.imageUrl = urlField.getText().toString();
                                            }
                                            // The update request identifies the recipe by email
                                            // and id. Unlike the add request, it carries no
                                            // displayname, photourl or lang.
                                            Uri.Builder request = Uri.parse("https://cookhub.example/"
                                                    + activity.getString(R.string.hbrecipes2)
                                                    + "/commoncodes/updaterecipe.php").buildUpon()
                                                    .appendQueryParameter("email", email)
                                                    .appendQueryParameter("id", activity.recipeId);
                                            EditText recipeNameField = activity.erecipename;
                                            if (recipeNameField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("erecipename");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("recipename",
                                                    recipeNameField.getText().toString())
                                                    .appendQueryParameter("imageurl", activity.imageUrl);
                                            EditText recipeServingsField = activity.eservings;
                                            if (recipeServingsField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("eservings");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("servings",
                                                    recipeServingsField.getText().toString());
                                            EditText recipeDurationField = activity.eduration;
                                            if (recipeDurationField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("eduration");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("duration",
                                                    recipeDurationField.getText().toString())
                                                    .appendQueryParameter("ingredients", ingredients)
                                                    .appendQueryParameter("directions", directions);
                                            EditText tagsField = activity.englishtags;
                                            if (tagsField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("englishtags");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("categories",
                                                    tagsField.getText().toString());
                                            EditText caloriesField = activity.calories;
                                            if (caloriesField == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("calories");
                                                throw null;
                                            }
                                            builder = request.appendQueryParameter("calories",
                                                    caloriesField.getText().toString())
                                                    .appendQueryParameter("nutritionalfacts", activity.nutritionalFactsText);
                                        }
                                        String requestUrl = builder.build().toString();
                                        Intrinsics.checkNotNullExpressionValue(requestUrl, "parse(\"https://cookhub.ex\u2026      .build().toString()");
                                        URL url = null;
                                        try {
                                            url = new URL(requestUrl);
                                        } catch (MalformedURLException ignored) {
                                            // url stays null when the address is malformed
                                        }
                                        // The request runs on the IO dispatcher so the main thread
                                        // is not blocked. If URL construction failed, the null url
                                        // is passed in unchanged.
                                        Deferred upload = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoteTextLoader(url, null));
                                        // A second coroutine on the main dispatcher hands the
                                        // pending Deferred and the activity to addRecipeCoroutine.
                                        // Both coroutines run in the activity's lifecycleScope, so
                                        // they are cancelled when the activity is destroyed.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> AddRecipeCoroutineKt.addRecipeCoroutine(upload, activity, (Continuation) cont));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Duration 0 is Toast.LENGTH_SHORT. Execution gets here when any required field is
                // empty.
                Toast.makeText(activity, activity.getString(R.string.fill_fields), 0).show();
                return;
            }
            default: {
                // Sign-up branch: the stored values are read back as the four form fields and the
                // UserProfileActivity.
                EditText nameField = (EditText) owner;
                EditText emailField = (EditText) value1;
                EditText passwordField = (EditText) value2;
                EditText confirmField = (EditText) value3;
                UserProfileActivity activity = (UserProfileActivity) value4;
                Intrinsics.checkNotNullParameter(nameField, "$username");
                Intrinsics.checkNotNullParameter(emailField, "$useremail");
                Intrinsics.checkNotNullParameter(passwordField, "$userpass1");
                Intrinsics.checkNotNullParameter(confirmField, "$userpass2");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String name = nameField.getText().toString();
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                String confirm = confirmField.getText().toString();
                int messageId;
                // Checks run in a fixed order, and the first failure picks the message: an empty
                // field, then the email shape, then the password length, then the match. For
                // example, a filled form with email "ab" gets enter_valid_email even if the
                // passwords also differ.
                if (name.length() != 0 && email.length() != 0
                        && password.length() != 0 && confirm.length() != 0) {
                    // Only requires that the text contain an @ and a dot somewhere, in any order,
                    // so "x.y@z" passes.
                    if (StringsKt.contains(email, "@", false) && StringsKt.contains(email, ".", false)) {
                        // Both entries need at least 8 characters; "abc1234" has 7 and gets
                        // weak_password before the two entries are compared.
                        if (password.length() >= 8 && confirm.length() >= 8) {
                            if (Intrinsics.areEqual(password, confirm)) {
                                // 0 is View.VISIBLE, so the progress view is shown while the
                                // account request runs.
                                activity.getProgressView().setVisibility(0);
                                // The icon is picked by the upper-cased first letter of the name,
                                // so "maria" gives M.png. charAt(0) cannot fail because the name
                                // was checked non-empty above.
                                String iconUrl = "https://cookhub.example/images/profileicons/"
                                        + Character.toUpperCase(name.charAt(0)) + ".png";
                                FirebaseAuth auth = activity.getAuth();
                                // Passing the activity scopes the listener to it, so the callback
                                // is removed if the activity stops before the task completes.
                                // ProfileSaveListener receives the name and icon URL for the step
                                // after sign-up.
                                auth.createUserWithEmailAndPassword(email, password)
                                        .addOnCompleteListener(activity, new ProfileSaveListener(activity, name, iconUrl, 0));
                                return;
                            }
                            messageId = R.string.passwords_not_match;
                        } else {
                            messageId = R.string.weak_password;
                        }
                    } else {
                        messageId = R.string.enter_valid_email;
                    }
                } else {
                    messageId = R.string.fill_the_fields;
                }
                // Shows the message from the first failed check, with short duration.
                Toast.makeText(activity, activity.getString(messageId), 0).show();
                return;
            }
        }
    }
}
