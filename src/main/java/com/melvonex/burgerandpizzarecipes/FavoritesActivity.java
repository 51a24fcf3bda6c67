/*
 * Shows the user's saved recipes from the local "recipe" table in a grid, under a light or dark
 * theme and with a native ad unless the user is premium. onCreate works out the theme from the
 * "theme_selection" preference and the system night mode, applies it before inflating the layout,
 * then wires the toolbar, bottom navigation and grid and logs an analytics event. onResume reloads
 * the whole table each time the screen comes to the front, newest rows first, and sets a fresh
 * adapter. When the table has no rows it shows the two empty-state texts instead.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.recipe.ui.VideoNavItemListener;

import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.FavoriteRecipe;
import app.recipe.ui.NativeAdListener;
import app.recipe.ui.UserRecipeGridAdapter;

public final class FavoritesActivity extends AppCompatActivity {
    public RecyclerView favoritelist;
    public TextView emptyText;
    public TextView emptyHint;
    public DatabaseHelper db;
    /**
     * 0 means the light AppTheme and 1 the dark DarkTheme; it is set once in onCreate before
     * setTheme reads it.
     */
    public int theme;
    public Toolbar toolbar;
    public BottomNavigationView bottomNavigationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SharedPreferences sharePref = getSharedPreferences("pref",MODE_PRIVATE);
        // A stored 0 (also the default when nothing is saved) follows the system night mode, 1
        // forces light and 2 forces dark; any other value matches no case, so theme keeps its
        // default 0 and the light style is used.
        int pref = sharePref.getInt("theme_selection",0);

        // The mask keeps only the night bits of uiMode, so with the device in dark mode this
        // yields UI_MODE_NIGHT_YES whatever the other uiMode flags are.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch ((pref)){
            case 0:
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        this.theme = 0;
                        // The chosen style resource id is saved under "theme" with commit, which
                        // writes synchronously before onCreate goes on.
                        getSharedPreferences("pref",MODE_PRIVATE).edit().putInt("theme", R.style.AppTheme).commit();
                        break;

                    case Configuration.UI_MODE_NIGHT_YES:
                        this.theme = 1;
                        getSharedPreferences("pref",MODE_PRIVATE).edit().putInt("theme", R.style.DarkTheme).commit();
                        break;

                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        this.theme = 0;
                        getSharedPreferences("pref",MODE_PRIVATE).edit().putInt("theme", R.style.AppTheme).commit();
                        break;
                }
                break;
            case 1:
                this.theme = 0;
                getSharedPreferences("pref",MODE_PRIVATE).edit().putInt("theme", R.style.AppTheme).commit();
                break;
            case 2:
                this.theme = 1;
                getSharedPreferences("pref",MODE_PRIVATE).edit().putInt("theme", R.style.DarkTheme).commit();
                break;
        }
        // setTheme has to run before setContentView, or the views already inflated would keep the
        // manifest theme.
        if(this.theme == 1){
            setTheme(R.style.DarkTheme);
        }
        else{
            setTheme(R.style.AppTheme);
        }



        setContentView(R.layout.activity_favorites);

        // The helper is kept for onResume, which queries the recipe table through it on every
        // return to this screen.
        this.db = new DatabaseHelper(this);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.toolbar.setTitle(getString(R.string.favourites));
        setTitle(getString(R.string.favourites));
        this.emptyText = (TextView) findViewById(R.id.tv1);
        this.emptyHint = (TextView) findViewById(R.id.tv2);
        this.bottomNavigationView = (BottomNavigationView) findViewById(R.id.nav_view);
        this.bottomNavigationView.setSelectedItemId(R.id.favorites);
        this.bottomNavigationView.setOnItemSelectedListener(new VideoNavItemListener(this, 4));
        this.favoritelist = (RecyclerView) findViewById(R.id.favoritelist);
        // The column count comes from an integer resource, so it can differ by screen size or
        // orientation without code changes.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_screen_size_finder));
        this.favoritelist.setLayoutManager(mLayoutManager);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_frame);
        // A missing or zero "premiumuser" value loads an ad; any other value hides the ad frame so
        // it takes no space.
        if(sharePref.getInt("premiumuser", 0) == 0) {
            // Build the native ad loader and load an ad into the ad frame
            String adUnitId = getString(R.string.native_ad_unit_content);
            NativeAdListener nativeAdListener = new NativeAdListener(2, frameLayout, this);
            AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
        else{
            frameLayout.setVisibility(View.GONE);
        }

        // Any exception from the analytics setup is caught here, so logging can never stop the
        // screen from opening.
        try {



            /*Setting-up firebase analytics*/
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();

            params.putString("screen_class", "FavoritesActivity");
            // The event name is the app name string followed by "_Favorites_Activity".
            mFirebaseAnalytics.logEvent(getString(R.string.appname) + "_Favorites_Activity", params);
            /*Adding firebase analytics for activity view functionality ends*/


        }catch (Exception e){}

    }

    @Override
    public final void onResume() {
        super.onResume();


        // COUNT always returns exactly one row, so moveToFirst succeeds and column 0 holds the
        // number of saved recipes.
        Cursor cursor = this.db.getWritableDatabase().rawQuery("SELECT COUNT (*) FROM recipe", null);
        cursor.moveToFirst();
        int recipeCount = cursor.getInt(0);
        cursor.close();
        if (recipeCount > 0) {
            this.emptyText.setVisibility(View.GONE);
            this.emptyHint.setVisibility(View.GONE);
            SQLiteDatabase database = this.db.getWritableDatabase();
            // Ordering by rowid descending lists the most recently inserted favourites first.
            Cursor recipeCursor = database.rawQuery("SELECT * FROM recipe ORDER BY rowid DESC", null);
            ArrayList favorites = new ArrayList();
            if (recipeCursor.moveToFirst()) {
                do {
                    // Columns are read by position, so the table's column order must stay id,
                    // name, image URL, duration, ingredients, directions, servings, calories,
                    // nutrition info; the id text is parsed with Integer.parseInt.
                    int recipeid = Integer.parseInt(recipeCursor.getString(0));
                    String  recipename= recipeCursor.getString(1);
                    String imageurl =recipeCursor.getString(2);
                    String duration=recipeCursor.getString(3);
                    String ingredients=recipeCursor.getString(4);
                    String directions =recipeCursor.getString(5);
                    String servings=recipeCursor.getString(6);
                    String calory =recipeCursor.getString(7);
                    String nutriinfo= recipeCursor.getString(8);

                    favorites.add(new FavoriteRecipe(recipeid,recipename,imageurl,duration,
                            ingredients,directions,servings,calory,nutriinfo));
                } while (recipeCursor.moveToNext());
            }
                recipeCursor.close();
                database.close();
                // A new adapter is built on every resume, so recipes added or removed on other
                // screens show up on return.
                this.favoritelist.setAdapter(new UserRecipeGridAdapter(0,this,this,favorites));

        } else {
            // Setting an empty adapter clears any grid left over from an earlier resume when the
            // last favourite was removed.
            ArrayList noFavorites = new ArrayList();
            this.favoritelist.setAdapter(new UserRecipeGridAdapter(0,this,this,noFavorites));
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyHint.setVisibility(View.VISIBLE);
        }
        // The favorites item is checked again on every resume so the bar matches this screen after
        // coming back from another one.
        this.bottomNavigationView.getMenu().findItem(R.id.favorites).setChecked(true);
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar up arrow, which simply closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            // After finish the call still falls through to the superclass, which returns its own
            // result for the item.
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
