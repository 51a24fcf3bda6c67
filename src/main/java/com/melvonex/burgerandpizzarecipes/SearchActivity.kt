/*
 * Runs the recipe search screen: a menu search box sends typed text to stored suggestions and
 * submitted text to search, which fills one grid with recipe results and YouTube videos. For each
 * query, search clears the shared recipes and videos lists, records the query in the searches
 * table, puts a header entry first and rebuilds the results adapter over both lists. A response
 * already stored for a request URL, read through DatabaseHelper, is shown at once. Network replies
 * are read on the IO dispatcher and applied on the main thread only while they still belong to the
 * latest query, checked against searchUrl for recipes and searchText for videos.
 */
package com.melvonex.burgerandpizzarecipes

import android.app.SearchManager
import android.content.ContentValues
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SearchView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics

import androidx.appcompat.app.AppCompatActivity

import app.recipe.ui.HeaderSpanSizeLookup
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.RecipeItem
import app.recipe.ui.RecipeListAdapter
import app.recipe.ui.SearchCloseListener
import app.recipe.ui.SearchResultsAdapter
import app.recipe.ui.StoryItem
import app.recipe.ui.searchResults

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own query listener, so each keystroke reaches onQueryTextChange and each submit
 * reaches onQueryTextSubmit.
 */
class SearchActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    /**
     * Index in recipes where the page being parsed began; parseRecipes sets it before adding
     * anything so that placeholders go only among the new items.
     */
    var previousSize = 0
    /**
     * Read from the premiumuser preference in onCreate, defaulting to 0; a value equal to
     * DEFAULT_FLAG makes parseRecipes insert placeholder entries.
     */
    var premiumUser = 0
    lateinit var database: DatabaseHelper
    lateinit var progressBar : LinearProgressIndicator
    lateinit var recyclersearch : RecyclerView
    lateinit var searchView : SearchView
    lateinit var suggestionsrecycler : RecyclerView
    lateinit var gridLayoutManager : GridLayoutManager
    lateinit var adapter : SearchResultsAdapter
    lateinit var linearLayoutManager : LinearLayoutManager
    lateinit var searchAdapter : RecipeListAdapter
    /**
     * 0 selects AppTheme and 1 DarkTheme when onCreate applies the theme; a theme_selection
     * outside 0 to 2 leaves it at 0.
     */
    var themeIndex = 0
    /**
     * Recipe request URL of the latest search; loadPage compares each finished reply with it, so
     * assigning a new value makes replies to earlier URLs be ignored.
     */
    lateinit var searchUrl: String
    lateinit var lang: String
    lateinit var region: String
    var initialized = false
    var pendingCount = 0
    var searchText = ""
    /**
     * Given to each SearchResultsAdapter; after search it holds a "top" header at index 0, the
     * parsed recipes and "-" placeholder entries.
     */
    val recipes = ArrayList<RecipeItem>()
    val videos = ArrayList<StoryItem>()
    val maxSuggestions = 4
    var defaultMode = 1

    /**
     * Appends one page of results to recipes; previousSize records where this page starts so only
     * the new items get placeholders. A malformed answer adds nothing after the point where it fails.
     */
    fun parseRecipes(response: String) {

        previousSize = recipes.size
        try {
        val root = JSONObject(response)
        val list = root.get("data") as JSONArray
        // The last object is excluded
        for (i in 0 until list.length() - 1) {
            // Every field is cast to String, so a field holding a number fails the same way as a
            // missing one and ends the loop.
            val item = list.get(i) as JSONObject
            val id = item.get("id") as String
            val source = item.get("source") as String
            val qsource = item.get("qsource") as String
            val duration = item.get("duration") as String
            val calories = item.get("calories") as String
            val favcount = item.get("favcount") as String
            this.recipes.add(
                RecipeItem(
                    id,
                    source,
                    qsource,
                    duration,
                    calories,
                    favcount
                )
            )
        }
        } catch (ignored: Exception) {
        }

        if (premiumUser == DEFAULT_FLAG) {
            // Placeholder entries at every 8th position of the new items for non-premium users
            for (i in previousSize until recipes.size) {
                if (i % 8 == 0) {
                    this.recipes.add(i, RecipeItem("-", "-", "-", "-", "-", "-"))
                }
            }
        }
    }
    /**
     * Adds one StoryItem per entry of items, building the watch link and thumbnail address from
     * its videoId. If an entry fails to parse, the entries before it stay in videos, but this call
     * then neither shows the grid nor notifies the adapter.
     */
    fun parseVideos(response: String) {
        try {
            val root = JSONObject(response)
            val itemList = root.get("items") as JSONArray
            for (i in 0 until itemList.length()) {
                val item = itemList.get(i) as JSONObject

                val idData = item.get("id") as JSONObject
                val videoId = idData.get("videoId") as String
                val videoLink = "https://www.youtube.com/watch?v=$videoId"

                val snippetData = item.get("snippet") as JSONObject
                val videoTitle = snippetData.get("title") as String
                val videoDescription = snippetData.get("description") as String
                val videoChannelTitle = snippetData.get("channelTitle") as String
                val thumbnailUrl = "https://i.ytimg.com/vi/"+idData.get("videoId")+"/hqdefault.jpg"

                this.videos.add(StoryItem(videoLink, thumbnailUrl, videoTitle, videoDescription, videoChannelTitle, ""))
            }
            recyclersearch.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        } catch (ignored: Exception){
        }
    }

    /**
     * Reads a recipe results page off the main thread and hands the request to searchResults on
     * the main thread; pageCount is used only to set pendingCount one higher.
     */
    fun loadPage(pageCount: Int, url: String) {
        var feedUrl: URL? = null
        try {
            // A malformed address leaves feedUrl null, so the read below yields null and nothing
            // is shown.
            feedUrl = URL(url)
        } catch (ignored: MalformedURLException) {}
        // Both coroutines run in lifecycleScope and are cancelled when the activity is destroyed;
        // a failed read becomes a null reply instead of an exception.
        val deferred = lifecycleScope.async(Dispatchers.IO) {
            try {
                feedUrl?.readText()
            } catch (ignored: Exception) {
                null
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            pendingCount = pageCount + 1
            val deferredResponse = deferred.await()
            // An answer to an earlier search is dropped, so it is not added to the current list.
            if (!deferredResponse.isNullOrEmpty() && url == searchUrl) {
                searchResults(deferred, this@SearchActivity, url, 0)
                recyclersearch.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        /////////////////// TO CHECK AND MODIFY THEMES OF THE APP ONLY

        // Get the preferred Theme
        val pref = getSharedPreferences("pref", MODE_PRIVATE)
        val themeSelection = pref.getInt("theme_selection", 0)
        premiumUser = pref.getInt("premiumuser", 0)
        // With no stored value these become empty strings and reach the request URLs as empty lang
        // and region parameters.
        lang = pref.getString("lang","").toString()
        region = pref.getString("region","").toString()
        // get user selected theme prefs, if is Auto, set AppTheme or DarkTheme based on SystemMode
        // If not Auto, then just set thats AppTheme or DarkTheme.
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
        // 0 follows the system night mode, 1 forces the light style and 2 the dark one; each
        // branch saves the style id under theme with commit, which writes before returning.
        // Example: 0 on a device in night mode stores DarkTheme and sets themeIndex to 1.
        if (themeSelection == 0) {
            val systemMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (systemMode == Configuration.UI_MODE_NIGHT_UNDEFINED || systemMode == Configuration.UI_MODE_NIGHT_NO) {
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeIndex = 0
            } else if (systemMode == Configuration.UI_MODE_NIGHT_YES) {
                editor.putInt("theme", R.style.DarkTheme)
                editor.commit()
                themeIndex = 1
            }
        } else if (themeSelection == 1){
            editor.putInt("theme", R.style.AppTheme)
            editor.commit()
            themeIndex = 0
        }
        else if (themeSelection == 2){
            editor.putInt("theme", R.style.DarkTheme)
            editor.commit()
            themeIndex = 1
        }
        // setTheme has to run before setContentView below, since a theme only affects views
        // inflated after it.
        if (themeIndex == 1){
            setTheme(R.style.DarkTheme)
        } else{
            setTheme(R.style.AppTheme)
        }


        setContentView(R.layout.activity_search)

        //initializing the database
        database = DatabaseHelper(this)

        //setting the search suggestions recycler
        suggestionsrecycler = findViewById(R.id.suggestionsrecycler)
        progressBar = findViewById(R.id.progressBar)
        recyclersearch = findViewById(R.id.recyclersearch)

        //Now setting the Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.search_for_recipes))
        progressBar.visibility = View.GONE
        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        suggestionsrecycler.layoutManager = linearLayoutManager
        val columnCount = resources.getInteger(R.integer.grid_screen_size_finder)
        gridLayoutManager = GridLayoutManager(this, columnCount)
        // The same column count goes to HeaderSpanSizeLookup, which gives each grid position its
        // span.
        gridLayoutManager.spanSizeLookup = HeaderSpanSizeLookup(columnCount)
        recyclersearch.layoutManager = gridLayoutManager
        // Built with the still empty searchText; search replaces the adapter for every query.
        adapter = SearchResultsAdapter(this@SearchActivity, this, searchText, videos, recipes)

        recyclersearch.adapter = adapter
        searchUrl = "https://menu-server.example" + "/" + getString(R.string.hbrecipes2) + "/commoncodes" + "/foodsearch3.php?q= &lang=" +lang+"&region="+region
        // An empty prefix loads suggestions before anything is typed.
        val suggestionList = database.getSearchSuggestions("")
        searchAdapter = RecipeListAdapter(
            1,
            this, this, suggestionList
        )
        suggestionsrecycler.adapter = searchAdapter
        recyclersearch.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Analytics event for this screen
        try {
            // Analytics failures are swallowed so they cannot stop the screen from opening.
            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                "SearchActivity"
            )
            mFirebaseAnalytics.logEvent(
                getString(R.string.appname) + "_Search_Activity",
                bundle
            )
        } catch (ignored : Exception){}
    }

    override fun onCreateOptionsMenu(menu: Menu) : Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.search_menu, menu)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val menuItem = menu.findItem(R.id.search_user)
        // searchView is assigned only here, so search, which clears its focus, works only after
        // the menu has been created.
        searchView = menuItem.actionView as SearchView
        // The box opens expanded rather than as an icon.
        searchView.isIconified = false
        searchView.queryHint = getString(R.string.search_for_recipes)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(SearchCloseListener(this))

        return true
    }

    /**
     * Each change builds a new adapter over fresh suggestions; a null text is looked up as the
     * string "null".
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        suggestionsrecycler.visibility = View.VISIBLE
        val list = database.getSearchSuggestions(newText.toString())
        searchAdapter = RecipeListAdapter(
            1,
            this, this, list
        )
        suggestionsrecycler.adapter = searchAdapter
        return true
    }

    fun search(query : String) {
        searchView.clearFocus()
        // Both lists are emptied at once, so old results disappear before any new data arrives.
        recipes.clear()
        videos.clear()
        searchText = query

        //Update the search in database
        val databaseInstance = database
        val searchText = this.searchText
        // Single quotes are doubled so the text fits inside the quoted SQL literal: it's becomes
        // it''s.
        val quotePattern = Pattern.compile("'")
        val quoteMatcher = quotePattern.matcher(searchText)
        val inputStr = quoteMatcher.replaceAll("''")
        val db = databaseInstance.writableDatabase
        val searchCursor = db.rawQuery("SELECT COUNT (*) FROM searches WHERE searchtext = '$inputStr'", null)
        searchCursor.moveToFirst()
        val uniqueSearch = searchCursor.getInt(0)
        searchCursor.close()
        // A count of 0 means the text was never stored, so each distinct query is inserted once,
        // using the raw text rather than the doubled one.
        if (uniqueSearch == 0) {
            val insertDb = databaseInstance.writableDatabase
            val values = ContentValues()
            values.put("searchtext", searchText)
            insertDb.insert("searches", null, values)
            insertDb.close()
        }
        suggestionsrecycler.visibility = View.GONE
        recyclersearch.visibility = View.GONE
        // This header entry makes previousSize 1 in parseRecipes, so the first placeholder lands
        // at index 8, not 0.
        recipes.add(RecipeItem("top", "top", "top", "top", "top", "top"))
        adapter = SearchResultsAdapter(this@SearchActivity, this, searchText, videos, recipes)
        recyclersearch.adapter = adapter

        val queryQuotePattern = Pattern.compile("'")
        val queryQuoteMatcher = queryQuotePattern.matcher(query)
        // The query has its quotes doubled and is then URL-encoded; once assigned, replies to the
        // previous URL are dropped in loadPage.
        searchUrl = "https://menu-server.example" + "/" + getString(R.string.hbrecipes2) + "/commoncodes" + "/foodsearch3.php?q=" + URLEncoder.encode(queryQuoteMatcher.replaceAll("''"), "UTF-8") +"&lang="+lang+"&region="+region
        // A stored response for this exact URL is shown at once. loadPage still runs afterwards
        // and caches whatever the network returns (searchResults), without showing it twice.
        if (databaseInstance.countStoredUrl(searchUrl) > 0) {
            parseRecipes(databaseInstance.getResponse(searchUrl))
            recyclersearch.visibility = View.VISIBLE
            adapter.notifyDataSetChanged()
        }
        // The network fetch runs even when a stored answer was just shown.
        loadPage(0, searchUrl)

        //youtube
        val youtubeCountry : String
        // English uses the stored region, other listed languages map to one country each, and
        // anything else uses US. Example: lang en with region EU gives GB; lang hi gives IN.
        youtubeCountry = if (lang =="en") {
            when (region) {
                "IN" -> {
                    "IN"
                }
                "AS", "NA", "SA", "AF" -> {
                    "US"
                }
                "EU" -> {
                    "GB"
                }
                "OC" -> {
                    "AU"
                }
                else -> {
                    "US"
                }
            }
        } else if (lang == "pt-BR") {
            "BR"
        } else if (lang == "de") {
            "DE"
        } else if (lang == "es") {
            "ES"
        } else if (lang == "ru") {
            "RU"
        } else if (lang == "fr") {
            "FR"
        } else if (lang == "it") {
            "IT"
        } else if (lang == "nl") {
            "NL"
        } else if (lang == "pl") {
            "PL"
        } else if (lang == "hi") {
            "IN"
        } else if (lang == "ar") {
            "EG"
        } else if (lang == "zh-CN") {
            "CN"
        } else{
            "US"
        }
        // Region-qualified codes are cut to their base language; other values pass unchanged, so
        // en stays en.
        val relevanceLanguage = if (lang =="pt-BR") {
            "pt"
        } else if (lang == "zh-CN"){
            "zh"
        } else{
            lang
        }
        // Unlike the recipe URL, the raw query is encoded here without doubled quotes.
        val url = "https://www.googleapis.com/youtube/v3/search?part=id,snippet&maxResults=50&q=" + URLEncoder.encode(query, "UTF-8") + "&regionCode=" + youtubeCountry +"&relevanceLanguage=" + relevanceLanguage + "&topicId=/m/02wbm&type=video&key=" + getString(R.string.youtube_key)
        // Taken before the fetch so the coroutine below can skip parsing when stored videos were
        // already shown.
        val countStoredUrl = databaseInstance.countStoredUrl(url)
        if (countStoredUrl > 0) {
            progressBar.visibility = View.GONE
            parseVideos(databaseInstance.getResponse(url))
        }else{
            // Shown only when nothing stored could be displayed; the coroutine hides it once the
            // fetch ends.
            progressBar.visibility = View.VISIBLE
        }
        var feedUrl: URL? = null
        try {
            feedUrl = URL(url)
        } catch (ignored: MalformedURLException) {}
        val deferred = lifecycleScope.async(Dispatchers.IO) {
            try {
                feedUrl?.readText()
            } catch (ignored: Exception) {
                null
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val deferredResponse = deferred.await()
            // The progress bar is hidden whether or not the fetch succeeded. Videos already shown
            // from the stored answer, or an answer to an earlier search, are not added again.
            progressBar.visibility = View.GONE
            if (!deferredResponse.isNullOrEmpty() && countStoredUrl == 0 && query == this@SearchActivity.searchText) {
                parseVideos(deferredResponse)
            }
        }
    }

    /**
     * A null query is searched as the string "null".
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        this.search(query.toString())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen; the item is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * premiumUser value that turns on placeholder entries; it equals the preference default,
         * so users with no stored value get them.
         */
        const val DEFAULT_FLAG = 0
    }
}
