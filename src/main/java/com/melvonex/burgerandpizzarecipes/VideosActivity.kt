/*
 * Shows a grid of recipe videos under a header strip, filled first from responses cached in
 * DatabaseHelper and then from network fetches. onCreate applies the stored theme, binds the views
 * and loads a feed; a cached copy of that feed is parsed with tab 1 into bookmarkList, which in
 * turn calls setupGrid. setupGrid adds a header placeholder, configures the grid, parses any
 * cached grid response with tab 0 into videoList, starts a fresh fetch and attaches an
 * endless-scroll listener for later pages. Network text is read on Dispatchers.IO inside
 * lifecycleScope and handed to a loader on the main thread.
 */
package com.melvonex.burgerandpizzarecipes

import app.recipe.ui.VideoNavItemListener
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.ActionClickListener
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.EndlessScrollListener
import app.recipe.ui.RecommendedVideoAdapter
import app.recipe.ui.StoryItem
import app.recipe.ui.RemoteTextLoader
import app.recipe.ui.VideosPageRequest
import app.recipe.ui.VideoLoadCoroutine
import app.recipe.ui.VideoSpanSizeLookup
import app.recipe.ui.loadVideos
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL
import kotlin.jvm.internal.Ref

@Suppress("SpellCheckingInspection")
class VideosActivity : AppCompatActivity() {
    /**
     * Assigned only in setupAdapter, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RecommendedVideoAdapter
    private lateinit var bookmarktabCardview: CardView
    private lateinit var bottomNavigationView: BottomNavigationView
    lateinit var db: DatabaseHelper
    lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var lang: String
    lateinit var progressBar: LinearProgressIndicator
    private lateinit var recyclervideos: RecyclerView
    private lateinit var toolbar: Toolbar
    /**
     * Index 0 is the header placeholder added in setupGrid; parsed rows follow in the order they
     * arrive.
     */
    val videoList = ArrayList<StoryItem>()
    private val bookmarkList = ArrayList<StoryItem>()
    /**
     * 0 means the light AppTheme and 1 means DarkTheme; it is decided once in onCreate.
     */
    private var themeMode = 0
    @JvmField var isLoading = false
    @JvmField val visibleThreshold = 4
    @JvmField var currentPage = 0
    @JvmField var totalItemCount = 0

    /**
     * The adapter wraps the same list objects, so rows added to them later are shown once the
     * adapter is notified. This needs recyclervideos, which onCreate binds.
     */
    fun setupAdapter(){
        adapter = RecommendedVideoAdapter(this,this,videoList,bookmarkList)
        recyclervideos.adapter = adapter
    }

    fun setupGrid(){
        // Placeholder first item: the header row that holds the recommended strip.
        videoList.add(StoryItem("-", "-", "-", "-", "-", "-"))
        // The span count comes from an integer resource, so it can differ between screen
        // configurations.
        gridLayoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_screen_size_finder))
        gridLayoutManager.spanSizeLookup = VideoSpanSizeLookup(this)
        recyclervideos.layoutManager = gridLayoutManager

        // This is the listener's starting page. The url without a page parameter is fetched
        // directly below.
        var startingPageIndex = 1

        // When no language is stored, lang is empty and the query ends in "lang=".
        var videosUrl = "https://videohost.example/hbrecipesvideos/videosgrid.php?lang="+lang

        // On a cache hit, rows show at once and the adapter is set here. Otherwise no adapter is
        // set in this method, and the progress bar stays visible.
        if (db.countStoredUrl(videosUrl)>0){
            progressBar.visibility = View.GONE
            parseVideos(0,db.getResponse(videosUrl))
            setupAdapter()
        }else{
            progressBar.visibility = View.VISIBLE
        }

        // The fetch runs on a cache hit too, so cached rows are followed by a fresh load.
        fetchVideos(0,videosUrl)

        // Later pages are the same url with "&page=<n>", loaded as the end of the grid comes near.
        val scrollListener = EndlessScrollListener(this, Ref.ObjectRef<String>().apply { element = videosUrl }, startingPageIndex)

        recyclervideos.addOnScrollListener(scrollListener)
    }


    // tab 0 fills videoList; any other tab fills bookmarkList, and tab 1 then builds the grid
    fun parseVideos(tab:Int,response:String) {
        try {
            val obj = JSONObject(response)
            // The response must be an object whose "data" key holds an array. Any other shape
            // throws and ends in the catch below.
            val array = obj["data"] as JSONArray
            // With a 5-element array, i takes the values 0 to 3.
            for (i in 0 until array.length()-1){
                val video = array[i] as JSONObject
                // Each of the six keys must hold a JSON string. A missing key or another type
                // throws, which stops the loop but keeps the items already added.
                val storyItem = StoryItem(video["storyurl"] as String, video["storyimgurl"] as String, video["storytitle"] as String, video["storydesc"] as String,video["auther"] as String,video["autherimg"] as String)
                if (tab==0){
                    videoList.add(storyItem)
                }else{
                    bookmarkList.add(storyItem)
                }
            }
            // The grid is built only after a tab 1 parse that did not throw.
            if (tab==1){
                setupGrid()
            }
        } catch (ignored: Exception) {
        }
    }

    fun fetchVideos(tab:Int,feedUrl: String) {
        // A malformed url leaves urlObj null, and it is still passed to VideosPageRequest.
        var urlObj:URL? = null
        try {
            urlObj = URL(feedUrl)
        } catch (e: MalformedURLException) {
        }

        // async starts the read immediately on the IO dispatcher. loadVideos receives the Deferred
        // on the main thread.
        val feedText = lifecycleScope.async(Dispatchers.IO){
            VideosPageRequest(urlObj, null).invoke(this, null) as? String
        }
        lifecycleScope.launch(Dispatchers.Main) {
            loadVideos(feedText, feedUrl, tab)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences: SharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val themeSelection: Int = preferences.getInt("theme_selection", 0)
        val isPremiumuser: Int = preferences.getInt("premiumuser", 0)
        // lang is "" when the "lang" key is absent.
        lang = preferences.getString("lang", "").toString()
        val settings: SharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val editor = settings.edit()
        // theme_selection: 0 follows the system, 1 light, 2 dark; themeMode: 0 light, 1 dark
        when (themeSelection) {
            0 -> {
                // Masking keeps only the night bits of uiMode, so the comparison below ignores the
                // other mode flags.
                val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> {
                        // commit writes synchronously, so the "theme" key is stored before the
                        // activity goes on.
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
            }
            1 -> {
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeMode = 0
            }
            2 -> {
                editor.putInt("theme", R.style.DarkTheme)
                editor.commit()
                themeMode = 1
            }
        }
        // setTheme must run before setContentView for the inflated views to use it. A
        // theme_selection outside 0 to 2 leaves themeMode at 0, so the light theme applies and no
        // "theme" key is written.
        if (themeMode == 1) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }

        setContentView(R.layout.activity_videos)

        db = DatabaseHelper(this)
        val appBar: AppBarLayout = findViewById(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        val videoTabCardview: CardView = findViewById(R.id.videotabCardview)
        bookmarktabCardview = findViewById(R.id.bookmarktabCarview)
        recyclervideos = findViewById(R.id.recyclervideos)
        progressBar = findViewById(R.id.progressBar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.videos)
        title = getString(R.string.videos)
        bottomNavigationView = findViewById(R.id.nav_view)
        bottomNavigationView.selectedItemId =R.id.videos
        bottomNavigationView.setOnItemSelectedListener(VideoNavItemListener(this,8))
        bookmarktabCardview.setOnClickListener(ActionClickListener(this,9))

        // Built from string resources and lang. The same string is both the cache key and the
        // request url.
        val url="https://videohost.example/" +
                getString(R.string.hbrecipes2) +
                "/commoncodes/videofeed.php?lang="+ lang +
                "&appvideos="+getString(R.string.appvideos)

        // A tab 1 parse fills bookmarkList and also calls setupGrid, so a cached feed builds the
        // whole screen here.
        if (db.countStoredUrl(url)>0){
            progressBar.visibility = View.GONE
            parseVideos(1,db.getResponse(url))
        }else{
            progressBar.visibility = View.VISIBLE
        }

        // As in fetchVideos, a malformed url becomes null instead of throwing.
        var urlObj:URL? = null
        try {
            urlObj = URL(url)
        } catch (e: MalformedURLException) {
        }

        // The read runs on IO. VideoLoadCoroutine gets the pending result together with this
        // activity and the url.
        val feedText = lifecycleScope.async(Dispatchers.IO){
            RemoteTextLoader(urlObj, null).invoke(this, null) as? String
        }
        lifecycleScope.launch(Dispatchers.Main) {
            VideoLoadCoroutine(feedText,this@VideosActivity,url).load()
        }

        // Analytics errors are swallowed, so a failure there never stops the screen from opening.
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "VideosActivity")
            mFirebaseAnalytics.logEvent(getString(R.string.appname)+ "_Videos_Home_Activity", bundle)
        } catch (ignored: Exception) {
        }

    }

    override fun onResume() {
        super.onResume()
        // This re-checks the videos item each time the activity returns to the foreground.
        bottomNavigationView.menu.findItem(R.id.videos).isChecked = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow finishes the activity, and the superclass result is still returned.
            android.R.id.home ->finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Its value matches the tab argument that routes parsed rows into videoList.
         */
        const val TAB_VIDEOS = 0
    }
}
