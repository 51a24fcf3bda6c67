/*
 * Shows one recipe from the user's own list. onCreate applies the saved or system theme, binds
 * every view, and reads the url, pageTitle, id and frompage extras. It then fetches the recipe
 * text on an I/O coroutine and hands it, with this activity, to RecipeDetailCoroutineKt.loadDetail
 * on the main thread. The frompage extra decides both which controls appear and where back
 * navigation goes: "home" hides edit, delete and the status board and simply finishes, while any
 * other value reopens MyRecipesGridActivity. The favorite icon depends on whether
 * DatabaseHelper.countRecipe finds the id, and fetchUrl and load reuse the same coroutine pattern
 * or restart the screen with its original intent.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;


import java.net.MalformedURLException;
import java.net.URL;

import app.recipe.ui.ClickDispatcher;
import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.DelayedCallCoroutineKt;
import app.recipe.ui.MyRecipeMenuListener;
import app.recipe.ui.RecipeDetailCoroutineKt;
import app.recipe.ui.RemoteTextLoader;
import app.recipe.ui.DetailRequest;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MyRecipeDetailActivity extends AppCompatActivity {
   public static final int DEFAULT_FLAG = 0;
   public String imageurl;
   public String recipename;
   public String duration;
   public String calories;
   public String servings;
   public String ingredients;
   public String directions;
   public String recipeviews;
   public String favcount;
   public String nutritionalfacts;
   public String recipeAuthor;
   /**
    * 0 selects AppTheme and 1 selects DarkTheme; only onCreate's theme switch writes it, so a
    * theme_selection outside 0 to 2 leaves it at 0.
    */
   public int themeMode;
   public String fromPage;
   public String language;
   /**
    * urlString, pageTitle, id and fromPage are filled from intent extras through String.valueOf,
    * so an absent extra is stored as the text "null" rather than as a null reference.
    */
   public String urlString;
   public String pageTitle;
   public String id;
   /**
    * Copied from the premiumuser preference, and 0 when that key has never been written.
    */
   public int premiumUserFlag;
   public DatabaseHelper database;
   public Toolbar toolbar;
   public LinearProgressIndicator progressBar;
   public View parentLayout;
   public RelativeLayout detailContentLayout;
   public ImageView recipeImageView;
   public TextView recipeNameText;
   public TextView durationText;
   public LinearLayout nutrifactsLayout;
   public TextView calorieText;
   public TextView servingText;
   public LinearLayout shareLayout;
   public LinearLayout unitChartLayout;
   public LinearLayout printLayout;
   public TextView ingredientCountText;
   public RecyclerView ingredientList;
   public TextView directionCountText;
   public TextView directionsText;
   public Button editButton;
   public Button deleteButton;
   public TextView reportProblemText;
   public WebView webView;
   public ImageView favoriteImageView;
   public LinearLayout statusboardLayout;
   public TextView recipeViewsText;
   public TextView recipeFavoritesText;


   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Every preference read here has a default, so a first launch with nothing saved still gives
      // selection 0, flag 0 and empty lang and email strings.
      SharedPreferences preferences = this.getSharedPreferences("pref", MODE_PRIVATE);
      int themeSelection = preferences.getInt("theme_selection", 0);
      this.premiumUserFlag = preferences.getInt("premiumuser", 0);
      this.language = String.valueOf(preferences.getString("lang", ""));
      String email = String.valueOf(preferences.getString("email", ""));
      // The editor stores the resolved style id under "theme", and commit writes it synchronously
      // before the theme is applied below.
      SharedPreferences.Editor editor = this.getSharedPreferences("pref", MODE_PRIVATE).edit();
      // 0 follows the system night mode, 1 forces the light theme, 2 the dark one
      switch(themeSelection) {
      case 0:
         // The night mask keeps only the night bits of uiMode; NIGHT_UNDEFINED and NIGHT_NO mean undefined or not night,
         // NIGHT_YES means night, so any other value leaves themeMode at its default 0.
         int nightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
         if(nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED || nightMode == Configuration.UI_MODE_NIGHT_NO) {
            editor.putInt("theme", R.style.AppTheme);
            editor.commit();
            this.themeMode = 0;
         } else if(nightMode == Configuration.UI_MODE_NIGHT_YES) {
            editor.putInt("theme", R.style.DarkTheme);
            editor.commit();
            this.themeMode = 1;
         }
         break;
      case 1:
         editor.putInt("theme", R.style.AppTheme);
         editor.commit();
         this.themeMode = 0;
         break;
      case 2:
         editor.putInt("theme", R.style.DarkTheme);
         editor.commit();
         this.themeMode = 1;
      }

      // setTheme has to run before setContentView, otherwise the layout would be inflated with the
      // manifest theme instead of the chosen one.
      if(this.themeMode == 1) {
         this.setTheme(R.style.DarkTheme);
      } else {
         this.setTheme(R.style.AppTheme);
      }

      this.setContentView(R.layout.activity_my_recipe_detail);
      this.database = new DatabaseHelper(this);
      // android.R.id.content is the framework container holding the inflated layout; it is stored
      // through setParentLayout, which rejects null.
      View view = this.findViewById(android.R.id.content);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById<View>(android.R.id.content)");
      this.setParentLayout(view);
      AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.appBar);
      // Each lookup is followed by a non-null check that throws NullPointerException naming the
      // lookup, so a layout missing one of these ids fails here rather than at first use.
      view = this.findViewById(R.id.toolbar);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.toolbar)");
      this.toolbar = (Toolbar)view;
      view = this.findViewById(R.id.progressBar);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.progressBar)");
      this.progressBar = (LinearProgressIndicator)view;
      view = this.findViewById(R.id.detailcontentRelativelayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.detailcontentRelativelayout)");
      this.detailContentLayout = (RelativeLayout)view;
      view = this.findViewById(R.id.recipeImageview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recipeImageview)");
      this.recipeImageView = (ImageView)view;
      view = this.findViewById(R.id.recipenameTextview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recipenameTextview)");
      this.recipeNameText = (TextView)view;
      view = this.findViewById(R.id.durationTextview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.durationTextview)");
      this.durationText = (TextView)view;
      view = this.findViewById(R.id.nutrifactsLinearlayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.nutrifactsLinearlayout)");
      this.nutrifactsLayout = (LinearLayout)view;
      view = this.findViewById(R.id.calorytext);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.calorytext)");
      this.calorieText = (TextView)view;
      view = this.findViewById(R.id.sertext);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.sertext)");
      this.servingText = (TextView)view;
      view = this.findViewById(R.id.sharerecipeLinearlayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.sharerecipeLinearlayout)");
      this.shareLayout = (LinearLayout)view;
      view = this.findViewById(R.id.unitchartLinearlayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.unitchartLinearlayout)");
      this.unitChartLayout = (LinearLayout)view;
      view = this.findViewById(R.id.printLinearlayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.printLinearlayout)");
      this.printLayout = (LinearLayout)view;
      view = this.findViewById(R.id.ingredientcount);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.ingredientcount)");
      this.ingredientCountText = (TextView)view;
      view = this.findViewById(R.id.ingredientlist);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.ingredientlist)");
      this.ingredientList = (RecyclerView)view;
      view = this.findViewById(R.id.directioncount);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.directioncount)");
      this.directionCountText = (TextView)view;
      view = this.findViewById(R.id.directionsTextview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.directionsTextview)");
      this.directionsText = (TextView)view;
      view = this.findViewById(R.id.recipeedit);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recipeedit)");
      this.editButton = (Button)view;
      view = this.findViewById(R.id.recipedelete);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recipedelete)");
      this.deleteButton = (Button)view;
      view = this.findViewById(R.id.reportproblemText);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.reportproblemText)");
      this.reportProblemText = (TextView)view;
      view = this.findViewById(R.id.favoriteImageview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.favoriteImageview)");
      this.favoriteImageView = (ImageView)view;
      view = this.findViewById(R.id.statusboardLinearlayout);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.statusboardLinearlayout)");
      this.statusboardLayout = (LinearLayout)view;
      view = this.findViewById(R.id.recipeviewsTextview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recipeviewsTextview)");
      this.recipeViewsText = (TextView)view;
      view = this.findViewById(R.id.recipefavoritesTextview);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.recipefavoritesTextview)");
      this.recipeFavoritesText = (TextView)view;
      // Fields are read back through locals guarded by an uninitialized-property check; once the
      // lookups above have assigned them, these checks do not fire.
      Toolbar toolbar = this.toolbar;
      if(toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }
      this.setSupportActionBar(toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      // getSupportActionBar can return null, so the Up arrow is enabled only when an action bar
      // exists; its clicks arrive as android.R.id.home in onOptionsItemSelected.
      if(supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      }

      RelativeLayout detailContentLayout = this.detailContentLayout;
      if(detailContentLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("detailcontentRelativelayout");
         throw null;
      }
      // The recipe body starts hidden and nothing in this class makes it visible again.
      detailContentLayout.setVisibility(View.GONE);
      this.urlString = String.valueOf(this.getIntent().getStringExtra("url"));
      this.pageTitle = String.valueOf(this.getIntent().getStringExtra("pageTitle"));
      this.id = String.valueOf(this.getIntent().getStringExtra("id"));
      this.fromPage = String.valueOf(this.getIntent().getStringExtra("frompage"));
      // A recipe opened from "home" gets no edit or delete button, shows the report link and drops
      // the status board; for any other frompage the layout's own visibilities stand.
      if(Intrinsics.areEqual(this.fromPage, "home")) {
         Button button = this.editButton;
         if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recipeedit");
            throw null;
         }
         button.setVisibility(View.GONE);
         button = this.deleteButton;
         if(button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recipedelete");
            throw null;
         }
         button.setVisibility(View.GONE);
         TextView reportText = this.reportProblemText;
         if(reportText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reportproblemText");
            throw null;
         }
         reportText.setVisibility(View.VISIBLE);
         LinearLayout statusboard = this.statusboardLayout;
         if(statusboard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusboardLinearlayout");
            throw null;
         }
         statusboard.setVisibility(View.GONE);
      }

      toolbar = this.toolbar;
      if(toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }
      String title = this.pageTitle;
      if(title == null) {
         Intrinsics.throwUninitializedPropertyAccessException("pageTitle");
         throw null;
      }
      // Setting the title on both the toolbar and the activity keeps the two in agreement.
      toolbar.setTitle(title);
      this.setTitle(title);
      LinearProgressIndicator progress = this.progressBar;
      if(progress == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         throw null;
      }
      progress.setVisibility(View.VISIBLE);
      String address = this.urlString;
      if(address == null) {
         Intrinsics.throwUninitializedPropertyAccessException("urlString");
         throw null;
      }
      // url stays null when the text is not a valid absolute URL; for example, the "null" text
      // stored for a missing extra has no protocol, so new URL rejects it.
      URL url = null;
      try {
         url = new URL(address);
      } catch (MalformedURLException exception) {
         // a malformed address leaves url null
      }
      // The fetch runs on the Dispatchers.getIO() dispatcher and its result is handed to RecipeDetailCoroutine
      // on Dispatchers.getMain(); both are bound to this activity's scope through LifecycleOwnerKt.getLifecycleScope(this).
      Deferred deferred = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoteTextLoader(url, null));
      // Because it is launched on the main dispatcher with this activity, loadDetail can update
      // views directly; the lifecycle scope cancels both coroutines when the activity is
      // destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> RecipeDetailCoroutineKt.loadDetail(deferred, this, (Continuation) cont));

      Button button = this.deleteButton;
      if(button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recipedelete");
         throw null;
      }
      // The delete listener is built with the code 7, this activity and the stored email. The edit
      // button and the report link below both use MyRecipeMenuListener, told apart by 0 and 1.
      button.setOnClickListener(new ClickDispatcher(7, this, email));
      button = this.editButton;
      if(button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recipeedit");
         throw null;
      }
      button.setOnClickListener(new MyRecipeMenuListener(this, 0));

      // An exception while logging is swallowed so analytics cannot stop the screen from opening;
      // the event name is the app name string followed by _MyRecipe_Detail_Activity.
      try {
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
         Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(this@MyRecipeDetailActivity)");
         Bundle params = new Bundle();
         params.putString("screen_class", "MyRecipeDetailActivity");
         analytics.logEvent(this.getString(R.string.appname) + "_MyRecipe_Detail_Activity", params);
      } catch (Exception exception) {
      }

      TextView reportText = this.reportProblemText;
      if(reportText == null) {
         Intrinsics.throwUninitializedPropertyAccessException("reportproblemText");
         throw null;
      }
      reportText.setOnClickListener(new MyRecipeMenuListener(this, 1));
      DatabaseHelper database = this.database;
      if(database == null) {
         Intrinsics.throwUninitializedPropertyAccessException("db");
         throw null;
      }

      String id = this.id;
      if(id == null) {
         Intrinsics.throwUninitializedPropertyAccessException("id");
         throw null;
      }

      // The id extra must be a decimal integer, or parseInt throws NumberFormatException,
      // including for the "null" text of a missing extra. A positive count from countRecipe picks
      // favrg, and zero picks favr.
      if(database.countRecipe(Integer.parseInt(id)) > 0) {
         this.getFavoriteImageView().setImageResource(R.drawable.favrg);
      } else {
         this.getFavoriteImageView().setImageResource(R.drawable.favr);
      }
   }

   /**
    * finish runs before the optional restart. Any frompage other than "home", including the "null"
    * text of a missing extra, launches MyRecipesGridActivity afresh, while "home" just leaves this
    * screen.
    */
   @Override
   public final void onBackPressed() {
      this.finish();
      String page = this.fromPage;
      if(page == null) {
         Intrinsics.throwUninitializedPropertyAccessException("frompage");
         throw null;
      }
      if(!Intrinsics.areEqual(page, "home")) {
         this.startActivity(new Intent(this, MyRecipesGridActivity.class));
      }
   }

   /**
    * Throws through Intrinsics.throwUninitializedPropertyAccessException if called before onCreate has bound the view.
    */
   public final ImageView getFavoriteImageView() {
      ImageView imageView = this.favoriteImageView;
      if(imageView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("favoriteImageview");
         throw null;
      }
      return imageView;
   }

   /**
    * Loads the recipe again (the retry of the connection-error dialog): the screen restarts with
    * the same extras.
    */
   public final void load() {
      this.finish();
      this.startActivity(this.getIntent());
   }

   public final void setParentLayout(View parentLayout) {
      // A null argument throws NullPointerException before the field is assigned.
      Intrinsics.checkNotNullParameter(parentLayout, "<set-?>");
      this.parentLayout = parentLayout;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Only the Up arrow is handled, in the same way as onBackPressed; super still runs for every
      // item and its result is what this method returns.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
         String page = this.fromPage;
         if(page == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frompage");
            throw null;
         }
         if(!Intrinsics.areEqual(page, "home")) {
            this.startActivity(new Intent(this, MyRecipesGridActivity.class));
         }
      }

      return super.onOptionsItemSelected(item);
   }

   /**
    * Loads the given address with DetailRequest and passes the result to DelayedCallCoroutine; a
    * malformed address yields a null URL instead of an exception.
    */
   public final void fetchUrl(String urlarg) {
      Intrinsics.checkNotNullParameter(urlarg, "urlarg");
      URL url = null;
      try {
         url = new URL(urlarg);
      } catch (MalformedURLException exception) {
         // a malformed address leaves url null
      }
      Deferred deferred = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DetailRequest(url, null));
      // Unlike the fetch in onCreate, the result goes to delayedCallCoroutine, which receives only
      // the Deferred and not this activity.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> DelayedCallCoroutineKt.delayedCallCoroutine(deferred, (Continuation) cont));
   }
}
