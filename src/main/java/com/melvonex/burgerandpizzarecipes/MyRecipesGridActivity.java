/*
 * Shows the user's saved recipes in a grid. onCreate picks light or dark theme from the stored
 * selection, records the chosen style under the "theme" preference, and then binds the toolbar,
 * progress bar, floating button, empty-state texts and the RecyclerView. It starts a background
 * request for a URL built from the stored email on the IO dispatcher. On the main dispatcher it
 * hands the pending result and this activity to a loader. Both coroutines run in the activity's
 * lifecycle scope.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.recipe.ui.ActionClickListener;
import app.recipe.ui.MyRecipesLoader;
import app.recipe.ui.UrlTextRequest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

public final class MyRecipesGridActivity  extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;

    /**
     * 0 means AppTheme and 1 means DarkTheme. The field starts at 0, so any branch that leaves it
     * unset falls back to the light theme.
     */
    public int themeMode;
    public Toolbar toolbar;
    public LinearProgressIndicator progressBar;
    public final ArrayList recipes = new ArrayList<>();
    public FloatingActionButton buttonFloat;
    public TextView emptyText;
    public TextView emptyHint;
    public RecyclerView recipeList;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
        // A stored 0 follows the system, 1 forces light and 2 forces dark. Any other value matches
        // no case, so themeMode stays 0 and AppTheme is used.
        int themeSelection = pref.getInt("theme_selection", 0);
        int premiumtype = pref.getInt("premiumuser", 0);
        String email=pref.getString("email","");
        // Each branch calls commit(), which writes synchronously, so the "theme" preference is
        // saved before setTheme runs.
        SharedPreferences.Editor editor = getSharedPreferences("pref", MODE_PRIVATE).edit();
        int uiMode;
        switch(themeSelection) {
            case 0:
                // follow the system night mode
                uiMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // An undefined night mode counts as light. For example, UI_MODE_NIGHT_UNDEFINED
                // writes AppTheme and sets themeMode to 0.
                if (uiMode == Configuration.UI_MODE_NIGHT_UNDEFINED || uiMode == Configuration.UI_MODE_NIGHT_NO) {
                    editor.putInt("theme", R.style.AppTheme);
                    editor.commit();
                    themeMode = 0;
                } else if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                    editor.putInt("theme", R.style.DarkTheme);
                    editor.commit();
                    this.themeMode = 1;
                }
                break;
            case 1:
                editor.putInt("theme", R.style.AppTheme);
                editor.commit();
                themeMode = 0;
                break;
            case 2:
                editor.putInt("theme", R.style.DarkTheme);
                editor.commit();
                themeMode = 1;
        }
        // setTheme has to run before setContentView so the inflated views pick up the chosen
        // style.
        if(themeMode==1) {
            setTheme(R.style.DarkTheme);
        }else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_my_recipes_grid);

        View view = this.findViewById(R.id.appBar);
        AppBarLayout appBar = (AppBarLayout)view;
        view = this.findViewById(R.id.toolbar);
        this.toolbar = (Toolbar)view;
        view = this.findViewById(R.id.progressBar);
        this.progressBar = (LinearProgressIndicator)view;
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);}
        this.toolbar.setTitle(this.getString(R.string.my_recipes));
        this.setTitle(this.getString(R.string.my_recipes));
        view = this.findViewById(R.id.buttonFloat);
        this.buttonFloat = (FloatingActionButton)view;
        view = this.findViewById(R.id.tv1);
        this.emptyText = (TextView)view;
        view = this.findViewById(R.id.tv2);
        this.emptyHint = (TextView)view;
        view = this.findViewById(R.id.myrecipeslist);
        this.recipeList = (RecyclerView)view;
        // The column count comes from an integer resource, so it can vary with screen-size
        // qualifiers.
        GridLayoutManager grid = new GridLayoutManager(this, this.getResources().getInteger(R.integer.grid_screen_size_finder));

        this.recipeList.setLayoutManager(grid);

        this.progressBar.setVisibility(View.VISIBLE);
        // The email is URI-encoded so characters such as '@' or '+' stay inside a single query
        // value.
        String recipesUrl="https://content.example/"+getString(R.string.hbrecipes2)+"/commoncodes/myrecipes2.php?email="+Uri.encode(email);
        URL url;
        try {
            // A malformed URL does not stop the screen: url becomes null and is still passed to
            // the request.
            url = new URL(recipesUrl);
        } catch (MalformedURLException urlBroken) {
            url = null;
        }

        // async on Dispatchers.IO keeps the request off the main thread. The Deferred lets the
        // main-thread coroutine below wait for the result. Both coroutines are cancelled when the
        // lifecycle scope ends.
        Deferred recipesResult = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UrlTextRequest(url, null));
        // The lambda fits the loader's suspending load into launch's block signature by forwarding
        // the continuation it receives.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> new MyRecipesLoader(recipesResult, this).load((Continuation) cont));
        this.buttonFloat.setOnClickListener(new ActionClickListener(this, 3));
        try {
            // Any exception from analytics is caught and ignored, so a logging failure does not
            // abort onCreate.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString("screen_class", "MyRecipesGridActivity");
            mFirebaseAnalytics.logEvent(this.getString(R.string.appname)+"_MyRecipes_Grid_Activity", bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate finishes this activity. The call still falls through to
        // the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
