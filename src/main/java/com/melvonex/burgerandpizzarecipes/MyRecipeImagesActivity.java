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

import j9.a_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.recipe.ui.MyRecipeImagesLoadCoroutineKt;
import app.recipe.ui.MyRecipeImagesRequest;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import ra.e0_2;
import ra.w_2;

import wa.o_2;

public final class MyRecipeImagesActivity extends AppCompatActivity {
   public int themeMode;
   public Toolbar toolbar;
   public ProgressBar progressBar;
   public TextView primaryText;
   public TextView secondaryText;
   public RecyclerView imagesRecyclerView;
   public String email;
   public final ArrayList imageList = new ArrayList();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      SharedPreferences preferences = this.getSharedPreferences("pref", MODE_PRIVATE);
      int themeSelection = preferences.getInt("theme_selection", 0);
      // The premium flag is read but its value is not kept on this screen.
      preferences.getInt("premiumuser", 0);
      this.email = String.valueOf(preferences.getString("email", ""));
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

      // The theme must be set before setContentView so the layout inflates with it.
      if(this.themeMode == 1) {
         this.setTheme(R.style.DarkTheme);
      } else {
         this.setTheme(R.style.AppTheme);
      }

      this.setContentView(R.layout.activity_my_recipe_images);
      AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.appBar);
      View view = this.findViewById(R.id.toolbar);
      a_2.n(view, "findViewById(R.id.toolbar)");
      this.toolbar = (Toolbar)view;
      view = this.findViewById(R.id.progressBar);
      a_2.n(view, "findViewById(R.id.progressBar)");
      this.progressBar = (ProgressBar)view;
      Toolbar toolbar = this.toolbar;
      if(toolbar == null) {
         a_2.d0("toolbar");
         throw null;
      }
      this.setSupportActionBar(toolbar);
      ActionBar supportActionBar = this.getSupportActionBar();
      if(supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      }

      toolbar = this.toolbar;
      if(toolbar == null) {
         a_2.d0("toolbar");
         throw null;
      }
      toolbar.setTitle(this.getString(R.string.myrecipeimages));
      this.setTitle(this.getString(R.string.myrecipeimages));
      view = this.findViewById(R.id.tv1);
      a_2.n(view, "findViewById(R.id.tv1)");
      this.primaryText = (TextView)view;
      view = this.findViewById(R.id.tv2);
      a_2.n(view, "findViewById(R.id.tv2)");
      this.secondaryText = (TextView)view;
      view = this.findViewById(R.id.myrecipeimages);
      a_2.n(view, "findViewById(R.id.myrecipeimages)");
      this.imagesRecyclerView = (RecyclerView)view;
      // The column count comes from a resource integer, so it can differ per screen size
      // qualifier.
      GridLayoutManager layoutManager = new GridLayoutManager(this, this.getResources().getInteger(R.integer.grid_screen_size_finder));
      RecyclerView recyclerView = this.imagesRecyclerView;
      if(recyclerView == null) {
         a_2.d0("myrecipeimages");
         throw null;
      }
      recyclerView.setLayoutManager(layoutManager);
      this.getProgressBar().setVisibility(View.VISIBLE);
      String userEmail = this.email;
      if(userEmail == null) {
         a_2.d0("email");
         throw null;
      }
      // Uri.encode escapes the email so characters such as "@" or "+" survive in the query; an
      // empty email still sends an empty usermail value.
      String address = "https://app-server.example/hbrecipesvideos/recipeimages2.php?usermail=" + Uri.encode(userEmail);
      a_2.o(address, "urlarg");
      URL url = null;
      try {
         url = new URL(address);
      } catch (MalformedURLException exception) {
         // a malformed address leaves url null
      }
      // The text is loaded on the e0_2.b dispatcher and handed to MyRecipeImagesLoadCoroutine on
      // o_2.a, both in this activity's scope, which fills the grid and the progress state.
      Deferred deferred = a_2.c(w_2.k(this), e0_2.b, new MyRecipeImagesRequest(url, null), 2);
      a_2.E(w_2.k(this), o_2.a, (scope, cont) -> MyRecipeImagesLoadCoroutineKt.myRecipeImagesLoadCoroutine(deferred, this, (Continuation) cont), 2);

      // Analytics errors are ignored so logging cannot prevent the screen from opening.
      try {
         FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
         a_2.n(analytics, "getInstance(this@MyRecipeImagesActivity)");
         Bundle params = new Bundle();
         params.putString("screen_class", "MyRecipeImagesActivity");
         analytics.logEvent(this.getString(R.string.appname) + "_MyRecipe_Images_Activity", params);
      } catch (Exception exception) {
      }
   }

   public final ProgressBar getProgressBar() {
      ProgressBar progressBar = this.progressBar;
      if(progressBar == null) {
         a_2.d0("progressBar");
         throw null;
      }
      return progressBar;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      a_2.o(item, "item");
      // Up only finishes this screen, unlike the recipe detail, which may reopen the grid.
      if(item.getItemId() == android.R.id.home) {
         this.finish();
      }

      return super.onOptionsItemSelected(item);
   }
}
