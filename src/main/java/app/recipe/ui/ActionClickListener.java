/*
 * Turns one View click into one of eleven actions, chosen by actionKind, and casts the shared
 * target object to the type that action needs. The pair is stored once and read on every click, so
 * a caller must match each kind with a target of the right runtime type or the cast throws
 * ClassCastException at click time. Several actions read activity properties that must be assigned
 * before the click; an unassigned one throws the uninitialized-property error and the action
 * stops. The actions start another activity, finish the current one, hand a built request URL to
 * the activity, or open a themed dialog.
 */
package app.recipe.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.AddMyRecipeActivity;
import com.melvonex.burgerandpizzarecipes.CommentsActivity;
import com.melvonex.burgerandpizzarecipes.GridActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipesGridActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity;
import com.melvonex.burgerandpizzarecipes.ShoppinglistActivity;
import com.melvonex.burgerandpizzarecipes.VideoGridActivity;
import com.melvonex.burgerandpizzarecipes.VideoSearchActivity;
import com.melvonex.burgerandpizzarecipes.VideosActivity;
import com.melvonex.burgerandpizzarecipes.VideosBookmarkedActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.AppUpdateManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

// Generic click-listener; subtype selected by `actionKind`.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 through 10 each expect a different target type; any other
     * value does nothing.
     */
    public final int actionKind;
    /**
     * Receiver for the chosen action; its type must match actionKind, e.g. kind 3 needs a
     * MyRecipesGridActivity and kind 5 a ContentAdapter.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched kind and target only fails when the click arrives.
     */
    public ActionClickListener(Object target, int actionKind) {
        this.actionKind = actionKind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case casts target first, so a wrong type fails before any view, intent or
        // preference is touched.
        switch (actionKind) {
            case 0:
                AddMyRecipeActivity addActivity = (AddMyRecipeActivity) target;
                int CODE_PICK = AddMyRecipeActivity.CODE_PICK;
                // Throws if target is null, so a null target also stops the branch before any side
                // effect.
                Intrinsics.checkNotNullParameter(addActivity, "this$0");

                View orLabel = addActivity.or;
                if (orLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("or");
                    throw null;
                }
                // The or label and URL field are hidden before any permission check, so they stay
                // hidden even when this click only shows the permission prompt.
                orLabel.setVisibility(View.GONE);

                View urlInput = addActivity.eurl;
                if (urlInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eurl");
                    throw null;
                }
                urlInput.setVisibility(View.GONE);

                // From API 33 the media-images permission stands in for the storage permissions,
                // so the list to check depends on the running SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permission = {"android.permission.READ_MEDIA_IMAGES"};
                    ArrayList permissionsList = new ArrayList();
                    int i = 0;
                    int len = permission.length;
                    while (i < len) {
                        String permissionName = permission[i];
                        boolean hasPermission = ContextCompat.checkSelfPermission(addActivity, permissionName) == PackageManager.PERMISSION_GRANTED;
                        if(!hasPermission ) {
                            permissionsList.add(permissionName);
                        }
                        i++;
                    }
                    if(!(permissionsList.isEmpty())){
                        // Request code 2 goes to the activity's permission result callback; this
                        // click does not open the picker afterwards, so the picker only opens on a
                        // click made while everything is already granted.
                        ActivityCompat.requestPermissions(addActivity, (String[]) permissionsList.toArray(new String[0]), 2);
                    }
                    else
                    {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction("android.intent.action.PICK");
                        // The chooser wraps an ACTION_PICK for any image type, and the picked
                        // result comes back to the activity under pickImageRequestCode.
                        addActivity.startActivityForResult(Intent.createChooser(intent, addActivity.getString(R.string.select_photo)), addActivity.pickImageRequestCode);
                    }

                }
                else {
                    String[] permission = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    ArrayList permissionsList = new ArrayList();
                    int i = 0;
                    int len = permission.length;
                    // Collects only permissions not yet granted; e.g. if read is granted but write
                    // is not, the list holds just write and only that one is requested.
                    while (i < len) {
                        String permissionName = permission[i];
                        boolean hasPermission = ContextCompat.checkSelfPermission(addActivity, permissionName) == PackageManager.PERMISSION_GRANTED;
                        if(!hasPermission ) {
                            permissionsList.add(permissionName);
                        }
                        i++;
                    }
                    if(!(permissionsList.isEmpty())){
                        ActivityCompat.requestPermissions(addActivity, (String[]) permissionsList.toArray(new String[0]), 2);
                    }
                    else
                    {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction("android.intent.action.PICK");
                        addActivity.startActivityForResult(Intent.createChooser(intent, addActivity.getString(R.string.select_photo)), addActivity.pickImageRequestCode);
                    }
                }
                break;

            case 1:
                CommentsActivity commentsActivity = (CommentsActivity) target;
                int MAX_LENGTH = CommentsActivity.MAX_LENGTH;
               Intrinsics.checkNotNullParameter(commentsActivity, "this$0");

                EditText messageEditText = commentsActivity.messageEdit;
                if (messageEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageEdittext");
                    throw null;
                }
                String message = messageEditText.getText().toString();

                // Empty input and the literal text null are both rejected with a toast, and
                // nothing is sent.
                if (Intrinsics.areEqual(message, "") || Intrinsics.areEqual(message, "null")) {
                    Toast.makeText(commentsActivity, commentsActivity.getString(R.string.type_something), Toast.LENGTH_SHORT).show();
                } else {
                    // Sanitising runs in order: & becomes and, double quotes become single quotes,
                    // @ becomes at, newlines become <br>; e.g. Tom & "Ann" followed by a newline
                    // and hi becomes Tom and 'Ann'<br>hi.
                    Pattern pattern = Pattern.compile("&");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                    Intrinsics.checkNotNullParameter(message, "input");
                    String withAnd = pattern.matcher(message).replaceAll("and");
                    Intrinsics.checkNotNullExpressionValue(withAnd, "nativePattern.matcher(in…).replaceAll(replacement)");
                    String withQuotes = Pattern.compile("\"").matcher(withAnd).replaceAll("'");
                    String withAt = Pattern.compile("@").matcher(withQuotes).replaceAll("at");
                    String withBreaks = Pattern.compile("\n").matcher(withAt).replaceAll("<br>");

                    // Every value is added with appendQueryParameter, which percent-encodes it, so
                    // the sanitised message, names and ids all travel as query parameters of a
                    // single URL string.
                    Uri.Builder builder = Uri.parse("https://recipes.example/" + commentsActivity.getString(R.string.hbrecipes2) + "/commoncodes/communitypost2.php").buildUpon();
                    // displayName, photoUrl and recipeId must each be set before the click; any
                    // unset one throws and no request is handed off.
                    String displayName = commentsActivity.displayName;
                    if (displayName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("displayname");
                        throw null;
                    }
                    Uri.Builder withName = builder.appendQueryParameter("name", displayName);
                    String photoUrl = commentsActivity.photoUrl;
                    if (photoUrl == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("photourl");
                        throw null;
                    }
                    Uri.Builder withAppName = withName.appendQueryParameter("photourl", photoUrl).appendQueryParameter("email", commentsActivity.getEmail()).appendQueryParameter("appname", commentsActivity.getString(R.string.appname));
                    String recipeId = commentsActivity.recipeId;
                    if (recipeId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recipeid");
                        throw null;
                    }
                    String msg = withAppName.appendQueryParameter("recipeid", recipeId).appendQueryParameter("msg", withBreaks).appendQueryParameter("lang", commentsActivity.getLang()).build().toString();
                    Intrinsics.checkNotNullExpressionValue(msg, "parse(\"https://recipes.ex…      .build().toString()");

                    // The progress view is shown before the hand-off and the field is cleared
                    // right after, so a second tap finds an empty field and only gets the toast.
                    commentsActivity.getProgressView().setVisibility(View.VISIBLE);
                    commentsActivity.postComment(msg);

                    TextView messageView = commentsActivity.messageEdit;
                    if (messageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageEdittext");
                        throw null;
                    }
                    messageView.setText("");
                }

                break;

            case 2:
                AppUpdateManager updateManager = (AppUpdateManager) target;
                Intrinsics.checkNotNullParameter(updateManager, "$appUpdateManager");
                // Installs a downloaded update; the returned Task is not observed.
                updateManager.completeUpdate();

                break;

            case 3:
                MyRecipesGridActivity gridActivity = (MyRecipesGridActivity) target;
                Intrinsics.checkNotNullParameter(gridActivity, "this$0");

                // The grid is finished before the editor starts, so going back from the editor
                // does not return to this grid instance.
                gridActivity.finish();
                Intent intent = new Intent(gridActivity, AddMyRecipeActivity.class);
                gridActivity.startActivity(intent);
                break;

            case 4:
                RecipeStoreActivity storeActivity = (RecipeStoreActivity) target;
                int GRID_COLUMNS = RecipeStoreActivity.GRID_COLUMNS;
                Intrinsics.checkNotNullParameter(storeActivity, "this$0");

                // Builds a pipe-separated id list with a trailing separator; e.g. chosen ids 4 and
                // 9 give 4|9|, and an empty chosen list gives an empty obj value.
                String ids = "";
                Iterator it = storeActivity.chosenList.iterator();
                while (it.hasNext()) {
                    FridgeItem item = (FridgeItem) it.next();
                    ids = new StringBuilder(ids).append(item.id).append('|').toString();
                }

                // lang and region are read next and must both be set, otherwise the
                // uninitialized-property error stops the branch before GridActivity starts.
                StringBuilder urlBuilder = new StringBuilder("https://recipes.example/").append(storeActivity.getString(R.string.hbrecipes2)).append("/commoncodes/fridgeprocess2.php").append("?obj=").append(ids).append("&lang=");
                String lang = storeActivity.lang;
                if (lang == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lang");
                    throw null;
                }
                StringBuilder withLang = urlBuilder.append(lang).append("&region=");
                String region = storeActivity.region;
                if (region == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("region");
                    throw null;
                }
                String url = withLang.append(region).toString();
                Intent gridIntent = new Intent(storeActivity, GridActivity.class);
                gridIntent.putExtra("url", url);
                gridIntent.putExtra("pageTitle", storeActivity.getString(R.string.kitchen_store));
                // GridActivity gets the built URL, the store title and sortable set to no, all as
                // string extras.
                gridIntent.putExtra("sortable", "no");
                storeActivity.startActivity(gridIntent);

                break;

            case 5:
                ContentAdapter contentAdapter = (ContentAdapter) target;
                Intrinsics.checkNotNullParameter(contentAdapter, "this$0");

                // Adapters start activities through the Activity they hold, since the adapter
                // itself is not a Context.
                Activity activity = contentAdapter.activity;
                Intent shoppingIntent = new Intent(activity, ShoppinglistActivity.class);
                activity.startActivity(shoppingIntent);
                break;

            case 6:
               SearchResultsAdapter resultsAdapter = (SearchResultsAdapter) target;
               Intrinsics.checkNotNullParameter(resultsAdapter, "this$0");

               Activity searchActivity = resultsAdapter.activity;
               Intent videoSearchIntent = new Intent(searchActivity, VideoSearchActivity.class);
               videoSearchIntent.putExtra("search", resultsAdapter.search);
               searchActivity.startActivity(videoSearchIntent);
               break;

            case 7:
               RecommendedVideoAdapter videoAdapter = (RecommendedVideoAdapter) target;
                Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
                Activity videoActivity = videoAdapter.activity;
                videoActivity.startActivity(new Intent(videoActivity, VideoGridActivity.class));
               break;

            case 8:
                final ShoppinglistActivity shoppingActivity = (ShoppinglistActivity) target;
                int DEFAULT_VALUE = ShoppinglistActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(shoppingActivity, "this$0");

                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(shoppingActivity);
                View inflate = layoutInflaterAndroid.inflate(R.layout.dialogbox_ingredient, (ViewGroup) null);
                Intrinsics.checkNotNullExpressionValue(inflate, "factory.inflate(R.layout…alogbox_ingredient, null)");
                View ingredientView = inflate.findViewById(R.id.ingredient);
                // The cast assumes the ingredient view in this layout is an EditText; that same
                // EditText and activity go to the positive-button listener with kind 1.
                final EditText editText = (EditText) ingredientView;
                SharedPreferences itemName = shoppingActivity.getSharedPreferences("pref", Context.MODE_PRIVATE);

                Intrinsics.checkNotNullExpressionValue(itemName, "this.getSharedPreferences(\"pref\", MODE_PRIVATE)");
                SharedPreferences prefs = itemName;
                // The dialog theme follows the stored theme preference: only DarkTheme picks the
                // black dialog style, while the default AppTheme or any other stored value picks
                // the white one.
                int themeMode = prefs.getInt("theme", R.style.AppTheme);
                int dialogTheme = themeMode == R.style.DarkTheme ? R.style.MyAlertDialogThemeblack : R.style.MyAlertDialogThemewhite;
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(shoppingActivity, dialogTheme);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contextThemeWrapper);
                alertDialogBuilder.setView(inflate);
                alertDialogBuilder.setTitle(shoppingActivity.getString(R.string.add_ing));
                alertDialogBuilder.setPositiveButton(R.string.add, new DialogClickListener(editText, shoppingActivity, 1));
                alertDialogBuilder.show();
                break;

            case 9:
                VideosActivity videosActivity = (VideosActivity) target;
                int TAB_VIDEOS = VideosActivity.TAB_VIDEOS;
                Intrinsics.checkNotNullParameter(videosActivity, "this$0");

                Intent bookmarksIntent = new Intent(videosActivity, VideosBookmarkedActivity.class);
                videosActivity.startActivity(bookmarksIntent);
                break;

            case 10:
                VideosBookmarkedActivity bookmarkedActivity = (VideosBookmarkedActivity) target;
                int LIGHT_THEME_MODE = VideosBookmarkedActivity.LIGHT_THEME_MODE;
                Intrinsics.checkNotNullParameter(bookmarkedActivity, "this$0");

                // Finishing returns the user to whatever activity lies beneath this one in the
                // back stack.
                bookmarkedActivity.finish();
                break;

        }
    }
}
