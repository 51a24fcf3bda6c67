/*
 * Handles two kinds of click, chosen by action, over four untyped fields whose meaning depends on
 * that code. Codes 0, 1 and 2 come from the detail, favourite detail and my-recipe detail screens.
 * On those screens, a user whose premium flag is 0 is sent to PurchaseActivity. Otherwise the
 * handler builds a WebView with a matching RecipeWebViewClient and an empty shared reference, and
 * gives them to a screen-specific coroutine launched on the IO dispatcher. Any other code treats
 * the fields as a FirebaseUser, a password field, UserProfileActivity and a dialog, and
 * re-authenticates that user with e-mail and password.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecipeActionListener implements View.OnClickListener{
    /**
     * Selects the branch and therefore how the four Object fields are cast; if action and the
     * objects passed do not match, the cast fails with ClassCastException.
     */
    public final int action;
    public final Object host ;
    /**
     * Holds the recipe name for codes 0 to 2, but the password EditText in the re-authentication
     * branch.
     */
    public final Object recipeName;
    /**
     * An ArrayList of ingredient data for codes 0 to 2, or the UserProfileActivity in the
     * re-authentication branch.
     */
    public final Object ingredients;
    /**
     * An ArrayList of direction data for codes 0 to 2, or the password AlertDialog in the
     * re-authentication branch.
     */
    public final Object directions;

    public RecipeActionListener(Object host, Object recipeName, Object ingredients, Object directions, int action){
        this.action = action;
        this.host = host;
        this.recipeName = recipeName;
        this.ingredients = ingredients;
        this.directions = directions;
    }

    @Override
    public final void onClick(View view){
        // One scope is shared by the three loader branches; the re-authentication branch does not
        // use it.
        final CoroutineScope scope = GlobalScope.INSTANCE;
        final int actionLocal = this.action;
            switch(actionLocal) {
                case 0: // Detail Activity
                    final String displayrecipename = (String) recipeName;
                    final DetailActivity activity = ((DetailActivity) host);
                    ArrayList ingredientsDataList = (ArrayList) ingredients;
                    ArrayList directionsDataList = (ArrayList) directions;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(displayrecipename, "$displayrecipename");
                    Intrinsics.checkNotNullParameter(ingredientsDataList, "$ingredientsDataList");
                    Intrinsics.checkNotNullParameter(directionsDataList, "$directionsDataList");

                    // A flag of 0 means not premium; any other value goes on to build the loader.
                    if (activity.premiumUser == 0) {
                        activity.startActivity(new Intent(activity, PurchaseActivity.class));
                        // A Toast duration of 0 is LENGTH_SHORT.
                        Toast.makeText(activity, activity.getString(R.string.purchase_to_use), 0).show();

                    }
                    else {
                        String imageUrl = activity.imageUrl;
                        // A null image URL throws before any WebView or coroutine is created.
                        if (imageUrl == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageurl");
                            throw null;
                        }
                        // The WebView is created here on the main thread, before the background
                        // coroutine starts, and is then passed into it.
                        WebView webView = new WebView(activity);
                        // Kind 0 selects the detail-screen behaviour of the client; kinds 1 and 2
                        // below do the same for the other two screens.
                        webView.setWebViewClient(new RecipeWebViewClient(activity, 0));

                        // The reference starts empty and is shared with the loader, which receives
                        // it as its first argument.
                        Ref.ObjectRef snapshot = new Ref.ObjectRef();

                        BitmapLoader loader = new BitmapLoader(snapshot, webView, imageUrl,ingredientsDataList,directionsDataList,displayrecipename,activity, null);

                        // Launches the loader on the Dispatchers.getIO() dispatcher within the global scope,
                        // so it is not tied to the activity's lifetime.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, loader);
                    }
                    break;

                case 1:
                    // Favorites Activity
                    final FavoriteDetailActivity activity1 = (FavoriteDetailActivity) host;
                    final String displayrecipename1 = (String)recipeName;
                    ArrayList ingredientsDataList1 = (ArrayList) ingredients;
                    ArrayList directionsDataList1 = (ArrayList) directions;
                    Intrinsics.checkNotNullParameter(activity1, "this$0");
                    Intrinsics.checkNotNullParameter(displayrecipename1, "$displayrecipename");
                    Intrinsics.checkNotNullParameter(ingredientsDataList1, "$ingredientsDataList");
                    Intrinsics.checkNotNullParameter(directionsDataList1, "$directionsDataList");
                    // The same premium gate as code 0, but read from the favourite screen's
                    // premiumUserFlag field.
                    if (activity1.premiumUserFlag == 0) {
                        activity1.startActivity(new Intent(activity1, PurchaseActivity.class));
                        Toast.makeText(activity1, activity1.getString(R.string.purchase_to_use), 0).show();
                    } else {
                        String favoriteImageUrl = activity1.imageUrl;
                        if (favoriteImageUrl == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageurl");
                            throw null;
                        }
                        WebView webView = new WebView(activity1);
                        webView.setWebViewClient(new RecipeWebViewClient(activity1, 1));
                        Ref.ObjectRef snapshot = new Ref.ObjectRef();

                        // Takes the same arguments in the same order as the detail-screen loader,
                        // filled with this screen's data.
                        ImagePreloadCoroutine corutine = new ImagePreloadCoroutine(snapshot, webView, favoriteImageUrl,
                            ingredientsDataList1, directionsDataList1, displayrecipename1,activity1, null);

                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, corutine);
                    }
                    break;

                case 2:
                    // My recipe detail activity
                    final MyRecipeDetailActivity activity2 = (MyRecipeDetailActivity) host;
                    final String displayrecipename2 = (String)recipeName;
                    final ArrayList ingredientsDataList2 = (ArrayList) ingredients;
                    final ArrayList directionsDataList2 = (ArrayList) directions;
                    Intrinsics.checkNotNullParameter(activity2, "this$0");
                    Intrinsics.checkNotNullParameter(displayrecipename2, "$displayrecipename");
                    Intrinsics.checkNotNullParameter(ingredientsDataList2, "$ingredientsDataList");
                    Intrinsics.checkNotNullParameter(directionsDataList2, "$directionsDataList");
                    if (activity2.premiumUserFlag == 0) {
                        activity2.startActivity(new Intent(activity2, PurchaseActivity.class));
                        Toast.makeText(activity2, activity2.getString(R.string.purchase_to_use), 0).show();
                    } else {
                        // This screen names its image field imageurl; a null value throws in the
                        // same way.
                        String myRecipeImageUrl = activity2.imageurl;
                        if (myRecipeImageUrl == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageurl");
                            throw null;
                        }

                        WebView webView = new WebView(activity2);
                        webView.setWebViewClient(new RecipeWebViewClient(activity2, 2));
                        Ref.ObjectRef snapshot = new Ref.ObjectRef();

                        RecipeImageLoader recipeImageLoader = new RecipeImageLoader(snapshot, webView, myRecipeImageUrl, ingredientsDataList2, directionsDataList2, displayrecipename2, activity2, null);

                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, recipeImageLoader);
                    }
                    break;

                default:
                    final FirebaseUser theCurrentUser = (FirebaseUser) host;
                    final EditText editname = (EditText) recipeName;
                    final UserProfileActivity activity5 = (UserProfileActivity) ingredients;
                    final androidx.appcompat.app.AlertDialog passwordDialog = (androidx.appcompat.app.AlertDialog) directions;
                    Intrinsics.checkNotNullParameter(theCurrentUser, "$theCurrentUser");
                    Intrinsics.checkNotNullParameter(editname, "$editname");
                    Intrinsics.checkNotNullParameter(activity5, "this$0");
                    Intrinsics.checkNotNullParameter(passwordDialog, "$passwordDialog");
                    // The user's e-mail must be non-null before the credential is built.
                    String email = theCurrentUser.getEmail();
                    Intrinsics.checkNotNull(email);
                    // The password is taken exactly as typed, without trimming.
                    String password = editname.getText().toString();
                    // The Firebase call completes asynchronously, and AuthResultListener with kind
                    // 0 receives the outcome along with the activity and the dialog.
                    theCurrentUser.reauthenticate(EmailAuthProvider.getCredential(email, password)).addOnCompleteListener(new AuthResultListener(activity5, passwordDialog, 0));
                    break;
            }
    }

}
