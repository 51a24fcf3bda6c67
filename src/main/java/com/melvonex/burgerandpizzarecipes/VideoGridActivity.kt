/*
 * Shows a grid of recipe stories read from a JSON feed, filling it first from a response cached in
 * DatabaseHelper under the feed URL and then always requesting the feed again. onCreate resolves
 * the theme from shared preferences before inflating the layout, builds the toolbar and grid, and
 * calls parseVideos then setupAdapter on any cached copy. fetchVideos runs ReadUrlText on the IO
 * dispatcher and passes the pending result, this activity, the URL and a request index to
 * VideoGridSyncCoroutine on the main thread. The scroll listener gets the same activity, URL and
 * starting index, and the @JvmField members are plain public fields open to any class holding the
 * activity.
 */
package com.melvonex.burgerandpizzarecipes

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.EndlessScrollListener
import app.recipe.ui.ReadUrlText
import app.recipe.ui.RecommendedVideoAdapter
import app.recipe.ui.StoryItem
import app.recipe.ui.VideoGridSyncCoroutine
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

class VideoGridActivity : AppCompatActivity() {
    // stories shown in the grid
    private val videos = ArrayList<StoryItem>()
    /**
     * Second list handed to RecommendedVideoAdapter alongside videos; nothing in this class adds
     * to it.
     */
    private val savedVideos = ArrayList<StoryItem>()

    /**
     * Fixed at 4 and not read within this class.
     */
    @JvmField val visibleThreshold = 4

    @JvmField var isLoading = false

    /**
     * Starts at 0 and is never changed in this class.
     */
    @JvmField var currentPage = 0

    @JvmField var totalItemCount = 0

    //state 0 for light theme and state 1 for dark theme
    private var themeMode = 0

    //database class instance
    lateinit var db: DatabaseHelper
    /**
     * Read-only alias of db, so reading it before onCreate assigns db throws
     * UninitializedPropertyAccessException.
     */
    val database: DatabaseHelper get() = db

    //views in layout
    lateinit var toolbar: Toolbar
    lateinit var recyclervideos: RecyclerView
    lateinit var progressBar: LinearProgressIndicator

    //layout manager of recycler view
    @JvmField var gridLayoutManager: GridLayoutManager? = null

    //adapter for recyclerView
    @JvmField var adapter: RecommendedVideoAdapter? = null

    //language used in the feed url
    lateinit var lang: String

    /**
     * Process all videos and initialize the videos list
     *
     * @param result api call response
     */
    fun parseVideos(result: String?) {
        // A null result throws at result!! and any parse or cast failure ends the loop; both are
        // caught here, keeping whatever stories were added before the failure.
        try {
            val obj = JSONObject(result!!)
            // Each entry of the data array must be an object whose six fields are all strings; a
            // missing key or non-string value throws and stops parsing.
            val resultArray = obj["data"] as JSONArray
            for (i in 0 until resultArray.length() - 1) {
                val videosObject = resultArray[i] as JSONObject
                val link = videosObject["storyurl"] as String
                val image = videosObject["storyimgurl"] as String
                val title = videosObject["storytitle"] as String
                val description = videosObject["storydesc"] as String
                val channelTitle = videosObject["auther"] as String
                val channelAvatar = videosObject["autherimg"] as String
                // Items are appended, not replaced, so parsing the same response twice lists each
                // story twice.
                videos.add(
                    StoryItem(
                        link,
                        image,
                        title,
                        description,
                        channelTitle,
                        channelAvatar
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Fetch the feed from the server in the background and
     * hand the result to the sync coroutine on the main thread
     *
     * @param requestFlag request index passed on to the sync coroutine
     * @param url         to get the server response
     */
    fun fetchVideos(requestFlag: Int, url: String) {
        // A malformed URL becomes null instead of throwing, and that null is passed on to
        // ReadUrlText.
        val feedUrl = try {
            URL(url)
        } catch (ignored: MalformedURLException) {
            null
        }
        // async starts the read on the IO dispatcher right away; the Deferred lets the main-thread
        // coroutine wait for it without blocking the UI.
        val result = lifecycleScope.async(Dispatchers.IO) {
            ReadUrlText(feedUrl, null).invoke(this, null)
        }
        // Both coroutines belong to lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            // switching back to the Main thread to display content on the UI.
            VideoGridSyncCoroutine(result, this@VideoGridActivity, url, requestFlag).run()
        }
    }

    /**
     * Set the adapter for recyclerView
     */
    fun setupAdapter() {
        // Keeps the adapter in the public adapter field as well as on the RecyclerView, replacing
        // any earlier one.
        adapter = RecommendedVideoAdapter(this, this, videos, savedVideos)
        recyclervideos.adapter = adapter
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //getting values entered in sharedPreferences
        val sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        // theme_selection 0 follows the system night mode, 1 forces light and 2 forces dark; any
        // other value writes no theme and leaves themeMode at 0, giving the light style.
        val themeSelection = sharedPreferences.getInt("theme_selection", 0)
        sharedPreferences.getInt("premiumuser", 0)
        lang = sharedPreferences.getString("lang", "").toString()
        //values to store in sharedPreferences
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
        if (themeSelection == 0) {
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    editor.putInt("theme", R.style.AppTheme)
                    editor.commit()
                    themeMode = 0
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    editor.putInt("theme", R.style.DarkTheme)
                    editor.commit()
                    themeMode = 1
                }
            }
        } else if (themeSelection == 1) {
            editor.putInt("theme", R.style.AppTheme)
            editor.commit()
            themeMode = 0
        } else if (themeSelection == 2) {
            editor.putInt("theme", R.style.DarkTheme)
            editor.commit()
            themeMode = 1
        }
        //applying the theme chosen above
        if (themeMode == 1) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }
        setContentView(R.layout.activity_video_grid)

        //instantiating databasehelper
        db = DatabaseHelper(this)

        val appBarLayout = findViewById<AppBarLayout>(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        recyclervideos = findViewById(R.id.recyclervideos)
        progressBar = findViewById(R.id.progressBar)
        setSupportActionBar(toolbar)
        //enable the back button in  toolbar
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.recommended_title2)
        title = getString(R.string.recommended_title2)
        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        gridLayoutManager = GridLayoutManager(
            this,
            resources
                .getInteger(R.integer.grid_screen_size_finder)
        )
        recyclervideos.layoutManager = gridLayoutManager
        // The same URL serves as the cache key in DatabaseHelper, the fetch target and the scroll
        // listener's URL.
        var url = "https://content.example/" + getString(R.string.hbrecipes2) +
                "/commoncodes/videofeed.php?lang=$lang&appvideos=${ getString(R.string.appvideos)}"
        // Request index 0 is shared by the first fetch and the scroll listener.
        var startIndex = 0
        //checking db for existing values
        if (db.countStoredUrl(url) > 0) {
            progressBar.visibility = View.GONE
            parseVideos(db.getResponse(url))
            setupAdapter()
        } else {
            progressBar.visibility = View.VISIBLE
        }
        fetchVideos(startIndex, url)
        //scroll listener for recycler view
        val scrollListener = EndlessScrollListener(this, url, startIndex)
        recyclervideos.addOnScrollListener(scrollListener)
        // Any analytics failure is swallowed so it cannot stop the screen from opening.
        try {
            // Obtain the FirebaseAnalytics instance.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                VideoGridActivity::class.java.simpleName
            )
            mFirebaseAnalytics.logEvent(
                getString(R.string.appname) + "_Video_Grid_Activity", bundle
            )
        } catch (ignored: Exception) {
        }
    }

    //menu option as back button in toolbar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // home is the toolbar up arrow enabled in onCreate; finish() closes the screen and the
            // call still falls through to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
