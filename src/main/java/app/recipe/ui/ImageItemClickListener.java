/*
 * Handles a dialog button for one image in the adapter's list: action 0 asks the server to delete
 * the image, and any other action opens DetailActivity for the image's recipe. The item is looked
 * up by the stored position when the button is pressed, so that position must still be valid in
 * adapter.list at that time. Deletion runs as an async request on the IO dispatcher, and its
 * Deferred is passed to a main-thread coroutine; both run in the activity's lifecycleScope.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeImagesActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.net.MalformedURLException;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageItemClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MyRecipeImagesAdapter adapter;
    public final int position;

    public ImageItemClickListener(MyRecipeImagesAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // deletes the image on the server
                String id = ((MyRecipeItem) this.adapter.list.get(this.position)).id;
                MyRecipeImagesActivity activity = this.adapter.activity;
                activity.getProgressBar().setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                sb.append("https://mealserver.example/hbrecipesvideos/imagedelete.php?usermail=");
                String email = activity.email;
                // email is a late-initialized property of the activity; if it was never set, the
                // uninitialized-property exception below is thrown and no request is sent.
                if (email != null) {
                    // Only the email is URL-encoded; the image id is appended as it is.
                    sb.append(Uri.encode(email)).append("&id=").append(id);
                    String deleteUrl = sb.toString();
                    URL urlValue = null;
                    // A malformed address leaves urlValue null, and that null is what the request
                    // object receives.
                    try {
                        urlValue = new URL(deleteUrl);
                    } catch (MalformedURLException e) {
                    }
                    // async starts at once on the IO dispatcher and returns a Deferred without
                    // blocking the click handler.
                    Deferred deleteJob = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecipeImageDeleteRequest(urlValue, null));
                    // The refresh coroutine gets the Deferred and the activity and runs on the
                    // main dispatcher, so its UI work happens on the main thread.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> MyRecipeImagesRefreshCoroutineKt.myRecipeImagesRefreshCoroutine(deleteJob, activity, (Continuation) cont));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("email");
                throw null;
            default:
                // opens the recipe that belongs to the image
                Activity activity2 = this.adapter.activity;
                // For recipe id 7 and language "en" the query ends in ?id=7&lang=en; the path
                // segment comes from the hbrecipes2 string resource.
                String imagedetailurl = "https://mealserver.example/" + activity2.getString(R.string.hbrecipes2) + "/commoncodes/searchdetails4.php?id=" + ((MyRecipeItem) this.adapter.list.get(this.position)).recipeId + "&lang=" + this.adapter.language;
                Intent intent = new Intent(activity2, DetailActivity.class);
                intent.putExtra("url", imagedetailurl);
                intent.putExtra("id", ((MyRecipeItem) this.adapter.list.get(this.position)).recipeId);
                intent.putExtra("lang", this.adapter.language);
                intent.putExtra("pageTitle", "");
                activity2.startActivity(intent);
                return;
        }
    }
}
