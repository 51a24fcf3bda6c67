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
import runtime.RuntimeHelpers;
import text.StringUtils;

public final class FormSubmitListener implements View.OnClickListener{
    public final int mode;
    public final KeyEvent.Callback owner;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;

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
                RuntimeHelpers.checkParameterNotNull(activity, "this$0");
                RuntimeHelpers.checkParameterNotNull(email, "$email");
                RuntimeHelpers.checkParameterNotNull(displayName, "$displayname");
                RuntimeHelpers.checkParameterNotNull(photoUrl, "$photourl");
                RuntimeHelpers.checkParameterNotNull(lang, "$lang");
                EditText directionsField = activity.edirections;
                if (directionsField == null) {
                    RuntimeHelpers.throwUninitialized("edirections");
                    throw null;
                }
                String directionsInput = directionsField.getText().toString();
                Pattern directionsPattern = Pattern.compile("\n");
                RuntimeHelpers.checkExpressionNotNull(directionsPattern, "compile(pattern)");
                RuntimeHelpers.checkParameterNotNull(directionsInput, "input");
                String directions = directionsPattern.matcher(directionsInput).replaceAll("<br>");
                RuntimeHelpers.checkExpressionNotNull(directions, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                EditText ingredientsField = activity.eingredients;
                if (ingredientsField == null) {
                    RuntimeHelpers.throwUninitialized("eingredients");
                    throw null;
                }
                String ingredientsInput = ingredientsField.getText().toString();
                Pattern ingredientsPattern = Pattern.compile("\n");
                RuntimeHelpers.checkExpressionNotNull(ingredientsPattern, "compile(pattern)");
                RuntimeHelpers.checkParameterNotNull(ingredientsInput, "input");
                String ingredients = ingredientsPattern.matcher(ingredientsInput).replaceAll("<br>");
                RuntimeHelpers.checkExpressionNotNull(ingredients, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                if (directions.length() != 0 && ingredients.length() != 0) {
                    EditText nameField = activity.erecipename;
                    if (nameField == null) {
                        RuntimeHelpers.throwUninitialized("erecipename");
                        throw null;
                    }
                    if (nameField.getText().toString().length() != 0) {
                        EditText servingsField = activity.eservings;
                        if (servingsField == null) {
                            RuntimeHelpers.throwUninitialized("eservings");
                            throw null;
                        }
                        if (servingsField.getText().toString().length() != 0) {
                            EditText durationField = activity.eduration;
                            if (durationField == null) {
                                RuntimeHelpers.throwUninitialized("eduration");
                                throw null;
                            }
                            if (durationField.getText().toString().length() != 0) {
                                EditText ingredientsCheckField = activity.eingredients;
                                if (ingredientsCheckField == null) {
                                    RuntimeHelpers.throwUninitialized("eingredients");
                                    throw null;
                                }
                                if (ingredientsCheckField.getText().toString().length() != 0) {
                                    EditText directionsCheckField = activity.edirections;
                                    if (directionsCheckField == null) {
                                        RuntimeHelpers.throwUninitialized("edirections");
                                        throw null;
                                    }
                                    if (directionsCheckField.getText().toString().length() != 0) {
                                        View createButton = activity.create;
                                        if (createButton == null) {
                                            RuntimeHelpers.throwUninitialized("create");
                                            throw null;
                                        }
                                        createButton.setClickable(false);
                                        Uri.Builder builder;
                                        if (RuntimeHelpers.valuesEqual(activity.recipeId, "")) {
                                            // new recipe
                                            if (RuntimeHelpers.valuesEqual(activity.imageUrl, "")) {
                                                EditText urlField = activity.eurl;
                                                if (urlField == null) {
                                                    RuntimeHelpers.throwUninitialized("eurl");
                                                    throw null;
                                                }
                                                activity.imageUrl = urlField.getText().toString();
                                            }
                                            Uri.Builder request = Uri.parse("https://cookhub.example/"
                                                    + activity.getString(R.string.hbrecipes2)
                                                    + "/commoncodes/addrecipe.php").buildUpon()
                                                    .appendQueryParameter("email", email)
                                                    .appendQueryParameter("displayname", displayName)
                                                    .appendQueryParameter("photourl", photoUrl);
                                            EditText recipeNameField = activity.erecipename;
                                            if (recipeNameField == null) {
                                                RuntimeHelpers.throwUninitialized("erecipename");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("recipename",
                                                    recipeNameField.getText().toString())
                                                    .appendQueryParameter("imageurl", activity.imageUrl);
                                            EditText recipeServingsField = activity.eservings;
                                            if (recipeServingsField == null) {
                                                RuntimeHelpers.throwUninitialized("eservings");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("servings",
                                                    recipeServingsField.getText().toString());
                                            EditText recipeDurationField = activity.eduration;
                                            if (recipeDurationField == null) {
                                                RuntimeHelpers.throwUninitialized("eduration");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("duration",
                                                    recipeDurationField.getText().toString())
                                                    .appendQueryParameter("ingredients", ingredients)
                                                    .appendQueryParameter("directions", directions)
                                                    .appendQueryParameter("lang", lang);
                                            EditText tagsField = activity.englishtags;
                                            if (tagsField == null) {
                                                RuntimeHelpers.throwUninitialized("englishtags");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("categories",
                                                    tagsField.getText().toString());
                                            EditText caloriesField = activity.calories;
                                            if (caloriesField == null) {
                                                RuntimeHelpers.throwUninitialized("calories");
                                                throw null;
                                            }
                                            builder = request.appendQueryParameter("calories",
                                                    caloriesField.getText().toString())
                                                    .appendQueryParameter("nutritionalfacts", activity.nutritionalFactsText);
                                        } else {
                                            // existing recipe
                                            if (RuntimeHelpers.valuesEqual(activity.imageUrl, "https://pictures.example/placeholder/noimage.jpg")) {
                                                EditText urlField = activity.eurl;
                                                if (urlField == null) {
                                                    RuntimeHelpers.throwUninitialized("eurl");
                                                    throw null;
                                                }
                                                activity.imageUrl = urlField.getText().toString();
                                            }
                                            Uri.Builder request = Uri.parse("https://cookhub.example/"
                                                    + activity.getString(R.string.hbrecipes2)
                                                    + "/commoncodes/updaterecipe.php").buildUpon()
                                                    .appendQueryParameter("email", email)
                                                    .appendQueryParameter("id", activity.recipeId);
                                            EditText recipeNameField = activity.erecipename;
                                            if (recipeNameField == null) {
                                                RuntimeHelpers.throwUninitialized("erecipename");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("recipename",
                                                    recipeNameField.getText().toString())
                                                    .appendQueryParameter("imageurl", activity.imageUrl);
                                            EditText recipeServingsField = activity.eservings;
                                            if (recipeServingsField == null) {
                                                RuntimeHelpers.throwUninitialized("eservings");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("servings",
                                                    recipeServingsField.getText().toString());
                                            EditText recipeDurationField = activity.eduration;
                                            if (recipeDurationField == null) {
                                                RuntimeHelpers.throwUninitialized("eduration");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("duration",
                                                    recipeDurationField.getText().toString())
                                                    .appendQueryParameter("ingredients", ingredients)
                                                    .appendQueryParameter("directions", directions);
                                            EditText tagsField = activity.englishtags;
                                            if (tagsField == null) {
                                                RuntimeHelpers.throwUninitialized("englishtags");
                                                throw null;
                                            }
                                            request = request.appendQueryParameter("categories",
                                                    tagsField.getText().toString());
                                            EditText caloriesField = activity.calories;
                                            if (caloriesField == null) {
                                                RuntimeHelpers.throwUninitialized("calories");
                                                throw null;
                                            }
                                            builder = request.appendQueryParameter("calories",
                                                    caloriesField.getText().toString())
                                                    .appendQueryParameter("nutritionalfacts", activity.nutritionalFactsText);
                                        }
                                        String requestUrl = builder.build().toString();
                                        RuntimeHelpers.checkExpressionNotNull(requestUrl, "parse(\"https://cookhub.ex\u2026      .build().toString()");
                                        URL url = null;
                                        try {
                                            url = new URL(requestUrl);
                                        } catch (MalformedURLException ignored) {
                                            // url stays null when the address is malformed
                                        }
                                        Deferred upload = RuntimeHelpers.startAsync(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), new RecipeUploadRequest(url, null), 2);
                                        RuntimeHelpers.startLaunch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), (scope, cont) -> AddRecipeCoroutineKt.addRecipeCoroutine(upload, activity, (Continuation) cont), 2);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.fill_fields), 0).show();
                return;
            }
            default: {
                EditText nameField = (EditText) owner;
                EditText emailField = (EditText) value1;
                EditText passwordField = (EditText) value2;
                EditText confirmField = (EditText) value3;
                UserProfileActivity activity = (UserProfileActivity) value4;
                RuntimeHelpers.checkParameterNotNull(nameField, "$username");
                RuntimeHelpers.checkParameterNotNull(emailField, "$useremail");
                RuntimeHelpers.checkParameterNotNull(passwordField, "$userpass1");
                RuntimeHelpers.checkParameterNotNull(confirmField, "$userpass2");
                RuntimeHelpers.checkParameterNotNull(activity, "this$0");
                String name = nameField.getText().toString();
                String email = emailField.getText().toString();
                String password = passwordField.getText().toString();
                String confirm = confirmField.getText().toString();
                int messageId;
                if (name.length() != 0 && email.length() != 0
                        && password.length() != 0 && confirm.length() != 0) {
                    if (StringUtils.contains(email, "@") && StringUtils.contains(email, ".")) {
                        if (password.length() >= 8 && confirm.length() >= 8) {
                            if (RuntimeHelpers.valuesEqual(password, confirm)) {
                                activity.getProgressView().setVisibility(0);
                                String iconUrl = "https://cookhub.example/images/profileicons/"
                                        + Character.toUpperCase(name.charAt(0)) + ".png";
                                FirebaseAuth auth = activity.getAuth();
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
                Toast.makeText(activity, activity.getString(messageId), 0).show();
                return;
            }
        }
    }
}
