/*
 * Handles the completion of a Task in one of four ways chosen by kind, and casts target to match.
 * Kind 0 shows an uploaded recipe image in AddMyRecipeActivity. Kind 1 sends an uploaded image's
 * address, together with the user's details, to the backend from DetailActivity. Kind 2 records
 * the notification flag through a preferences editor, and any other kind cancels a
 * ScheduledFuture. A target that does not match kind fails with ClassCastException.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;
import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Pattern;

import androidx.lifecycle.LifecycleOwnerKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TaskCompleteHandler implements OnCompleteListener {

    public final int kind;

    public final Object target;

    public TaskCompleteHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                AddMyRecipeActivity addMyRecipeActivity = (AddMyRecipeActivity) this.target;
                Intrinsics.checkNotNullParameter(addMyRecipeActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // A successful task's result is the image Uri. Its string form is kept in
                    // imageUrl and then loaded into the preview with a cross-fade and automatic
                    // disk caching.
                    addMyRecipeActivity.imageUrl = ((Uri) task.getResult()).toString();
                    addMyRecipeActivity.getRecipeImage().setVisibility(View.VISIBLE);

                    RequestBuilder imageRequest = Glide.with(addMyRecipeActivity).load(addMyRecipeActivity.imageUrl);
                    DrawableTransitionOptions crossFade = DrawableTransitionOptions.withCrossFade();
                    imageRequest.transition(crossFade).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(addMyRecipeActivity.getRecipeImage());

                    addMyRecipeActivity.getProgressBar().setVisibility(View.GONE);
                    return;
                }
                // The failure path hides the progress bar too, so both outcomes leave the spinner
                // off.
                addMyRecipeActivity.getProgressBar().setVisibility(View.GONE);
                Toast.makeText(addMyRecipeActivity, addMyRecipeActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                DetailActivity detailActivity = (DetailActivity) this.target;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    Uri imageUri = (Uri) task.getResult();
                    SharedPreferences preferences = detailActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(preferences, "this@DetailActivity.getS\u2026ces(\"pref\", MODE_PRIVATE)");
                    String email = preferences.getString("email", "");
                    String displayName = preferences.getString("displayname", "");
                    Intrinsics.checkNotNull(displayName);
                    // The display name is rewritten before sending: "&" becomes "and", double
                    // quotes become single quotes, "@" becomes "at" and newlines become "<br>".
                    // For example, Ann & "Bo"@home becomes Ann and 'Bo'athome.
                    Pattern compile = Pattern.compile("&");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                    String replacement = "and";
                    String replaced = compile.matcher(displayName).replaceAll(replacement);
                    Intrinsics.checkNotNullExpressionValue(replaced, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                    String userName = Pattern.compile("\n").matcher(Pattern.compile("@").matcher(Pattern.compile("\"").matcher(replaced).replaceAll("'")).replaceAll("at")).replaceAll("<br>");
                    String photoUrl = preferences.getString("photourl", "");
                    Uri.Builder buildUpon = Uri.parse("https://backend.example/uploads/userimage2.php").buildUpon();
                    String recipeId = detailActivity.id;
                    // An unset id or lang throws UninitializedPropertyAccessException instead of
                    // sending a request without that value.
                    if (recipeId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("id");
                        throw null;
                    }
                    // appendQueryParameter percent-encodes each value, so spaces or "&" in the
                    // email or photo address do not split the query.
                    Uri.Builder withUser = buildUpon.appendQueryParameter("id", recipeId).appendQueryParameter("imageurl", imageUri.toString()).appendQueryParameter("username", userName).appendQueryParameter("usermail", email).appendQueryParameter("userphoto", photoUrl);
                    String lang = detailActivity.lang;
                    if (lang == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lang");
                        throw null;
                    }
                    String requestUrl = withUser.appendQueryParameter("lang", lang).build().toString();
                    Intrinsics.checkNotNullExpressionValue(requestUrl, "parse(\"https://backend.e\u2026      .build().toString()");
                    URL url = null;
                    // A malformed address leaves url null, and DetailRequest is still started with
                    // that null value.
                    try {
                        url = new URL(requestUrl);
                    } catch (MalformedURLException unused) {
                    }
                    // The request runs with async on the IO dispatcher in the activity's lifecycle
                    // scope. A second coroutine on the main dispatcher receives the Deferred so
                    // the result is handled on the UI thread, and both are cancelled along with
                    // that scope.
                    Deferred deferred = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(detailActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DetailRequest(url, (Continuation) null));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(detailActivity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> DetailUploadCoroutineKt.detailUploadCoroutine(deferred, detailActivity, (Continuation) cont));
                    return;
                }
                detailActivity.getProgressBar().setVisibility(View.GONE);
                Toast.makeText(detailActivity, detailActivity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
                Intrinsics.checkNotNullParameter(task, "task");
                // Only a successful task writes notification 0, and commit writes it
                // synchronously. A failed task leaves the preference unchanged.
                if (task.isSuccessful()) {
                    editor.putInt("notification", 0);
                    editor.commit();
                    return;
                }
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }
}
