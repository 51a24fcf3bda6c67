package com.melvonex.burgerandpizzarecipes

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.ActionClickListener
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.FridgeItem
import app.recipe.ui.KitchenStoreAdapter
import app.recipe.ui.RecipeListAdapter
import app.recipe.ui.RecipeStoreSpanSizeLookup
import app.recipe.ui.VideoNavItemListener
import app.recipe.ui.storeRecipes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL

/**
 * Recipe finder: lists the store's ingredients in five sections (veg, fruit, non-veg, other,
 * preference), each after a title row. A tap adds an ingredient to the chosen strip (at most
 * five), a long press opens the recipes for that one, and find opens the recipes that use all
 * chosen ones.
 */
class RecipeStoreActivity : AppCompatActivity() {
    lateinit var lang: String
    lateinit var region: String
    lateinit var database: DatabaseHelper
    lateinit var progressBar: LinearProgressIndicator
    lateinit var bottomReyclerviewholder: View
    lateinit var find_recipe: Button
    lateinit var choosenadapter: RecipeListAdapter
    private lateinit var storeRecycler: RecyclerView
    private lateinit var storeUrl: String
    @JvmField val storeList = ArrayList<FridgeItem>()
    @JvmField val chosenList = ArrayList<FridgeItem>()
    /** Sizes of the veg, fruit, non-veg and other sections, which place the title rows. */
    @JvmField var firstCount = 0
    @JvmField var secondCount = 0
    @JvmField var thirdCount = 0
    @JvmField var fourthCount = 0

    companion object {
        /**
         * The same count goes to the layout manager and the span lookup, so the two always agree.
         */
        const val GRID_COLUMNS = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme and language were stored by the screens before this one.
        val pref = getSharedPreferences("pref", MODE_PRIVATE)
        // Reads a style resource id, falling back to AppTheme; it must be set before
        // setContentView.
        setTheme(pref.getInt("theme", R.style.AppTheme))
        lang = pref.getString("lang", "").toString()
        region = pref.getString("region", "").toString()
        setContentView(R.layout.activity_recipe_store)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.kitchen_store))
        database = DatabaseHelper(this)
        progressBar = findViewById(R.id.progressBar)
        bottomReyclerviewholder = findViewById(R.id.bottomReyclerviewholder)
        find_recipe = findViewById(R.id.find_recipe)
        find_recipe.setOnClickListener(ActionClickListener(this, 4))

        storeRecycler = findViewById(R.id.storelist)
        val gridLayoutManager = GridLayoutManager(this, GRID_COLUMNS)
        gridLayoutManager.spanSizeLookup = RecipeStoreSpanSizeLookup(this, GRID_COLUMNS)
        storeRecycler.layoutManager = gridLayoutManager
        val chosenRecycler = findViewById<RecyclerView>(R.id.choosenlist)
        chosenRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        choosenadapter = RecipeListAdapter(0, this, this, chosenList)
        chosenRecycler.adapter = choosenadapter

        val navView = findViewById<BottomNavigationView>(R.id.nav_view)
        navView.selectedItemId = R.id.recipe_finder
        navView.setOnItemSelectedListener(VideoNavItemListener(this, 0))

        // This URL is also the key of the stored copy in the database, so any change to it misses
        // copies stored under the old form.
        storeUrl = "https://menu-host.example/" + getString(R.string.hbrecipes2) + "/commoncodes/kitchenstore2.php?lang=" + lang + "&region=" + region
        // A stored copy is shown at once; onResume fetches the list in any case.
        if (database.countStoredUrl(storeUrl) > 0) {
            progressBar.visibility = View.GONE
            parseStore(database.getResponse(storeUrl))
            refreshList()
        } else {
            progressBar.visibility = View.VISIBLE
        }
    }

    /** Fetches the store list; the retry button of the connection error dialog calls it too. */
    public override fun onResume() {
        super.onResume()
        // Copied to a local, so the fetch uses the URL as it is at this resume.
        val url = storeUrl
        // Runs on the IO dispatcher; any failure, a timeout included, becomes a null result
        // instead of an exception.
        val deferred = lifecycleScope.async(Dispatchers.IO) {
            try {
                URL(url).readText()
            } catch (ignored: Exception) {
                null
            }
        }
        // Every resume starts a new fetch, so coming back to the screen refreshes the list.
        // lifecycleScope cancels it once the screen is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            storeRecipes(deferred, this@RecipeStoreActivity, url)
        }
    }

    /**
     * Rebuilds storeList from the store's answer: for each section a "-" title row, then its
     * items. The last element of each array is the server's filler and is skipped. A malformed
     * answer leaves the list as it was.
     */
    fun parseStore(response: String) {
        try {
            val json = JSONObject(response)
            // Rows are built apart from storeList, so a failure halfway leaves the shown list
            // untouched.
            val items = ArrayList<FridgeItem>()
            // Indices follow the order of sections; the preferences count is kept nowhere, as that
            // section is whatever follows the fourth.
            val counts = IntArray(5)
            val sections = arrayOf("vegetables", "fruits", "nonveg", "others", "preferences")
            for (s in sections.indices) {
                items.add(FridgeItem("-", "-", "-"))
                // A missing key or a value that is not an array throws, and the catch below ends
                // the parse.
                val array = json.get(sections[s]) as JSONArray
                // An empty array gives the range 0 until -1, which runs no times.
                for (x in 0 until array.length() - 1) {
                    val item = array.get(x) as JSONObject
                    items.add(FridgeItem(item.get("id") as String, item.get("name") as String, item.get("image") as String))
                    counts[s]++
                }
            }
            // Replaced only after every section has parsed.
            storeList.clear()
            storeList.addAll(items)
            // Example: counts 3, 2, 4, 1 put the title rows of storeList at 0, 4, 7, 12 and 14.
            firstCount = counts[0]
            secondCount = counts[1]
            thirdCount = counts[2]
            fourthCount = counts[3]
        } catch (ignored: Exception) {
        }
    }

    fun refreshList() {
        // A new adapter is set each time, and it gets the four counts it needs to place the title
        // rows.
        storeRecycler.adapter = KitchenStoreAdapter(this, this, storeList, firstCount, secondCount, thirdCount, fourthCount)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
