/*
 * Lists the stored bookmarked videos in a grid. onCreate resolves a light or dark theme, sets the
 * toolbar as the action bar with an up arrow, selects the videos item in the bottom navigation,
 * wires the video tab card and logs a screen event. onResume reads every row of the kitchenstories
 * table into StoryItem objects, toggles the empty-state texts and installs a new adapter, so
 * changes made while the screen was hidden appear when it returns.
 */
package com.melvonex.burgerandpizzarecipes;

import app.recipe.ui.VideoNavItemListener;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.recipe.ui.ActionClickListener;
import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.RecommendedVideoAdapter;
import app.recipe.ui.StoryItem;

public final class VideosBookmarkedActivity extends AppCompatActivity {
    public static final int LIGHT_THEME_MODE = 0;
    public DatabaseHelper dbHelper;
    public Toolbar toolbar;
    public BottomNavigationView bottomNavigationView;
    public CardView videoTabCardView;
    public RecyclerView videosRecycler;
    public TextView emptyText;
    public TextView emptyHint;
    public int themeMode;
    /**
     * Replaced with a freshly read list on every resume.
     */
    public ArrayList bookmarks = new ArrayList();
    /**
     * One list kept for the whole life of the activity and handed to each new adapter, unlike
     * bookmarks.
     */
    public final ArrayList selectedItems = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = this.getSharedPreferences("pref", MODE_PRIVATE);
        int themeSelection = preferences.getInt("theme_selection", 0);
        preferences.getInt("premiumuser", 0);
        SharedPreferences.Editor editor = this.getSharedPreferences("pref", MODE_PRIVATE).edit();
        // A theme_selection of 0 follows the system night bits, 1 forces AppTheme and 2 forces
        // DarkTheme; the chosen style id is committed under "theme".
        switch (themeSelection) {
            case 0:
                int nightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                // When the night bits are neither undefined, no nor yes, no branch assigns
                // themeMode and it keeps its current value.
                if (nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED && nightMode != Configuration.UI_MODE_NIGHT_NO) {
                    if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                        editor.putInt("theme", R.style.DarkTheme);
                        editor.commit();
                        this.themeMode = 1;
                    }
                } else {
                    editor.putInt("theme", R.style.AppTheme);
                    editor.commit();
                    this.themeMode = 0;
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

        // setTheme has to come before setContentView so the layout inflates with the chosen style.
        if (this.themeMode == 1) {
            this.setTheme(R.style.DarkTheme);
        } else {
            this.setTheme(R.style.AppTheme);
        }

        this.setContentView(R.layout.activity_videos_bookmarked);
        this.dbHelper = new DatabaseHelper(this);
        AppBarLayout appBar = (AppBarLayout) this.findViewById(R.id.appBar);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.videoTabCardView = (CardView) this.findViewById(R.id.videotabCardview);
        CardView bookmarkTabCardView = (CardView) this.findViewById(R.id.bookmarktabCarview);
        this.videosRecycler = (RecyclerView) this.findViewById(R.id.recyclervideos);
        this.emptyText = (TextView) this.findViewById(R.id.tv1);
        this.emptyHint = (TextView) this.findViewById(R.id.tv2);
        // With the toolbar as the action bar, a tap on the up arrow enabled below reaches
        // onOptionsItemSelected as android.R.id.home.
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.toolbar.setTitle(this.getString(R.string.bookmarks));
        this.setTitle(this.getString(R.string.bookmarks));
        this.bottomNavigationView = (BottomNavigationView) this.findViewById(R.id.nav_view);
        this.bottomNavigationView.setSelectedItemId(R.id.videos);
        this.bottomNavigationView.setOnItemSelectedListener(new VideoNavItemListener(this, 9));
        this.videoTabCardView.setOnClickListener(new ActionClickListener(this, 10));
        GridLayoutManager layoutManager = new GridLayoutManager(this, this.getResources().getInteger(R.integer.grid_screen_size_finder));
        this.videosRecycler.setLayoutManager(layoutManager);

        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            String eventName = this.getString(R.string.appname) + "_Videos_Bookmarked_Activity";
            params.putString("screen_class", "VideosBookmarkedActivity");
            analytics.logEvent(eventName, params);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        // Rows come newest id first; columns are read by position, so the indices 0 to 5 below
        // must follow this SELECT order.
        Cursor cursor = database.rawQuery("SELECT storyurl,storyimgurl,storytitle,storydesc,auther,autherimg FROM kitchenstories ORDER BY id DESC", null);
        ArrayList stories = new ArrayList();
        // moveToFirst returns false on an empty table, so the loop is skipped and stories stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                String storyUrl = cursor.getString(0);
                String storyImgUrl = cursor.getString(1);
                String storyTitle = cursor.getString(2);
                String storyDesc = cursor.getString(3);
                String author = cursor.getString(4);
                String authorImg = cursor.getString(5);
                stories.add(new StoryItem(storyUrl, storyImgUrl, storyTitle, storyDesc, author, authorImg));
            } while (cursor.moveToNext());
        }

        cursor.close();
        // After this close, the helper opens the database again on the next getWritableDatabase
        // call.
        database.close();
        this.bookmarks = stories;
        // The two texts show only when no bookmark rows were found.
        if (this.bookmarks.size() > 0) {
            this.emptyText.setVisibility(View.GONE);
            this.emptyHint.setVisibility(View.GONE);
        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            this.emptyHint.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each resume with the fresh bookmarks and the same
        // selectedItems list.
        RecommendedVideoAdapter adapter = new RecommendedVideoAdapter(this, this, this.bookmarks, this.selectedItems);
        this.videosRecycler.setAdapter(adapter);
        // Marks the videos menu item as checked again on every resume, not only in onCreate.
        this.bottomNavigationView.getMenu().findItem(R.id.videos).setChecked(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity; the item is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
