/*
 * Handles two kinds of click on the favorite-detail screen, chosen by the kind fixed at
 * construction. Kind 0 shows the inflated unit-chart layout in a dialog. Any other kind removes
 * the current recipe from favorites: it swaps the icon, deletes the local row by numeric id,
 * builds a removal URL carrying the id, starts the request on a background coroutine, hands the
 * pending result to a main-thread waiter and finishes the activity. Unset activity fields raise an
 * uninitialized-property error, checked in the order icon, database, id.
 */
package app.recipe.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.net.MalformedURLException;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoriteDetailActivity activity;
    /**
     * 0 selects the chart dialog; every other value selects favorite removal.
     */
    public final int kind;

    public FavoriteClickListener(FavoriteDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        FavoriteDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // The layout is inflated with a null parent, so its root layout params are not
                    // applied; the dialog built by the builder supplies the frame.
                    builder.setView(LayoutInflater.from(activity).inflate(R.layout.dialogbox_unitchart, null));
                    builder.show();
                    return;
                }
            default:
                {
                    // Remove from favorites locally, report it to the server, then close
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ImageView imageView = activity.favoriteImage;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.favr);
                        DatabaseHelper recipeDatabase = activity.database;
                        if (recipeDatabase != null) {
                            String recipeId = activity.recipeId;
                            if (recipeId != null) {
                                // parseInt throws NumberFormatException for a non-numeric id. That
                                // exception escapes onClick after the icon has already changed and
                                // before any request is sent.
                                recipeDatabase.deleteRecipe(Integer.parseInt(recipeId));
                                StringBuilder sb = new StringBuilder("https://foodbookrecipes.co.in/");
                                // The string resource supplies a path segment. For segment S and
                                // id 42, the URL ends in
                                // S/commoncodes/favoriteminus.php?recipeid=42.
                                sb.append(activity.getString(R.string.hbrecipes2));
                                sb.append("/commoncodes/favoriteminus.php?recipeid=");
                                // The id is read from the field a second time instead of reusing
                                // recipeId, so this read has its own null check.
                                String currentId = activity.recipeId;
                                if (currentId != null) {
                                    sb.append(currentId);
                                    String urlString = sb.toString();
                                    Intrinsics.checkNotNullParameter(urlString, "urlarg");
                                    URL url = null;
                                    try {
                                        // A malformed string leaves url null. The request is still
                                        // launched with that null value.
                                        url = new URL(urlString);
                                    } catch (MalformedURLException unused) {
                                    }
                                    // The request runs on a background dispatcher, and its result
                                    // is awaited on the main dispatcher without blocking this
                                    // click; both outlive this screen, which closes at once.
                                    Deferred deferred = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UrlTextRequest(url, null));
                                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> WaitCallCoroutineKt.waitCallCoroutine(deferred, (Continuation) cont));
                                    activity.finish();
                                    return;
                                }
                                // Reached only if the second read of recipeId finds null.
                                Intrinsics.throwUninitializedPropertyAccessException("id");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("id");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("db");
                        throw null;
                    }
                    // The error labels (favoriteImageview, db, id) differ from the Java field
                    // names, so stack traces show these labels.
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteImageview");
                    throw null;
                }
        }
    }
}
