/*
 * Shows a grid of recipe items fetched from a URL passed in the launching intent. onCreate applies
 * the theme from stored preferences before inflating the layout and asks for notification
 * permission on newer Android. It then builds the request URL from the extras, shows any response
 * DatabaseHelper already holds for that URL, and always starts a fresh fetch. fetchPage reads the
 * page on an IO thread and hands the pending text to GridSyncCoroutine on the main thread.
 * parseResults appends items to the results list, and updateAdapter rebinds the grid to that list.
 * Several fields are non-private, and this activity is passed to ClickDispatcher,
 * GridSyncCoroutine and RecipeGridAdapter.
 */
package com.melvonex.burgerandpizzarecipes

import androidx.core.app.ActivityCompat
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.recipe.ui.ClickDispatcher
import app.recipe.ui.GridSyncCoroutine
import app.recipe.ui.ReadUrlText
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.RecipeGridAdapter
import app.recipe.ui.RecipeItem
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import java.net.MalformedURLException
import java.net.URL

class GridActivity : AppCompatActivity() {
    var resultCount: Int = 0
    /**
     * Read from the "premiumuser" preference; a value of 0 makes parseResults insert placeholder
     * items.
     */
    var premiumUser: Int = 0
    /**
     * 0 selects AppTheme and 1 selects DarkTheme when setTheme runs in onCreate.
     */
    var themeMode: Int = 0
    var sortOrder: Int = 0
    /**
     * Holds the size of results before the latest parse, so the items from that parse start at
     * this index.
     */
    var previousCount = 0
    private lateinit var toolbar: Toolbar
    lateinit var parentLayout: View
    /**
     * The request URL, which gets the sort parameter appended when sorting is enabled; baseUrl
     * keeps the value from before that step.
     */
    private lateinit var urlString: String
    /**
     * Intent extras are read as "" + value, so a missing extra becomes the text "null" and fails
     * the "yes" and "no" checks.
     */
    lateinit var sortable: String
    lateinit var paging: String
    lateinit var pageTitle: String
    lateinit var baseUrl: String
    private lateinit var sortbtn: ImageView
    lateinit var progressBar: LinearProgressIndicator
    lateinit var database: DatabaseHelper
    private lateinit var gridlist: RecyclerView
    private lateinit var layoutManager: GridLayoutManager
    lateinit var adapter: RecipeGridAdapter

    /**
     * Grows across parseResults calls, and this same list is passed to each new RecipeGridAdapter.
     */
    private val results = ArrayList<RecipeItem>()
    var hasMore = false
    private val spanCount = 4
    private var lastPage = 0

    companion object {
        private const val DEFAULT_PAGE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPref = getSharedPreferences("pref", MODE_PRIVATE)
        val themeSelection = sharedPref.getInt("theme_selection", 0)
        premiumUser = sharedPref.getInt("premiumuser", 0)
        sharedPref.getString("lang", "")
        sharedPref.getString("region", "")
        sortOrder = sharedPref.getInt("sortorder", 0)
        val editor =
            getSharedPreferences("pref", MODE_PRIVATE).edit()

        //========Selecting theme============//
        when (themeSelection) {
            // 0 follows the system night mode, 1 forces the light theme and 2 forces the dark one.
            // Any other value writes nothing and leaves themeMode at 0, which gives AppTheme.
            0 -> {
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        // The chosen style resource id is saved under "theme"; commit writes it
                        // synchronously before the code continues.
                        editor.putInt(
                            "theme", R.style.AppTheme
                        )
                        editor.commit()
                        themeMode = 0
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        editor.putInt(
                            "theme",
                            R.style.DarkTheme
                        )
                        editor.commit()
                        themeMode = 1

                    }
                }
            }
            1 -> {
                editor.putInt(
                    "theme", R.style.AppTheme
                )
                editor.commit()
                themeMode = 0

            }
            2 -> {
                editor.putInt(
                    "theme",
                    R.style.DarkTheme
                )
                editor.commit()
                themeMode = 1

            }
        }
        //applying selected theme
        if (themeMode == 1) {
            // setTheme must run before setContentView below, or the inflated views would not use
            // the chosen theme.
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }


        setContentView(R.layout.activity_grid)
        parentLayout = findViewById(android.R.id.content)
        val mAppBar = findViewById<AppBarLayout>(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        sortbtn = findViewById(R.id.sortbtn)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        //========Requesting runtime permissions for notifications============//
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, posting notifications needs a runtime grant; only the missing
            // permissions are requested, with request code 1.
            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            val missingPermissions: MutableList<String> = ArrayList()
            // check all required dynamic permissions
            for (permission in permissions) {
                val result: Int? = ContextCompat.checkSelfPermission(
                    this,
                    permission
                )
                val granted = result!! == PackageManager.PERMISSION_GRANTED
                if (!granted) {
                    missingPermissions.add(permission)
                }
            }
            if (missingPermissions.isEmpty()) {

            } else {
                // Request for missing permissions
                ActivityCompat.requestPermissions(this,
                    missingPermissions.toTypedArray(),
                    1
                )

            }
        }


        database = DatabaseHelper(this)
        urlString = "" + intent.getStringExtra("url")
        pageTitle = "" + intent.getStringExtra("pageTitle")
        sortable = "" + intent.getStringExtra("sortable")
        paging = "" + intent.getStringExtra("paging")
        toolbar.title = pageTitle
        title = pageTitle // else onPostCreate puts the activity label back on the action bar
        baseUrl = urlString

        if (sortable == "yes") {
            // The URL is expected to carry a query part already. With sortOrder 2, "…?cat=1"
            // becomes "…?cat=1&sort=2".
            urlString = "$urlString&sort=$sortOrder"
        } else {
            // Without "yes", the sort button is hidden and no sort parameter is added.
            sortbtn.visibility = View.GONE
        }

        progressBar = findViewById(R.id.progressBar)
        gridlist = findViewById(R.id.gridlist)


        // The listener receives the same preference editor that was used for the theme.
        sortbtn.setOnClickListener(
            ClickDispatcher(
                5,
                this,
                editor
            )
        )


        // The column count comes from an integer resource, so it can differ with the screen
        // configuration qualifiers.
        layoutManager = GridLayoutManager(this, resources.getInteger(R.integer.grid_screen_size_finder))
        gridlist.setLayoutManager(layoutManager)

        // A stored response for this exact URL, sort parameter included, is parsed and shown at
        // once, with the progress bar hidden.
        if (database.countStoredUrl(urlString) > 0) {
            progressBar.visibility = View.GONE
            parseResults(database.getResponse(urlString))
            updateAdapter()
        } else {
            progressBar.visibility = View.VISIBLE
        }

        // The fetch runs whether or not a stored response was shown, and it starts at page 0.
        fetchPage(DEFAULT_PAGE, urlString)


        // Any paging value other than "no", including the "null" of a missing extra, adds a
        // vertical divider between rows.
        if (paging != "no") {
            val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            gridlist.addItemDecoration(decoration)
        }



        //========Firebase analytics============//
        try {
            // Any exception from analytics is caught and dropped, so it cannot stop onCreate; the
            // event name is the appname string followed by "_Grid_Activity".
            val mFirebaseAnalytics  = FirebaseAnalytics.getInstance(this)
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "GridActivity")
            mFirebaseAnalytics.logEvent(
                getString(R.string.appname) + "_Grid_Activity",
                params
            )
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up arrow closes this activity, and the superclass result is still returned.
            android.R.id.home -> {
                this@GridActivity.finish()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Expects an object whose "data" array holds objects with string fields id, source, qsource,
     * duration, calories and favcount. A missing key or a non-string value throws, and the catch
     * below ends parsing silently while keeping the items already added.
     */
    fun parseResults(response: String) {
        try {
            previousCount = results.size
            val root = JSONObject(response)
            val array = root.get("data") as JSONArray

            for (i in 0 until array.length() - 1) {
                val item = array.get(i) as JSONObject
                val id = item.get("id") as String
                val source = item.get("source") as String
                val qsource = item.get("qsource") as String
                val duration = item.get("duration") as String
                val calories = item.get("calories") as String
                val favcount = item.get("favcount") as String

                val result =
                    RecipeItem(id, source, qsource, duration, calories, favcount)

                results.add(result)
            }
            //========Inserting placeholder items for non-premium users============//
            if (premiumUser == 0) {
                // The range is fixed when the loop starts. For example, a first parse that adds 10
                // items gives positions 0 to 9. At position 8 a placeholder of dashes is inserted,
                // the item that was there shifts to 9, and the list grows to 11.
                for (position in previousCount until results.size) {
                    if (position % 8 == 0 && position != 0) {
                        results.add(
                            position,
                            RecipeItem("-", "-", "-", "-", "-", "-")
                        )
                    }
                }
            }

        } catch (e: Exception) {

        }

    }

    /**
     * Starts two coroutines on lifecycleScope, and both are cancelled when the activity is
     * destroyed. The async block begins reading at once on the IO dispatcher. The main-thread
     * coroutine passes that Deferred to GridSyncCoroutine along with the URL and page.
     */
    private fun fetchPage(page: Int, url: String) {

        var pageUrl: URL? = null
        try {
            // A malformed URL leaves pageUrl null, and null is still passed to ReadUrlText.
            pageUrl = URL(url)
        } catch (ignored: MalformedURLException) {

        }

        // Read the page asynchronously, then process the result when it is ready
        val pageText =
            lifecycleScope.async(Dispatchers.IO) {
                ReadUrlText(
                    pageUrl, null
                ).invoke(this, null)
            }
        lifecycleScope.launch(Dispatchers.Main) {
            GridSyncCoroutine(
                pageText,
                this@GridActivity,
                url,
                page
            ).run()
        }

    }

    /**
     * Builds a new adapter on every call instead of notifying the old one, so the whole grid is
     * rebound. An empty list still gets an adapter after the no_result toast.
     */
    fun updateAdapter() {
        if (results.size == 0) {
            Toast.makeText(this, getString(R.string.no_result), Toast.LENGTH_LONG).show()
        }
        adapter = RecipeGridAdapter(this, this, results)
        gridlist.setAdapter(adapter)
    }


}
