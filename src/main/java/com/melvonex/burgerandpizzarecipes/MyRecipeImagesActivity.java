/*
 * Shows a grid of the recipe images linked to the stored email. onCreate applies the saved or
 * system theme the same way the recipe detail screen does, and binds the toolbar, progress bar,
 * two text views and the RecyclerView. It then builds a request address with the email as its
 * usermail value. The address is loaded on an I/O coroutine, and the Deferred, with this activity,
 * goes to MyRecipeImagesLoadCoroutineKt.myRecipeImagesLoadCoroutine on the main thread.
 * getProgressBar returns the bound progress bar and throws if it is called before onCreate has
 * bound it.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.recipe.ui.MyRecipeImagesLoadCoroutineKt;
import app.recipe.ui.MyRecipeImagesRequest;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MyRecipeImagesActivity extends AppCompatActivity {
   /**
    * 0 selects AppTheme and 1 selects DarkTheme; a theme_selection outside 0 to 2 leaves it at 0.
    */
   public int themeMode;
   public Toolbar toolbar;
   public ProgressBar progressBar;
   public TextView primaryText;
   public TextView secondaryText;
   public RecyclerView imagesRecyclerView;
   /**
    * Taken from the email preference; a missing key gives an empty string, which still produces a
    * request with an empty usermail value.
    */
   public String email;
   /**
    * The list is created empty with the activity, and because the field is final the reference
    * never changes; no code in this class adds to it.
    */
   public final ArrayList imageList = new ArrayList();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      SharedPreferences preferences = this.getSharedPreferences("pref", MODE_PRIVATE);
      int themeSelection = preferences.getInt("theme_selection", 0);
      preferences.getInt("premiumuser", 0);
      this.email = String.valueOf(preferences.getString("email", ""));
      // The editor stores the resolved style id under "theme", and commit writes it synchronously
      // before the theme is applied.
      SharedPreferences.Editor editor = this.getSharedPreferences("pref", MODE_PRIVATE).edit();
      // 0 follows the system night mode, 1 forces the light theme, 2 the dark one
      switch(themeSelection) {
      case 0:
         // Only the night bits of uiMode (night mask) are compared; NIGHT_UNDEFINED or NIGHT_NO selects light, NIGHT_YES dark,
         // anything else keeps themeMode 0.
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

      // setTheme must precede setContentView so the layout is inflated with the chosen theme.
      if(this.themeMode == 1) {
         this.setTheme(R.style.DarkTheme);
      } else {
         this.setTheme(R.style.AppTheme);
      }

      this.setContentView(R.layout.activity_my_recipe_images);
      AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.appBar);
      View view = this.findViewById(R.id.toolbar);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.toolbar)");
      this.toolbar = (Toolbar)view;
      view = this.findViewById(R.id.progressBar);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.progressBar)");
      this.progressBar = (ProgressBar)view;
      Toolbar toolbar = this.toolbar;
      if(toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }
      this.setSupportActionBar(toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      if(supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      }

      toolbar = this.toolbar;
      if(toolbar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("toolbar");
         throw null;
      }
      toolbar.setTitle(this.getString(R.string.myrecipeimages));
      this.setTitle(this.getString(R.string.myrecipeimages));
      view = this.findViewById(R.id.tv1);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv1)");
      this.primaryText = (TextView)view;
      view = this.findViewById(R.id.tv2);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv2)");
      this.secondaryText = (TextView)view;
      view = this.findViewById(R.id.myrecipeimages);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.myrecipeimages)");
      this.imagesRecyclerView = (RecyclerView)view;
      // The column count comes from the grid_screen_size_finder integer resource, so it can differ
      // between resource configurations such as screen sizes.
      GridLayoutManager layoutManager = new GridLayoutManager(this, this.getResources().getInteger(R.integer.grid_screen_size_finder));
      RecyclerView recyclerView = this.imagesRecyclerView;
      if(recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("myrecipeimages");
         throw null;
      }
      recyclerView.setLayoutManager(layoutManager);
      // The progress bar is shown before the request starts, and nothing in this class hides it
      // again.
      this.getProgressBar().setVisibility(View.VISIBLE);
      String userEmail = this.email;
      if(userEmail == null) {
         Intrinsics.throwUninitializedPropertyAccessException("email");
         throw null;
      }
      // Uri.encode percent-encodes the email so characters such as spaces or '+' cannot break the
      // query; for example, "a b+c" becomes "a%20b%2Bc".
      String address = "https://app-server.example/hbrecipesvideos/recipeimages2.php?usermail=" + Uri.encode(userEmail);
      Intrinsics.checkNotNullParameter(address, "urlarg");
      URL url = null;
      try {
         url = new URL(address);
      } catch (MalformedURLException exception) {
         // a malformed address leaves url null
      }
      // The text is loaded on the Dispatchers.getIO() dispatcher and handed to MyRecipeImagesLoadCoroutine on
      // Dispatchers.getMain(), both in this activity's scope, which fills the grid and the progress state.
      Deferred deferred = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MyRecipeImagesRequest(url, null));
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> MyRecipeImagesLoadCoroutineKt.myRecipeImagesLoadCoroutine(deferred, this, (Continuation) cont));

      // An exception while logging is swallowed so analytics cannot stop the screen from opening;
      // the event name is the app name string followed by _MyRecipe_Images_Activity.
      try {
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
         Intrinsics.checkNotNullExpressionValue(analytics, "getInstance(this@MyRecipeImagesActivity)");
         Bundle params = new Bundle();
         params.putString("screen_class", "MyRecipeImagesActivity");
         analytics.logEvent(this.getString(R.string.appname) + "_MyRecipe_Images_Activity", params);
      } catch (Exception exception) {
      }
   }

   public final ProgressBar getProgressBar() {
      // Throws through throwUninitializedPropertyAccessException if it is read before onCreate
      // binds the view.
      ProgressBar progressBar = this.progressBar;
      if(progressBar == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progressBar");
         throw null;
      }
      return progressBar;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Unlike the recipe detail screen, Up here only finishes and opens no other activity; super
      // still handles every item and supplies the return value.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }
}
