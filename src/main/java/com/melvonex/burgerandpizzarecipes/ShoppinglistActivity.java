/*
 * Lists the shopping lists kept in table shoppinglist through DatabaseHelper. onCreate resolves
 * the theme with SettingsActivity.darkTheme, stores the chosen style under "theme" and applies it,
 * sets up the toolbar, list, add button and bottom navigation, then calls loadShoppingLists, which
 * groups the table's rows into one entry per list id and hands them to ItemListAdapter.
 * loadShoppingLists is public and rebuilds everything from the database, so it can be run again to
 * refresh the cards.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import app.recipe.ui.ActionClickListener;
import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.ItemListAdapter;
import app.recipe.ui.ShoppingListEntry;
import app.recipe.ui.VideoNavItemListener;

/**
 * Shopping list screen: one card per recipe on the list (table shoppinglist; id "1" is the
 * personal list) with its ingredients, an add button for own items and the bottom navigation.
 */
public final class ShoppinglistActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public DatabaseHelper database;
    public RecyclerView shoppingList;
    public TextView emptyText;
    public BottomNavigationView bottomNavigationView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        boolean dark = SettingsActivity.darkTheme(this, preferences);
        // Storing the resolved style id under "theme" lets screens that read that key, such as the
        // recipe finder, use the same theme without applying the rule themselves; commit writes it
        // before going on.
        preferences.edit().putInt("theme", dark ? R.style.DarkTheme : R.style.AppTheme).commit();
        setTheme(dark ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_shoppinglist);

        // The helper must exist before loadShoppingLists runs at the end of onCreate.
        database = new DatabaseHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.personal_shopping_list));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        emptyText = (TextView) findViewById(R.id.tv1);
        shoppingList = (RecyclerView) findViewById(R.id.shoppinglist);
        shoppingList.setLayoutManager(new LinearLayoutManager(this));
        // The add button uses ActionClickListener kind 8.
        findViewById(R.id.addbtn).setOnClickListener(new ActionClickListener(this, 8));
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.nav_view);
        bottomNavigationView.setSelectedItemId(R.id.shopping_list);
        // Kind 4 is passed to the shared navigation listener, matching the shopping_list item
        // selected just above.
        bottomNavigationView.setOnItemSelectedListener(new VideoNavItemListener(this, 4));
        // Called last because it needs database, shoppingList and emptyText already assigned.
        loadShoppingLists();
    }

    /** Rebuilds the cards: one per list id, newest first, named as stored with its items. */
    public final void loadShoppingLists() {
        ArrayList<ShoppingListEntry> lists = new ArrayList<>();
        // GROUP BY id folds all rows of one list into one result, and ORDER BY MAX(sid) DESC sorts
        // lists by their newest row; for example rows (sid 1, id 5), (sid 2, id 1), (sid 3, id 5)
        // give list 5 first (max sid 3), then list 1 (max sid 2).
        Cursor cursor = database.getWritableDatabase().rawQuery(
                "SELECT id, name FROM shoppinglist GROUP BY id ORDER BY MAX(sid) DESC", null);
        while (cursor.moveToNext()) {
            lists.add(new ShoppingListEntry(cursor.getString(0), cursor.getString(1)));
        }
        // The cursor is closed once all rows are copied into entries, since the adapter only gets
        // the list.
        cursor.close();
        // A new adapter replaces the old one on every call rather than updating it.
        shoppingList.setAdapter(new ItemListAdapter(1, this, this, lists));
        // The empty text shows only when the query returned no list id at all.
        emptyText.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The item is checked again on every resume, not only in onCreate, so it is marked
        // whenever this screen comes back to the front.
        bottomNavigationView.getMenu().findItem(R.id.shopping_list).setChecked(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
