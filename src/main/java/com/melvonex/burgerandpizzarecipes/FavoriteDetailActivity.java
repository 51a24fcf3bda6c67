/*
 * Shows one saved favorite recipe from the values passed in its launching Intent, after applying a
 * light or dark theme chosen from shared preferences. onCreate resolves the theme, inflates the
 * layout, binds the views and stores every Intent extra in fields. onResume reads those fields
 * again and splits the directions and ingredients on "<br>" separators into lists. Those lists
 * feed the on-screen text, the ingredient RecyclerView, the item and step counts, the share text
 * and the print listener.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import app.recipe.ui.ClickDispatcher;
import app.recipe.ui.ContentAdapter;
import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.FavoriteClickListener;
import app.recipe.ui.RecipeActionListener;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Ref;

public final class FavoriteDetailActivity extends AppCompatActivity {
   public static final int DEFAULT_VALUE = 0;
   public DatabaseHelper database;
   public LinearLayout nutrifactsLinearLayout;
   public TextView calorieText;
   public LinearLayout shareRecipeLayout;
   public LinearLayout unitChartLayout;
   public LinearLayout printLayout;
   public TextView ingredientCount;
   public RecyclerView ingredientList;
   public TextView directionCount;
   public TextView directionsTextview;
   public ImageView recipeImageview;
   public TextView recipenameTextview;
   public TextView durationTextview;
   public TextView servingsText;
   public ImageView favoriteImage;
   public Toolbar toolbar;
   /**
    * 0 for the light AppTheme and 1 for DarkTheme; onCreate sets it before any layout is inflated.
    */
   public int themeMode;
   public String calories;
   public String nutritionFacts;
   /**
    * Holds the "id" int extra as text, so a missing extra gives "0".
    */
   public String recipeId;
   public String recipeName;
   public String imageUrl;
   public String duration;
   public String servings;
   public String ingredients;
   public String directions;
   public int premiumUserFlag;
   public WebView webView;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      SharedPreferences preferences = this.getSharedPreferences("pref", MODE_PRIVATE);
      // "theme_selection" 0 follows the system night mode, 1 forces light and 2 forces dark; any
      // other value leaves themeMode at its default 0, which gives the light theme.
      int themeSelection = preferences.getInt("theme_selection", 0);
      this.premiumUserFlag = preferences.getInt("premiumuser", 0);

      // Each branch stores the chosen style resource id under "theme" and calls commit, which
      // writes synchronously before layout inflation continues.
      SharedPreferences.Editor editor = this.getSharedPreferences("pref", MODE_PRIVATE).edit();
      if (themeSelection == 0) {
         // Follow the system night mode
         int nightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
         // uiMode & NIGHT_MASK isolates the night-mode bits: NIGHT_NO is "no", NIGHT_YES is "yes", NIGHT_UNDEFINED is undefined and
         // treated as light.
         if (nightMode == Configuration.UI_MODE_NIGHT_NO || nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            editor.putInt("theme", R.style.AppTheme);
            editor.commit();
            this.themeMode = 0;
         } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            editor.putInt("theme", R.style.DarkTheme);
            editor.commit();
            this.themeMode = 1;
         }
      } else if (themeSelection == 1) {
         editor.putInt("theme", R.style.AppTheme);
         editor.commit();
         this.themeMode = 0;
      } else if (themeSelection == 2) {
         editor.putInt("theme", R.style.DarkTheme);
         editor.commit();
         this.themeMode = 1;
      }

      // setTheme has to run before setContentView so that the inflated views pick up the chosen
      // theme.
      if (this.themeMode == 1) {
         this.setTheme(R.style.DarkTheme);
      } else {
         this.setTheme(R.style.AppTheme);
      }

      this.setContentView(R.layout.activity_favorite_detail);
      this.database = new DatabaseHelper(this);

      AppBarLayout appBarLayout = (AppBarLayout) this.findViewById(R.id.appBar);
      this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
      RelativeLayout detailcontentRelativelayout = (RelativeLayout) this.findViewById(R.id.detailcontentRelativelayout);
      this.recipeImageview = (ImageView) this.findViewById(R.id.recipeImageview);
      this.recipenameTextview = (TextView) this.findViewById(R.id.recipenameTextview);
      this.durationTextview = (TextView) this.findViewById(R.id.durationTextview);
      this.nutrifactsLinearLayout = (LinearLayout) this.findViewById(R.id.nutrifactsLinearlayout);
      this.calorieText = (TextView) this.findViewById(R.id.calorytext);
      this.servingsText = (TextView) this.findViewById(R.id.sertext);
      this.shareRecipeLayout = (LinearLayout) this.findViewById(R.id.sharerecipeLinearlayout);
      this.unitChartLayout = (LinearLayout) this.findViewById(R.id.unitchartLinearlayout);
      this.printLayout = (LinearLayout) this.findViewById(R.id.printLinearlayout);
      this.ingredientCount = (TextView) this.findViewById(R.id.ingredientcount);
      this.ingredientList = (RecyclerView) this.findViewById(R.id.ingredientlist);
      this.directionCount = (TextView) this.findViewById(R.id.directioncount);
      this.directionsTextview = (TextView) this.findViewById(R.id.directionsTextview);
      this.favoriteImage = (ImageView) this.findViewById(R.id.favoriteImageview);

      // With home-as-up enabled, a tap on the toolbar arrow reaches onOptionsItemSelected as
      // android.R.id.home.
      this.setSupportActionBar(this.toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      if (supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      }

      this.recipeId = String.valueOf(this.getIntent().getIntExtra("id", 0));
      // String.valueOf turns a missing string extra into the literal text "null" rather than null,
      // so later string calls on these fields do not throw.
      this.recipeName = String.valueOf(this.getIntent().getStringExtra("recipename"));
      this.imageUrl = String.valueOf(this.getIntent().getStringExtra("imageurl"));
      this.duration = String.valueOf(this.getIntent().getStringExtra("duration"));
      this.ingredients = String.valueOf(this.getIntent().getStringExtra("ingredients"));
      this.directions = String.valueOf(this.getIntent().getStringExtra("directions"));
      this.servings = String.valueOf(this.getIntent().getStringExtra("servings"));
      this.calories = String.valueOf(this.getIntent().getStringExtra("calory"));
      this.nutritionFacts = String.valueOf(this.getIntent().getStringExtra("nutfacts"));
      // The "pageTitle" extra is used as both the toolbar title and the activity title.
      String recipeCategory = String.valueOf(this.getIntent().getStringExtra("pageTitle"));
      this.toolbar.setTitle(recipeCategory);
      this.setTitle(recipeCategory);

      Glide.with(this).load(this.imageUrl).centerCrop()
         .into(this.recipeImageview);

      // Any exception from analytics is swallowed so the screen still opens; the event name starts
      // with the app name string.
      try {
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
         Bundle params = new Bundle();
         params.putString("screen_class", "FavoriteDetailActivity");
         analytics.logEvent(this.getString(R.string.appname) + "_Favorite_Detail_Activity", params);
      } catch (Exception ignored) {
      }
   }

   @Override
   public final void onResume() {
      // onResume rebuilds all texts, lists and listeners from the fields each time the activity
      // comes to the foreground.
      super.onResume();
      // Each stored string is passed through i_2.d before use, and this local name, not the field,
      // goes to the adapter, the share text and the print listener.
      String recipeName = i_2.d(this.recipeName);
      this.recipenameTextview.setText(recipeName);
      this.durationTextview.setText(i_2.d(this.duration));
      this.servingsText.setText(i_2.d(this.servings));
      this.calorieText.setText(i_2.d(this.calories));

      String directionsText = i_2.d(this.directions);
      // Only the first five characters, or fewer if the text is shorter, are checked for an
      // existing "<br>".
      String directionsStart = directionsText.substring(0, Math.min(5, directionsText.length()));
      // For example, "Mix\n\nBake" has no "<br>" at its start, so it becomes "<br> Mix\n\nBake",
      // and blank lines turn into separators, giving "<br> Mix<br>Bake".
      if (!StringsKt.contains(directionsStart, "<br>", false)) {
         String prefixedDirections = "<br> ".concat(directionsText);
         Pattern blankLinePattern = Pattern.compile("\n\n");
         directionsText = blankLinePattern.matcher(prefixedDirections).replaceAll("<br>");
      }

      // Drops the first five characters, which is the "<br> " prefix when it was added, so "<br>
      // Mix<br>Bake" becomes "Mix<br>Bake".
      String directionsBody = directionsText.substring(5);
      // Text with no separator, such as "Mix", becomes "Mix<br>", so the split gives ["Mix", ""]
      // and one step remains after the blank tail is removed.
      if (!StringsKt.contains(directionsBody, "<br>", false)) {
         directionsBody = directionsBody.concat("<br>");
      }

      // A limit of -1 keeps trailing empty pieces, and only the last piece is dropped when blank;
      // blank pieces in the middle still count as steps.
      ArrayList<String> directionSteps = new ArrayList<>(Arrays.asList(
         directionsBody.split("<br>", -1))
      );
      if (StringsKt.isBlank(directionSteps.get(directionSteps.size() - 1))) {
         directionSteps.remove(directionSteps.size() - 1);
      }

      // Replace every variant of the break tag with blank lines for display
      String directionsDisplay = Pattern.compile("<BR >").matcher(Pattern.compile("<BR>").matcher(Pattern.compile("<br >").matcher(Pattern.compile("<br>").matcher(Pattern.compile("<br> ").matcher(Pattern.compile("\\.r<br> ").matcher(directionsBody).replaceAll(".\n\n")).replaceAll("\n\n")).replaceAll("\n\n")).replaceAll("\n\n")).replaceAll("\n\n")).replaceAll("\n\n");
      // The innermost replacement runs first: ".r<br> " becomes a period plus a blank line, then
      // "<br> " is replaced before "<br>", so no stray space is left after a break.
      this.directionsTextview.setText(directionsDisplay);

      String ingredientsText = i_2.d(this.ingredients);
      String ingredientsStart = ingredientsText.substring(0, Math.min(5, ingredientsText.length()));
      // Ingredients use the same five-character prefix check and strip, but they have no
      // blank-line-to-"<br>" conversion; "<br> 1 egg<br> 2 buns" becomes "1 egg<br> 2 buns".
      String ingredientsBody = (!StringsKt.contains(ingredientsStart, "<br>", false) ? "<br> ".concat(ingredientsText) : ingredientsText).substring(5);
      String paddedIngredients = ingredientsBody.concat(" ");
      Pattern spacedBreakPattern = Pattern.compile("<br> ");
      // The padding space and the "<br> " to "<br>" rewrite drop one space after each separator,
      // so the example becomes "1 egg<br>2 buns " and splits into "1 egg" and "2 buns ".
      String normalizedIngredients = spacedBreakPattern.matcher(paddedIngredients).replaceAll("<br>");
      String terminatedIngredients = !StringsKt.contains(normalizedIngredients, "<br>", false)
         ? normalizedIngredients.concat("<br>")
         : normalizedIngredients;

      ArrayList<String> ingredientItems = new ArrayList<>(Arrays.asList(
         terminatedIngredients.split("<br>", -1))
      );
      // A trailing separator leaves an empty last piece, which is removed here so it is not shown
      // or counted.
      if (StringsKt.isBlank(ingredientItems.get(ingredientItems.size() - 1))) {
         ingredientItems.remove(ingredientItems.size() - 1);
      }

      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      this.ingredientList.setLayoutManager(layoutManager);
      // The adapter receives the recipe id, the decoded name and the ingredient list built above.
      ContentAdapter ingredientAdapter = new ContentAdapter(this, this, this.recipeId, recipeName, ingredientItems);
      this.ingredientList.setAdapter(ingredientAdapter);

      // Each count is shown on its own line above its label, such as the item count over the
      // R.string.items text.
      this.ingredientCount.setText(ingredientItems.size() + "\n" + this.getString(R.string.items));
      this.directionCount.setText(directionSteps.size() + "\n" + this.getString(R.string.steps));

      // The nutrition facts are split from the raw field, without i_2.d and without removing a
      // blank tail.
      ArrayList<String> nutritionFactsList = new ArrayList<>(Arrays.asList(
         this.nutritionFacts.split("<br>", -1))
      );
      this.nutrifactsLinearLayout.setOnClickListener(new ClickDispatcher(3, this, nutritionFactsList));

      // Text shared from the share button: name, ingredients, directions and store link
      Ref.ObjectRef shareText = new Ref.ObjectRef();
      // The share text starts with the name, three newlines and an underlined ingredients heading.
      shareText.element = new StringBuilder(recipeName).append("\n\n\n")
         .append(this.getString(R.string.ingredients))
         .append("\n__________\n\n")
         .toString();

      int ingredientTotal = ingredientItems.size();
      for (int i = 0; i < ingredientTotal; i++) {
         // Each ingredient is followed by a blank line; the directions section below is built the
         // same way from the step list.
         shareText.element = new StringBuilder().append((String) shareText.element).append(ingredientItems.get(i)).append("\n\n").toString();
      }

      shareText.element = (String) shareText.element + "\n" + this.getString(R.string.directions) + "\n__________\n\n";

      int stepTotal = directionSteps.size();
      for (int i = 0; i < stepTotal; i++) {
         shareText.element = new StringBuilder().append((String) shareText.element).append(directionSteps.get(i)).append("\n\n").toString();
      }

      // The share text ends with the find_more text and a store developer link built from the
      // R.string.console value.
      shareText.element = (String) shareText.element + "\n" + this.getString(R.string.find_more)
         + " : https://play.google.com/store/apps/developer?id=" + this.getString(R.string.console);

      // The same ClickDispatcher type is used with code 3 for nutrition facts and code 4 for
      // sharing; here it gets the holder object, not a plain string.
      this.shareRecipeLayout.setOnClickListener(new ClickDispatcher(4, this, shareText));
      // FavoriteClickListener is built with 0 for the unit chart and 1 for the favorite icon.
      this.unitChartLayout.setOnClickListener(new FavoriteClickListener(this, 0));
      this.printLayout.setOnClickListener(
         new RecipeActionListener(this, recipeName, ingredientItems, directionSteps, 1)
      );
      // The favorite icon is reset to the favrg drawable on every resume.
      this.favoriteImage.setImageResource(R.drawable.favrg);
      this.favoriteImage.setOnClickListener(new FavoriteClickListener(this, 1));
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow finishes the activity, but super is still called and its result is returned
      // for every item.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }
}
