/*
 * Routes every click on the recipe detail screen to one DetailActivity behaviour, chosen by the
 * action code given at construction. It reads the activity's recipe fields, its local favourites
 * database and the shared "pref" preferences. Codes 0 and 1 open the image and unit-chart dialogs,
 * 2 toggles the recipe as a favourite both locally and on the server, and 3 opens the report form.
 * Codes 4 and 5 require a non-empty stored display name before picking a photo or opening reviews,
 * and any other code opens the favourites list. The favourite snackbar's action uses code 6 to
 * reach that last case.
 */
package app.recipe.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.melvonex.burgerandpizzarecipes.CommentsActivity;
import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.FavoritesActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Handles all click events in the detail Recipe activity
 */
public final class DetailActionListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; every value outside 0 to 5 falls through to the favourites
     * screen.
     */
    public final int action;
    public final DetailActivity activity;


    public DetailActionListener(DetailActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view ) {
        final int action = this.action;
        final DetailActivity activity = this.activity ;
        switch(action){
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String imageUrl = activity.imageUrl;
                // A null URL throws instead of opening an empty preview, so this action needs the
                // image URL to be set first.
                if (imageUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageurl");
                    throw null;
                }
                final Dialog previewDialog = new Dialog(activity);
                previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                previewDialog.setContentView(R.layout.dialogbox_photo_preview3);
                // Glide loads and scales the image asynchronously to fit inside the dialog's view,
                // so the dialog can be shown before the image arrives.
                Glide.with(activity).load(imageUrl).centerInside().into((ImageView) previewDialog.findViewById(R.id.previewImageview));
                Window window = previewDialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves only the photo layout visible, with
                    // no dialog frame around it.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                previewDialog.show();
                break;

            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                // Passing null as the parent inflates the chart without attaching it, which leaves
                // the dialog to host it.
                alert.setView(LayoutInflater.from(activity).inflate(R.layout.dialogbox_unitchart, null));
                alert.show();
                break;

            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Snackbar snackbar = null;
                // A count above zero in the local database means the recipe is already a
                // favourite, so the click removes it; recipeId must be a decimal integer or
                // parseInt throws.
                if(activity.getDatabase().countRecipe(Integer.parseInt(activity.recipeId)) > 0) {
                    activity.getFavoriteImageView().setImageResource(R.drawable.favr);
                    activity.getDatabase().deleteRecipe(Integer.parseInt(activity.recipeId));
                    // The removal is reported to the server with only the recipe id, whereas the
                    // add request below also sends the device's Android ID.
                    activity.loadUrl("https://backend.example/" + activity.getString(R.string.hbrecipes2) + "/commoncodes/favoriteminus.php?recipeid=" + activity.recipeId);
                    snackbar = Snackbar.make(activity.parentLayout, activity.getString(R.string.favoriteremoved), Snackbar.LENGTH_SHORT);
                }
                else {
                    // The icon switches before the database write and the network request, so the
                    // change shows at once.
                    activity.getFavoriteImageView().setImageResource(R.drawable.favrg);
                    // Every displayed recipe field is stored locally, not just the id.
                    activity.getDatabase().insertRecipe(Integer.parseInt(activity.recipeId), activity.recipeName, activity.imageUrl, activity.duration, activity.ingredients, activity.directions, activity.servings, activity.calories, activity.nutritionalFacts);
                    String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                    activity.loadUrl("https://backend.example/" + activity.getString(R.string.hbrecipes2) + "/commoncodes/favoriteadd.php?userid=" + androidId + "&recipeid=" + activity.recipeId);
                    SharedPreferences ratePrefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(ratePrefs, "this.getSharedPreferences(\"pref\", MODE_PRIVATE)");
                    // ratevar counts favourite additions toward the rating prompt and is read as 1
                    // when it has never been stored.
                    final int rateCount = ratePrefs.getInt("ratevar", 1);
                    // A counter of 0 means the rating prompt is switched off
                    if (rateCount != 0) {
                        // Traced from the default: the first add reads 1 and stores 2, the second
                        // reads 2 and stores 3, and the third reads 3 and shows the dialog; this
                        // branch does not write ratevar, so any later value comes from the
                        // dialog's listeners.
                        if(rateCount % 3 == 0) {
                            final int i4 = 0;
                            final AlertDialog.Builder rateDialog = new AlertDialog.Builder(activity);
                            rateDialog.setTitle(activity.getString(R.string.love_using));
                            rateDialog.setMessage(activity.getString(R.string.enjoyed_using) + activity.getString(R.string.toolbarname) + activity.getString(R.string.would_you_rate));
                            rateDialog.setNeutralButton(R.string.later, new ProfileDialogListener(0));
                            // Never and Rate now share RatingClickListener, told apart by 0 and 1,
                            // while Later uses a separate listener.
                            rateDialog.setNegativeButton(R.string.never, new RatingClickListener(activity, i4));

                            rateDialog.setPositiveButton(R.string.rate_now, new RatingClickListener(activity, 1));
                            rateDialog.show();

                        }
                        else {
                            final SharedPreferences.Editor editor2 = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
                            Intrinsics.checkNotNullExpressionValue(editor2, "this.getSharedPreference\u2026ef\", MODE_PRIVATE).edit()");
                            editor2.putInt("ratevar", rateCount + 1);
                            // commit writes synchronously, so the new count is stored before the
                            // next click reads it.
                            editor2.commit();
                        }
                    }
                    Snackbar addedSnackbar = Snackbar.make(activity.parentLayout, activity.getString(R.string.favoriteadded), Snackbar.LENGTH_SHORT);
                    // The snackbar action reuses this class with code 6, which reaches the default
                    // branch and opens the favourites screen.
                    addedSnackbar.setAction(activity.getString(R.string.favviewall), new DetailActionListener(activity, 6));
                    snackbar = addedSnackbar;
                }
                // Both branches assign snackbar, so it is never null at this point.
                snackbar.show();
                break;

            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The views themselves go to RecipeReportDialogListener rather than their values,
                // because the reason and feedback are read only when Report is pressed.
                final View dialogView1 = LayoutInflater.from(activity).inflate(R.layout.dialogbox_report_recipe, null);
                Intrinsics.checkNotNullExpressionValue(dialogView1, "factory.inflate(R.layout…gbox_report_recipe, null)");
                final EditText comments = (EditText) dialogView1.findViewById(R.id.feedback);
                final RadioGroup reasonGroup = (RadioGroup) dialogView1.findViewById(R.id.radioGroup1);
                AlertDialog.Builder reportDialog = new AlertDialog.Builder(activity);
                reportDialog.setView(dialogView1);
                reportDialog.setTitle(activity.getString(R.string.report_a_problem));
                reportDialog.setPositiveButton(R.string.report,new RecipeReportDialogListener(reasonGroup,dialogView1,activity,comments,0));
                reportDialog.show();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SharedPreferences signInPrefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(signInPrefs, "this@DetailActivity.getS…ces(\"pref\", MODE_PRIVATE)");
                // An empty or missing display name is treated as signed out, and the user is sent
                // to the profile screen instead of the picker.
                if (Intrinsics.areEqual(signInPrefs.getString("displayname", ""), "")) {
                    Toast.makeText(activity, activity.getString(R.string.please_sign_in), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, UserProfileActivity.class));
                }
                else {
                    Intent pickIntent;
                    // From Android 13 (TIRAMISU) on, image access needs READ_MEDIA_IMAGES; older
                    // versions check the two storage permissions instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES"};
                        final ArrayList missingMedia = new ArrayList();
                        final String mediaPermission = mediaPermissions[0];
                        final int mediaGranted = ContextCompat.checkSelfPermission(activity, mediaPermission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                        // With a single permission this equals mediaGranted: 1 when granted and 0
                        // otherwise.
                        final int allMediaGranted = mediaGranted & 1;
                        if (mediaGranted == 0) {
                            missingMedia.add(mediaPermission);
                        }
                        if (allMediaGranted == 0) {
                            // Request code 2 identifies this request in the activity's permission
                            // result, and returning here means the picker is not opened on this
                            // click.
                            ActivityCompat.requestPermissions(activity, (String[]) missingMedia.toArray(new String[0]), 2);
                            return;
                        }
                        pickIntent = new Intent();
                    }
                    else {
                        final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        final ArrayList missingStorage = new ArrayList();
                        int allStorageGranted = 1;
                        for (int j = 0; j < 2; j++) {
                            final String storagePermission = storagePermissions[j];
                            final int storageGranted = ContextCompat.checkSelfPermission(activity, storagePermission) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
                            // ANDing keeps 1 only if every permission is granted; for example,
                            // READ granted and WRITE denied gives 1 & 0 = 0, and only WRITE is
                            // added to the list.
                            allStorageGranted &= storageGranted;
                            if (storageGranted == 0) {
                                missingStorage.add(storagePermission);
                            }
                        }
                        if (allStorageGranted == 0) {
                            ActivityCompat.requestPermissions(activity, (String[]) missingStorage.toArray(new String[0]), 2);
                            return;
                        }
                        pickIntent = new Intent();
                    }
                    pickIntent.setType("image/*");
                    pickIntent.setAction("android.intent.action.PICK");
                    // The selected image is delivered to the activity's onActivityResult under
                    // pickImageRequestCode.
                    activity.startActivityForResult(Intent.createChooser(pickIntent, activity.getString(R.string.select_photo)), activity.pickImageRequestCode);
                }
                break;
            case 5:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final SharedPreferences reviewPrefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(reviewPrefs, "this@DetailActivity.getS…ces(\"pref\", MODE_PRIVATE)");
                Intent nextIntent = null;
                // The same sign-in gate as the photo action, but with a message specific to
                // reviews.
                if (Intrinsics.areEqual(reviewPrefs.getString("displayname", ""), "")) {
                    Toast.makeText(activity, activity.getString(R.string.sign_in_to_review), Toast.LENGTH_SHORT).show();
                    nextIntent = new Intent(activity, UserProfileActivity.class);
                }
                else {
                    nextIntent = new Intent(activity, CommentsActivity.class);
                    // CommentsActivity receives the page mode and this recipe's id as extras.
                    nextIntent.putExtra("frompage", "reviews");
                    nextIntent.putExtra("recipeid", activity.recipeId);
                }
                activity.startActivity(nextIntent);
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reached by the snackbar's code 6 and by any other code not matched above.
                activity.startActivity(new Intent(activity,FavoritesActivity.class));
                break;
        }
    }
}
