/*
 * Shows one recipe received as JSON, fills its views, wires its actions and uploads photos the
 * user picks. onCreate reads the extras and, when a stored answer exists for the request URL,
 * parses and shows it before starting the network fetch. The fetch runs through DetailRequest and
 * its pending answer goes to DetailLoaderKt.loadData with the cache key and URL. parseRecipeJson
 * writes the recipe into the string fields and the photos list, and populateViews reads them, so a
 * parse must come first. The public fields and getters hold the state that the listeners and
 * adapters built in populateViews reach through this activity.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import app.recipe.ui.ClickDispatcher;
import app.recipe.ui.ContentAdapter;
import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.DetailActionListener;
import app.recipe.ui.DetailLoaderKt;
import app.recipe.ui.PhotoListAdapter;
import app.recipe.ui.RecipeActionListener;
import app.recipe.ui.StorageTaskContinuation;
import app.recipe.ui.StringPair;
import app.recipe.ui.TaskCompleteHandler;
import app.recipe.ui.DetailRequest;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

/**
 * Recipe detail screen. It is opened with the extras url (the searchdetails4 request), id, lang
 * and pageTitle, shows a cached copy of the answer at once and loads the fresh one through
 * DetailLoader; the buttons hand on to DetailActionListener, ClickDispatcher and
 * RecipeActionListener.
 */
public final class DetailActivity extends AppCompatActivity {
    public String url;
    public String recipeId;
    public String id;
    public String lang;
    public String pageTitle;
    public String imageUrl;
    public String recipeName;
    public String duration;
    public String ingredients;
    public String directions;
    public String servings;
    public String calories;
    public String nutritionalFacts;
    /**
     * Optional in the answer; it stays empty when the key is absent.
     */
    public String auther;
    /**
     * Users' photos as pairs of image URL and user name; each parse rebuilds it and
     * PhotoListAdapter shows it.
     */
    public final ArrayList<StringPair> photos = new ArrayList<>();
    public int premiumUser;
    /**
     * onActivityResult acts only on results that carry this request code.
     */
    public int pickImageRequestCode = 1;
    /**
     * 1 for the dark theme and 0 otherwise, as decided in onCreate.
     */
    public int themeMode;
    public View parentLayout;
    public WebView webView;
    public DatabaseHelper db;
    public ProgressBar progressBar;
    public ImageView favoriteImageView;
    public ImageView recipeImageview;
    public TextView recipenameTextview;
    public TextView durationTextview;
    public TextView servingsText;
    public TextView calorieText;
    public TextView ingredientCount;
    public TextView directionCount;
    public TextView directionsTextview;
    public RecyclerView ingredientList;
    public RecyclerView photoList;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        themeMode = SettingsActivity.darkTheme(this, preferences) ? 1 : 0;
        preferences.edit().putInt("theme", themeMode == 1 ? R.style.DarkTheme : R.style.AppTheme).commit();
        setTheme(themeMode == 1 ? R.style.DarkTheme : R.style.AppTheme);
        // Read once at creation; a change to the stored flag takes effect the next time the screen
        // opens.
        premiumUser = preferences.getInt("premiumuser", 0);

        setContentView(R.layout.activity_detail);
        // One helper serves both the response cache keyed by URL and the local favourites lookup.
        db = new DatabaseHelper(this);
        parentLayout = findViewById(android.R.id.content);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recipeImageview = (ImageView) findViewById(R.id.recipeImageview);
        recipenameTextview = (TextView) findViewById(R.id.recipenameTextview);
        durationTextview = (TextView) findViewById(R.id.durationTextview);
        servingsText = (TextView) findViewById(R.id.sertext);
        calorieText = (TextView) findViewById(R.id.calorytext);
        ingredientCount = (TextView) findViewById(R.id.ingredientcount);
        directionCount = (TextView) findViewById(R.id.directioncount);
        directionsTextview = (TextView) findViewById(R.id.directionsTextview);
        ingredientList = (RecyclerView) findViewById(R.id.ingredientlist);
        photoList = (RecyclerView) findViewById(R.id.photolist);
        favoriteImageView = (ImageView) findViewById(R.id.favoriteImageview);

        url = getIntent().getStringExtra("url");
        // valueOf turns a missing extra into the text "null"; the id must still be numeric,
        // because populateViews parses it for the favourite lookup.
        recipeId = String.valueOf(getIntent().getStringExtra("id"));
        // id and recipeId start out with the same value.
        id = recipeId;
        lang = String.valueOf(getIntent().getStringExtra("lang"));
        pageTitle = String.valueOf(getIntent().getStringExtra("pageTitle"));
        toolbar.setTitle(pageTitle);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ingredientList.setLayoutManager(new LinearLayoutManager(this));
        // User photos scroll sideways while ingredients are listed vertically.
        photoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The cached copy is shown at once; DetailLoader then only refreshes the cache.
        if (url != null && db.countStoredUrl(url) > 0) {
            parseRecipeJson(db.getResponse(url));
            populateViews();
        }
        // A missing or malformed url leaves target null and onCreate stops before any request; a
        // cached copy already shown stays on screen.
        URL target = null;
        try {
            target = new URL(url);
        } catch (MalformedURLException ignored) {
        }
        final URL requestUrl = target;
        if (requestUrl == null) {
            return;
        }
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // DetailRequest fetches on the IO dispatcher while loadData, launched on the main
        // dispatcher, awaits it with the url text as cache key and the parsed URL.
        final Deferred response = BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DetailRequest(requestUrl, null));
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, continuation) -> DetailLoaderKt.loadData(this, response, String.valueOf(url), requestUrl, continuation));
    }

    /** Reads the searchdetails4 answer: data[] holds the recipe, photos[] the users' photos; both end with a filler. */
    public final void parseRecipeJson(String response) {
        // A missing key or bad value ends parsing at that point without any error shown; fields
        // already set keep their values, and without a name populateViews shows nothing.
        try {
            JSONObject root = new JSONObject(response);
            JSONArray data = root.getJSONArray("data");
            // Looping to length() - 1 skips the final entry, so a one-element array yields
            // nothing; with several entries before it, each overwrites the fields and the last one
            // wins.
            for (int i = 0; i < data.length() - 1; i++) {
                JSONObject item = data.getJSONObject(i);
                recipeName = item.getString("name");
                imageUrl = item.getString("imageurl");
                directions = item.getString("description");
                ingredients = item.getString("ingradiants");
                duration = item.getString("tduration");
                servings = item.getString("servings");
                calories = item.getString("calories");
                nutritionalFacts = item.getString("nutritionalfacts");
                auther = item.optString("auther", "");
            }
            // Cleared before refilling, so a second parse of a fresher answer does not duplicate
            // photos.
            photos.clear();
            JSONArray photoArray = root.optJSONArray("photos");
            // The null check sits in the loop condition, so a missing photos key leaves the list
            // empty.
            for (int i = 0; photoArray != null && i < photoArray.length() - 1; i++) {
                JSONObject photo = photoArray.getJSONObject(i);
                photos.add(new StringPair(photo.getString("imageurl"), photo.getString("username")));
            }
        } catch (JSONException ignored) {
        }
    }

    /** Fills the screen from the parsed fields and wires its buttons. */
    public final void populateViews() {
        // Nothing is shown until a parse has set recipeName, so a broken or empty answer leaves
        // the progress bar visible.
        if (recipeName == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        Glide.with(this).load(imageUrl).centerCrop().into(recipeImageview);
        // The name worked out here is reused for the title, the ingredient adapter, the share text
        // and the print action.
        String name = i_2.d(recipeName);
        recipenameTextview.setText(name);
        durationTextview.setText(i_2.d(duration));
        servingsText.setText(i_2.d(servings));
        calorieText.setText(i_2.d(calories));

        // Both lists drop blank lines, so the counts below cover real entries only; a text of
        // "a<br><br>b" gives two items.
        ArrayList<String> directionSteps = splitLines(i_2.d(directions));
        ArrayList<String> ingredientItems = splitLines(i_2.d(ingredients));
        directionsTextview.setText(TextUtils.join("\n\n", directionSteps));
        ingredientList.setAdapter(new ContentAdapter(this, this, recipeId, name, ingredientItems));
        // Each count shows its number with the label on the next line.
        ingredientCount.setText(ingredientItems.size() + "\n" + getString(R.string.items));
        directionCount.setText(directionSteps.size() + "\n" + getString(R.string.steps));

        ArrayList<String> nutrition = new ArrayList<>();
        // Limit -1 keeps trailing empty parts, and a "-" part stands for a missing value and
        // becomes an empty string.
        for (String part : nutritionalFacts.split("<br>", -1)) {
            nutrition.add(part.equals("-") ? "" : part);
        }
        // Padding guarantees at least eight entries reach ClickDispatcher; three facts, for
        // example, get five empty strings added.
        while (nutrition.size() < 8) {
            nutrition.add("");
        }
        findViewById(R.id.nutrifactsLinearlayout).setOnClickListener(new ClickDispatcher(1, this, nutrition));

        // The share text is built once here: the name, then headed ingredient and direction
        // sections with a blank line after each entry, then the store address.
        StringBuilder share = new StringBuilder(name).append("\n\n\n").append(getString(R.string.ingredients)).append("\n__________\n\n");
        for (String item : ingredientItems) {
            share.append(item).append("\n\n");
        }
        share.append("\n").append(getString(R.string.directions)).append("\n__________\n\n");
        for (String step : directionSteps) {
            share.append(step).append("\n\n");
        }
        share.append("\n").append(getString(R.string.find_more)).append(" : https://play.google.com/store/apps/developer?id=").append(getString(R.string.console));
        // Wrapped in a Ref holder so ClickDispatcher receives the text as one object.
        Ref.ObjectRef<String> shareText = new Ref.ObjectRef<>();
        shareText.element = share.toString();
        findViewById(R.id.sharerecipeLinearlayout).setOnClickListener(new ClickDispatcher(2, this, shareText));
        findViewById(R.id.printLinearlayout).setOnClickListener(new RecipeActionListener(this, name, ingredientItems, directionSteps, 0));

        // DetailActionListener kinds 0 to 5 go to the image, the unit chart, the favourite icon,
        // the report text, the upload button and the reviews, in that order.
        recipeImageview.setOnClickListener(new DetailActionListener(this, 0));
        findViewById(R.id.unitchartLinearlayout).setOnClickListener(new DetailActionListener(this, 1));
        // parseInt throws on a non-numeric id; the icon is favrg when the local database already
        // counts this recipe and favr otherwise.
        favoriteImageView.setImageResource(db.countRecipe(Integer.parseInt(recipeId)) > 0 ? R.drawable.favrg : R.drawable.favr);
        favoriteImageView.setOnClickListener(new DetailActionListener(this, 2));
        findViewById(R.id.reportproblemText).setOnClickListener(new DetailActionListener(this, 3));
        findViewById(R.id.uploadphoto).setOnClickListener(new DetailActionListener(this, 4));
        findViewById(R.id.reviews).setOnClickListener(new DetailActionListener(this, 5));

        photoList.setAdapter(new PhotoListAdapter(this, this, photos));
        // The photo strip is hidden when the answer held no user photos.
        photoList.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // Splits a "<br>"-separated text into its trimmed, non-blank lines.
    private static ArrayList<String> splitLines(String text) {
        ArrayList<String> lines = new ArrayList<>();
        // Splits on "<br>" or "<br >" in any letter case; trailing empty parts are dropped by
        // split and blank ones by the check below.
        for (String line : text.split("(?i)<br ?>")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    public final DatabaseHelper getDatabase() {
        return db;
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final ImageView getFavoriteImageView() {
        return favoriteImageView;
    }

    /** Sends a request whose answer is not needed (favourite counters, reports). */
    public final void loadUrl(String address) {
        // A malformed address leaves target null and DetailRequest receives null.
        URL target = null;
        try {
            target = new URL(address);
        } catch (MalformedURLException ignored) {
        }
        // Launched on the IO dispatcher with nothing awaiting it, so the answer is discarded.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DetailRequest(target, null));
    }

    /** The picked photo is uploaded to Storage; TaskCompleteHandler 1 then records it on the server. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the pick request that carries a content Uri goes on; cancels
        // and other request codes return here.
        if (requestCode != pickImageRequestCode || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri picked = data.getData();
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), picked);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Re-encoded as JPEG at quality 70 before upload, whatever format the picked image
            // had.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // Without a signed-in user the file goes under the folder guest.
            String userId = user != null ? user.getUid() : "guest";
            // A random UUID after the user id gives every upload its own path, such as img/U/U
            // followed by the UUID and .jpg for the uid U.
            StorageReference fileRef = FirebaseStorage.getInstance().getReference().child("img/" + userId + "/" + userId + UUID.randomUUID() + ".jpg");
            progressBar.setVisibility(View.VISIBLE);
            // StorageTaskContinuation kind 1 follows the upload with a further task on the same
            // reference, and TaskCompleteHandler kind 1 receives its outcome.
            fileRef.putBytes(bytes.toByteArray()).continueWithTask(new StorageTaskContinuation(fileRef, 1))
                    .addOnCompleteListener(new TaskCompleteHandler(this, 1));
        } catch (Exception e) {
            // A failed decode or any other exception hides the spinner and uploads nothing.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes only this screen, leaving the caller below it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
