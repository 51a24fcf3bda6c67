/*
 * Runs a YouTube Data API search for the text passed in the search intent extra and shows the
 * matching videos in a grid. onCreate resolves the theme from shared preferences, picks a
 * regionCode and relevanceLanguage from the stored lang and region, and builds the request URL. A
 * response cached in DatabaseHelper under that exact URL is parsed by parseSearchResults and shown
 * through setupAdapter at once. The request is then always sent again: VideoSearchRequest runs on
 * the IO dispatcher, and its pending result goes with the activity and URL to SearchVideosTask on
 * the main thread.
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
import app.recipe.ui.RecommendedVideoAdapter
import app.recipe.ui.SearchVideosTask
import app.recipe.ui.StoryItem
import app.recipe.ui.VideoSearchRequest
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
import java.net.URLEncoder

/**
 * Activity class for Searching Videos based on youtube
 */
class VideoSearchActivity : AppCompatActivity() {
    /**
     * Filled by parseSearchResults and handed to the adapter.
     */
    private val videos = ArrayList<StoryItem>()
    /**
     * Second list given to RecommendedVideoAdapter; nothing in this class adds to it.
     */
    private val adapterItems = ArrayList<StoryItem>()

    /**
     * 0 selects the light style and 1 the dark style, as resolved in onCreate.
     */
    private var themeMode = 0

    /**
     * View in the layout
     */
    lateinit var toolbar: Toolbar
    lateinit var recyclervideos: RecyclerView

    lateinit var progressBar: LinearProgressIndicator

    lateinit var lang: String
    /**
     * Read with lang to choose the regionCode sent with the search.
     */
    lateinit var region: String
    lateinit var db: DatabaseHelper

    /**
     * process the videos and initialize in videos list
     *
     * @param response api call response
     */
    fun parseSearchResults(response: String?) {
        // A null response throws at response!! and any parse or cast failure ends the loop; both
        // are caught, keeping the videos added before the failure.
        try {
            val jsonObject = JSONObject(response!!)
            // Each item needs id.videoId plus snippet title, description and channelTitle as
            // strings; a missing one throws and stops parsing.
            val items = jsonObject["items"] as JSONArray
            val length = items.length()
            for (i in 0 until length) {
                val idObject: JSONObject
                val item = items.get(i) as JSONObject
                idObject = item["id"] as JSONObject
                val videoId = idObject["videoId"] as String
                // Both the watch link and the thumbnail URL are built from the video ID.
                val link = "https://www.youtube.com/watch?v=" + videoId
                val snippet = item["snippet"] as JSONObject
                val title = snippet["title"] as String
                val description = snippet["description"] as String
                val channelTitle = snippet["channelTitle"] as String
                val image =
                    "https://i.ytimg.com/vi/" + idObject["videoId"] + "/hqdefault.jpg"
                // No avatar is read from the response, so each item gets an empty channel avatar.
                val channelAvatar = ""
                // Appends, so parsing the same response twice lists each video twice.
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
        } catch (ex: Exception) {
        }
    }

    fun setupAdapter() {
        // Unlike the grid screen, the adapter is kept only on the RecyclerView, not in a field.
        val adapter: RecommendedVideoAdapter =
            RecommendedVideoAdapter(this, this, videos, adapterItems)
        recyclervideos.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //getting values entered in sharedPreferences
        val sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE)
        // 0 follows the system night mode, 1 forces light and 2 forces dark; any other value
        // leaves the light style.
        val themeSelection = sharedPreferences.getInt("theme_selection", 0)
        sharedPreferences.getInt("premiumuser", 0)
        lang = sharedPreferences.getString("lang", "").toString()
        region = sharedPreferences.getString("region", "").toString()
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
        // Shares the layout inflated by VideoGridActivity, so it relies on the same appBar,
        // toolbar, recyclervideos and progressBar ids.
        setContentView(R.layout.activity_video_grid)
        db = DatabaseHelper(this)
        val appBarLayout =
            findViewById<AppBarLayout>(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        recyclervideos = findViewById(R.id.recyclervideos)
        progressBar = findViewById(R.id.progressBar)
        setSupportActionBar(toolbar)
        //enable the back button in  toolbar
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.recommended_title2)
        title = getString(R.string.recommended_title2)
        recyclervideos.layoutManager = GridLayoutManager(
            this,
            resources
                .getInteger(R.integer.grid_screen_size_finder)
        )
        // This starting value is always replaced, because every branch below assigns regionCode.
        // For en the stored region decides: IN stays IN, EU gives GB, OC gives AU, and anything
        // else, AS, NA, SA and AF included, gives US. Other languages map straight to one code,
        // e.g. de to DE, ar to EG, hi to IN; an unlisted language gives US.
        var regionCode = "IN"
        if (lang == "en") {
            regionCode = if (region == "IN") {
                "IN"
            } else if (region == "AS") {
                "US"
            } else if (region == "NA") {
                "US"
            } else if (region == "SA") {
                "US"
            } else if (region == "AF") {
                "US"
            } else if (region == "EU") {
                "GB"
            } else if (region == "OC") {
                "AU"
            } else {
                "US"
            }
        } else if (lang == "pt-BR") {
            regionCode = "BR"
        } else if (lang == "de") {
            regionCode = "DE"
        } else if (lang == "es") {
            regionCode = "ES"
        } else if (lang == "ru") {
            regionCode = "RU"
        } else if (lang == "fr") {
            regionCode = "FR"
        } else if (lang == "it") {
            regionCode = "IT"
        } else if (lang == "nl") {
            regionCode = "NL"
        } else if (lang == "pl") {
            regionCode = "PL"
        } else if (lang == "hi") {
            regionCode = "IN"
        } else if (lang == "ar") {
            regionCode = "EG"
        } else if (lang == "zh-CN") {
            regionCode = "CN"
        } else {
            regionCode = "US"
        }
        // search text is encoded so it stays a single query parameter
        val encodedQuery: String = URLEncoder.encode(intent.getStringExtra("search").toString(), "UTF-8")
        val key = getString(R.string.youtube_key)
        val language: String

        //values for google api
        language = if (lang == "pt-BR") {
            "pt"
        } else if (lang == "zh-CN") {
            "zh"
        } else {
            lang
        }
        // Asks for up to 50 video results with id and snippet parts, filtered by one topicId; the
        // full URL, key included, is also the cache key.
        val url = "https://www.googleapis.com/youtube/v3/search?part=id,snippet&maxResults=50&q=" +
                encodedQuery + "&regionCode=" + regionCode + "&relevanceLanguage=" + language + "&topicId=/m/02wbm&type=video&key=" + key
        // With a cached response the grid fills at once and the progress bar stays hidden;
        // otherwise only the bar shows. The request below runs either way.
        if (db.countStoredUrl(url) > 0) {
            progressBar.visibility = View.GONE
            parseSearchResults(db.getResponse(url))
            setupAdapter()
        } else {
            progressBar.visibility = View.VISIBLE
        }
        // A malformed URL becomes null instead of throwing, and that null is passed to
        // VideoSearchRequest.
        val searchUrl = try {
            URL(url)
        } catch (ignored: MalformedURLException) {
            null
        }
        // async starts the request on the IO dispatcher right away; lifecycleScope cancels it when
        // the activity is destroyed.
        val searchResponse = lifecycleScope.async(Dispatchers.IO) {
            VideoSearchRequest(searchUrl, null).invoke(this, null)
        }

        // SearchVideosTask gets the pending result and the URL, and runs on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            // switching back to the Main thread to display content on the UI.
            SearchVideosTask(this@VideoSearchActivity, url, searchResponse).run()
        }
        // Any analytics failure is swallowed so it cannot stop the screen from opening.
        try {
            // Obtain the FirebaseAnalytics instance.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                VideoSearchActivity::class.java.simpleName
            )
            mFirebaseAnalytics.logEvent(
                getString(R.string.appname) + "_Video_Search_Activity", bundle
            )
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Closes the screen on the toolbar up arrow, and the call still falls through to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
