/*
 * Runs the app's home screen. onCreate applies the stored or system theme, sets up consent, ads,
 * billing, push topics, analytics and in-app updates, and shows either a premium offer or a rating
 * prompt. Home content follows a cache-then-network path: a stored server response for the
 * category URL is parsed by parseHomeData and drawn by showHomeContent at once, while the same URL
 * is fetched on an IO coroutine and handed to loadRecipe on the main thread. showHomeContent then
 * requests story data the same way, and the show methods fill one shared viewer from the four
 * story lists by index. The premiumUser flag read from "pref" gates ads, the offer button, the
 * premium dialog and ad placeholders in the grid.
 */
package com.melvonex.burgerandpizzarecipes

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.google.android.ump.ConsentRequestParameters
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentInformation
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.android.billingclient.api.BillingClient
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.OnCompleteListener

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult

import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

import com.android.billingclient.api.PurchasesUpdatedListener

import app.recipe.ui.HomeItemClickListener
import app.recipe.ui.AdLoadCallback
import app.recipe.ui.loadData
import app.recipe.ui.HomeStoriesRequest
import app.recipe.ui.loadRecipe
import app.recipe.ui.ContentAdapter
import app.recipe.ui.BillingSetupListener
import app.recipe.ui.RemoteTextLoader
import app.recipe.ui.HomeNavigationListener
import app.recipe.ui.HomeRecipeAdapter
import app.recipe.ui.HomeClickListener
import app.recipe.ui.HomeDialogButtonListener
import app.recipe.ui.UserPhotoItem
import app.recipe.ui.UserRecipeItem
import app.recipe.ui.RecommendedRecipe
import app.recipe.ui.CategoryItem
import app.recipe.ui.StoryItem
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.TaskCompleteHandler

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.async

/**
 * Registered in onCreate as the BillingClient's purchases listener.
 */
class HomeActivity : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * getAndSet(true) runs before MobileAds.initialize, so through this flag the SDK is
     * initialized at most once per activity instance.
     */
    @JvmField val adsInitialized= AtomicBoolean(false)
    lateinit var consentInformation: ConsentInformation
    /**
     * Null until onCreate builds it. acknowledgePurchase dereferences it with !!, so it must only
     * run after a successful build.
     */
    @JvmField var billingClient: BillingClient? = null

    @JvmField var pendingCount = 0

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
    }

    @JvmField var adLoader: InterstitialAd? = null

    /**
     * 0 means light and 1 means dark. It is decided in onCreate before setTheme.
     */
    @JvmField var themeMode=0
    /**
     * Set from the device's ANDROID_ID in onCreate and sent as userid in both the home and story
     * URLs.
     */
    lateinit var androidId:String
    /**
     * 0 means the user has not bought premium. Only then are ads loaded, the premium dialog shown
     * and grid placeholders inserted, and any other value hides the offer button. It is read in
     * onCreate and read again in parseHomeData.
     */
    private var premiumUser = 1
    /**
     * Read from "ratevar" with a default of 1. A nonzero value on any launch after the first shows
     * the rate dialog.
     */
    @JvmField var rateCounter = 1
    private lateinit var toolbar: Toolbar
    lateinit var progressIndicator: LinearProgressIndicator
    lateinit var firstCard: CardView
    private lateinit var firstImage: ImageView
    private lateinit var firstTitle: TextView
    lateinit var secondCard: CardView
    private lateinit var secondImage: ImageView
    private lateinit var secondTitle: TextView
    private lateinit var thirdImage: ImageView
    private lateinit var thirdTitle: TextView
    private lateinit var homeRecycler: RecyclerView
    private lateinit var settingsImage: ImageView
    private lateinit var searchImage: ImageView
    private lateinit var offerImage: ImageView
    private lateinit var storyImage1: ImageView
    internal lateinit var storyImage2: ImageView
    internal lateinit var storyImage3: ImageView
    internal lateinit var storyImage4: ImageView
    internal lateinit var storyImage5: ImageView
    lateinit var containerLayout: LinearLayout
    private lateinit var recommendHeadingTextView: TextView
    private lateinit var recommendMoreTextView: TextView
    private lateinit var recipeRecommendRecyclerView: RecyclerView
    /**
     * Passed by reference to HomeRecipeAdapter in showHomeContent, so when parseHomeData clears
     * and refills it, the adapter's data changes too.
     */
    private val homeItems: ArrayList<CategoryItem> = arrayListOf()
    /**
     * Filled by parseHomeData and handed to ContentAdapter. Unlike homeItems, it is not cleared
     * before parsing, so each parse appends to it.
     */
    private val recommendItems: ArrayList<RecommendedRecipe> = arrayListOf()
    /**
     * These lists back the shared story viewer. showStory reads trendingVideos, showFeaturedVideo
     * reads featuredVideos, showUserPhoto reads shortVideos and showPopularVideo reads
     * popularVideos, each by index.
     */
    @JvmField val popularVideos: ArrayList<StoryItem> = arrayListOf()
    @JvmField val featuredVideos: ArrayList<StoryItem> = arrayListOf()
    @JvmField val shortVideos: ArrayList<UserPhotoItem> = arrayListOf()
    @JvmField val trendingVideos: ArrayList<UserRecipeItem> = arrayListOf()
    /**
     * The viewer views are never looked up in this class, so they must be assigned before any show
     * method runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var videoImageView: ImageView
    internal lateinit var watchVideoButton: Button
    lateinit var videoTitleTextView: TextView
    lateinit var authorImageView: ImageView
    private lateinit var bottomNavigation: BottomNavigationView
    lateinit var authorNameTextView: TextView
    lateinit var closeButtonImageView: ImageView
    lateinit var viewleft: View
    lateinit var viewright: View
    private lateinit var language: String
    private lateinit var region: String
    /**
     * An empty value or the server's default image URL makes onCreate show the local profile icon
     * instead.
     */
    lateinit var photoUrl: String
    private lateinit var database: DatabaseHelper
    private var bannerImageUrl: String=""
    private var bannerTitle: String=""
    /**
     * Stays 0 until onCreate reads "firstinstall". A stored 0 marks the first launch.
     */
    private var firstInstallFlag: Int = DEFAULT_INDEX
    fun getStoryImage5(): ImageView {
        return storyImage5
    }

    fun getStoryImage4(): ImageView {
        return storyImage4
    }

    fun getStoryImage3(): ImageView {
        return storyImage3
    }

    fun getStoryImage2(): ImageView {
        return storyImage2
    }

    fun getStoryImage1(): ImageView {
        return storyImage1
    }

    @JvmField var selectedIndex: Int = 0
    @JvmField var userPhotoIndex: Int = 0
    fun getDb(): DatabaseHelper {
        return database
    }

    @JvmField var storyIndex = 0


    /**
     * Builds the notification list URL from language and region and opens it in GridActivity. The
     * page title is bannerTitle, which stays empty until parseHomeData has read a banner.
     */
    fun openNotifications(){
        val url= "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/notification.php?lang=" + getLanguage()+"&region=" + getRegion()
        val gridIntent= Intent(this, GridActivity::class.java)
        gridIntent.putExtra("url", url)
        gridIntent.putExtra("pageTitle", bannerTitle)
        gridIntent.putExtra("sortable", "no")
        startActivity(gridIntent)
    }

    /**
     * Works like openNotifications but for new arrivals. It also adds the catname resource to the
     * URL and sets a "paging" extra to "no".
     */
    fun  openNewArrivals(){
        val url= "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/newarrivals2.php?lang=" + getLanguage()+"&catname=" + getString(R.string.catname) + "&region=" + getRegion()
        val gridIntent= Intent(this, GridActivity::class.java)
        gridIntent.putExtra("url", url)
        gridIntent.putExtra("pageTitle", getString(R.string.banner2))
        gridIntent.putExtra("sortable", "no")
        gridIntent.putExtra("paging", "no")
        startActivity(gridIntent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every setting comes from the private "pref" file, and missing keys fall back to these
        // defaults. For example, a missing "notification" key gives 2, which subscribes to push
        // topics below.
        val preferences= getSharedPreferences("pref", MODE_PRIVATE)
        val themeSelection = preferences.getInt("theme_selection", DEFAULT_INDEX)
        premiumUser = preferences.getInt("premiumuser", DEFAULT_INDEX)
        language = preferences.getString("lang","").toString()
        region = preferences.getString("region","").toString()
        photoUrl = preferences.getString("photourl","").toString()
        rateCounter = preferences.getInt("ratevar",1)
        firstInstallFlag= preferences.getInt("firstinstall",0)
        val notiPermit=preferences.getInt("notification",2)

        val sharedPref =
            getSharedPreferences("pref", MODE_PRIVATE)
        val editor = sharedPref.edit()

        // themeSelection 0 follows the system night mode, 1 forces light and 2 forces dark. Each
        // branch stores the chosen style under "theme" with a synchronous commit. Any other value
        // writes nothing and leaves themeMode at 0, which gives the light theme.
        when (themeSelection) {
            DEFAULT_INDEX -> {
                val nightMode: Int = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                when (nightMode) {
                    Configuration.UI_MODE_NIGHT_NO,
                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        // Handle light mode
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeMode=0
                    }

                    Configuration.UI_MODE_NIGHT_YES -> {
                        // Handle dark mode
                        editor.putInt("theme", R.style.DarkTheme)
                        editor.commit()
                        themeMode=1
                    }
                }
            }

            1 -> {
                // Handle light background option
                editor.putInt("theme", R.style.AppTheme)
                editor.commit()
                themeMode=0
            }

            2 -> {
                // Handle dark background option
                editor.putInt("theme", R.style.DarkTheme)
                editor.commit()
                themeMode=1
            }
        }

        // setTheme must come before setContentView so that the inflated layout, and theme
        // attributes such as the one resolved in showHomeContent, use the chosen style.
        if(themeMode==1){
            setTheme(R.style.DarkTheme)
        }
        else{
            setTheme(R.style.AppTheme)
        }

        setContentView(R.layout.activity_home)

        // Set up Google Mobile Ads SDK initialization
        if(premiumUser==0){
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            // Consent request parameters, not tagged as under age of consent
            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

            // HomeNavigationListener serves here as the consent update listener and below as the
            // bottom navigation listener.
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                HomeNavigationListener(this)
            ) { }

            // The consent update is asynchronous, so canRequestAds at this point reflects consent
            // stored from an earlier session, not the result of the request just sent.
            if (consentInformation.canRequestAds()&&!adsInitialized.getAndSet(true)) {
                // Google Mobile Ads SDK initialization commands go here
                MobileAds.initialize(this)
            }
        }

        val view: View = findViewById(android.R.id.content)
        val appBarLayout: AppBarLayout = findViewById(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        settingsImage = findViewById(R.id.settingsbtn)
        searchImage = findViewById(R.id.searchbtn)
        offerImage = findViewById(R.id.offerbtn)

        if(premiumUser!=0){//Set it GONE when premium
            offerImage.visibility=View.GONE
        }

        setSupportActionBar(toolbar)

        bottomNavigation = findViewById(R.id.nav_view)
        bottomNavigation.setOnItemSelectedListener(HomeNavigationListener(this))

        progressIndicator = findViewById(R.id.progressBar)
        firstCard = findViewById(R.id.card0)
        firstImage = findViewById(R.id.image0)
        firstTitle = findViewById(R.id.textview0)
        secondCard = findViewById(R.id.card1)
        secondImage = findViewById(R.id.image1)
        secondTitle = findViewById(R.id.textview1)
        val thirdCard: CardView = findViewById(R.id.card2)
        thirdImage = findViewById(R.id.image2)
        thirdTitle = findViewById(R.id.textview2)
        homeRecycler = findViewById(R.id.recyclerhome)

        storyImage1 = findViewById(R.id.story1)
        storyImage2 = findViewById(R.id.story2)
        storyImage3 = findViewById(R.id.story3)
        storyImage4 = findViewById(R.id.story4)
        storyImage5 = findViewById(R.id.story5)

        recommendHeadingTextView= findViewById(R.id.recommendheadingTextview)
        recommendMoreTextView= findViewById(R.id.recommendmoreTextview)
        recipeRecommendRecyclerView= findViewById(R.id.reciperecommendRecyclerview)

        containerLayout= findViewById(R.id.containerLinearlayout)

        // Must be created before the cache lookup below, because getDb returns this field.
        database= DatabaseHelper(this)
        // Sends no ad request unless premiumUser is 0.
        loadInterstitialAd()



        // Subscribes to "recipe_" plus the language, for example "recipe_en" for language "en".
        // TaskCompleteHandler receives the same editor.
        if(notiPermit==2){
            val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.subscribeToTopic("recipe_" + getLanguage())
                .addOnCompleteListener(TaskCompleteHandler(editor, 2) as OnCompleteListener<Void>)
        }

        // The start-up dialogs exclude each other. The first launch stores firstinstall=1 and may
        // show the premium dialog. Later launches show the rate dialog while rateCounter is
        // nonzero, and otherwise the premium dialog for non-premium users.
        if(firstInstallFlag==0) {
            val installPreferences = getSharedPreferences("pref", MODE_PRIVATE)
            val installEditor = installPreferences.edit()
            installEditor.putInt("firstinstall", 1)
            installEditor.commit()
            if (premiumUser == 0) {
                showPremiumDialog()
            }
        }else if (rateCounter!=0){
            //Show rate dialog
            val rateDialog= Dialog(this)
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            rateDialog.window?.setBackgroundDrawable(
                ColorDrawable(android.graphics.Color.TRANSPARENT))
            rateDialog.setContentView(R.layout.dialogbox_promote)

            rateDialog.show()

            val messageTextview: TextView =rateDialog.findViewById(R.id.messageTextview)
            val laterButton: TextView = rateDialog.findViewById(R.id.laterButton)
            val neverButton: TextView = rateDialog.findViewById(R.id.neverButton)
            val rateButton: TextView = rateDialog.findViewById(R.id.rateButton)

            val message=getString(R.string.enjoyed_using)+getString(R.string.toolbarname) + getString(R.string.would_you_rate)

            messageTextview.text=message

            // The third argument selects the action in HomeDialogButtonListener: 0 for later, 1
            // for never and 2 for rate.
            laterButton.setOnClickListener(HomeDialogButtonListener(this,rateDialog,0))

            neverButton.setOnClickListener(HomeDialogButtonListener(this,rateDialog,1))

            rateButton.setOnClickListener(HomeDialogButtonListener(this,rateDialog,2))
        }else{
            if (premiumUser == 0) {
                showPremiumDialog()
            }
        }



        androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val urlHomeRecipes=  "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/newcategories5.php?userid=" + androidId + "&appname=" + getString(R.string.appname) + "&lang=" + getLanguage() + "&region=" + getRegion() + "&catname=" + getString(R.string.catname) + "&appvideos=" + getString(R.string.appvideos)
        // The cached copy is shown first: a stored response for this exact URL is parsed and drawn
        // at once. Otherwise the progress bar is shown and the content hidden until loadRecipe
        // handles the fetch.
        if (getDb().countStoredUrl(urlHomeRecipes) > 0) {
            parseHomeData(getDb().getResponse(urlHomeRecipes))
            showHomeContent()
        } else {
            progressIndicator.visibility = View.VISIBLE
            containerLayout.visibility= View.GONE
        }
        // A malformed URL is swallowed here, and RemoteTextLoader then receives null.
        var url: URL? = null
        try {
            url=URL(urlHomeRecipes)
        }catch (e: MalformedURLException){}

        val homeRecipesRequest = RemoteTextLoader(url, null)
        // The fetch always runs, even after a cache hit. It runs on Dispatchers.IO as a Deferred
        // tied to lifecycleScope, so it is cancelled when the activity is destroyed. loadRecipe
        // receives it on the main thread together with the URL and the root view.
        val executionResult = lifecycleScope.async(Dispatchers.IO) { homeRecipesRequest.invoke(this, null) }
        lifecycleScope.launch(Dispatchers.Main) {
            loadRecipe(
                executionResult,
                this@HomeActivity,
                urlHomeRecipes,
                view,
            )
        }
        // Codes 0, 1 and 2 tell HomeClickListener which header button was tapped. showHomeContent
        // continues the numbering with 3 to 6.
        settingsImage.setOnClickListener(HomeClickListener(this,0))

        searchImage.setOnClickListener(HomeClickListener(this,1))

        offerImage.setOnClickListener(HomeClickListener(this,2))

        // The default server image and an empty stored URL both fall back to the local profile
        // icon. Otherwise the stored photo is loaded into the first story slot, cropped to a
        // circle.
        if(photoUrl =="https://recipes-api.example/images/default.jpg"||photoUrl ==""){
            val glide=Glide.with(this)
            glide.load(R.drawable.ic_profile).circleCrop().into(storyImage1)
        }
        else{
            Glide.with(this).load(photoUrl).circleCrop().into(storyImage1)
        }


            try {
                // Builds the client with this activity as listener and pending purchases enabled.
                // Any exception is swallowed, and if building throws, billingClient stays null.
                billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()

                // Start billing client connection
                billingClient!!.startConnection(BillingSetupListener(this, 0))
            }catch (e:Exception){}


        //Firebase Analytics
        try{
            // The event name is the appname resource followed by "_Home_Activity". Analytics
            // failures are ignored.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("screen_class", "HomeActivity")
            firebaseAnalytics.logEvent(
                getString(R.string.appname) + "_Home_Activity", bundle)
        }catch (e:Exception){}

        // In-app update manager
        val appUpdateManager = AppUpdateManagerFactory.create(this)

        // Offer a flexible update
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this@HomeActivity, 1255)
        }
    }


    /**
     * Re-checks the Home item each time the screen returns, so the bottom navigation matches this
     * screen after coming back from another.
     */
    override fun onResume() {
        super.onResume()

        // Set the "Home" item as checked when the activity is resumed
        bottomNavigation.menu.findItem(R.id.home).isChecked = true
    }

    /**
     * getLanguage and getRegion return values read in onCreate. Calling either one earlier throws,
     * because both fields are lateinit.
     */
    fun getLanguage():String{
        return language
    }

    fun getRegion():String{
        return region
    }

    /**
     * Retry after a failed load and "refresh" after new content was stored: the screen starts
     * again, so it reads the stored copy and asks the server afresh.
     */
    fun load() {
        // finish comes before startActivity, so the new instance repeats all of onCreate,
        // including the start-up dialogs and consent setup.
        finish()
        startActivity(Intent(this, HomeActivity::class.java))
    }

    fun getWatchVideoButton(): Button {
        return watchVideoButton
    }

     /**
      * Acknowledges only purchases that are not pending and not yet acknowledged. A null token
      * throws IllegalArgumentException, and billingClient must be non-null. The result callback is
      * empty, so the outcome is not observed here.
      */
     fun acknowledgePurchase(purchase: Purchase) {

        val isValid:Boolean = purchase.purchaseState != Purchase.PurchaseState.PENDING
        if (isValid) {
            if (!purchase.isAcknowledged) {
                val str = purchase.purchaseToken
                if (str == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(str).build()
                billingClient!!.acknowledgePurchase(acknowledgeParams) { }
            }
        }
    }


    /**
     * Fills the banner fields and both lists from the home JSON. A missing key, a wrong type or a
     * too-short string throws into the catch, which swallows it, so everything set before the
     * failure stays as it is.
     */
    fun parseHomeData(jsonResponse:String ) {

        val allrecipes = homeItems

        try {
            allrecipes.clear()
            val root = JSONObject(jsonResponse)
            // "data" feeds the grid, "banner" supplies the first card and "personaldata" the
            // recommendations. All three arrays must be present.
            val dataArray: JSONArray = root["data"] as JSONArray

            val bannerArray: JSONArray = root["banner"] as JSONArray
            val personalArray: JSONArray = root["personaldata"] as JSONArray

            val banner = bannerArray[0] as JSONObject
            bannerImageUrl = banner["img"] as String
            // Replaces the last four characters of the banner image with "1.webp", so
            // "a/b/top.jpg" becomes "a/b/top1.webp". An image string shorter than four characters
            // throws here.
            bannerImageUrl=bannerImageUrl.substring(0,bannerImageUrl.length-4)
            bannerImageUrl=bannerImageUrl+"1.webp"
            val idstring = banner["idstring"] as String
            bannerTitle = banner["title"] as String

            for (i in 0 until dataArray.length() - 1) {
                val item = dataArray[i] as JSONObject
                val source = item["source"] as String
                val qsource = item["qsource"] as String
                val lang = item["lang"] as String
                allrecipes.add(CategoryItem(source, qsource, lang))
            }

            val sharedPref =
                getSharedPreferences("pref", MODE_PRIVATE)
            // Reads premiumUser again so that the placeholders below follow the latest stored
            // value.
            premiumUser=sharedPref.getInt("premiumuser",DEFAULT_INDEX)

            if (premiumUser == 0) {
                val listSize = allrecipes.size

                // listSize is fixed before any insert, and each insert shifts later items right.
                // With 10 items, i=4 inserts at index 4 and i=8 inserts at index 8, giving 12
                // items with "-" entries at indices 4 and 8.
                for (i in 4 until listSize) {
                    if (i % 4 == 0) {
                        // Insert a placeholder item at every fourth position
                        val newItem = CategoryItem("-", "-", "-")
                        allrecipes.add(i, newItem)
                    }
                }
            }
            for (i in 0 until personalArray.length() - 1) {
                val item = personalArray[i] as JSONObject
                val source = item["source"] as String
                val qsource = item["qsource"] as String
                val lang = item["lang"] as String
                val duration = item["duration"] as String
                recommendItems.add(RecommendedRecipe(source, qsource, lang, duration))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the shared viewer with popularVideos[index] and gives the watch button
     * HomeItemClickListener code 3. Across the show methods the codes are 0 for trending, 1 for
     * featured, 2 for user photos and 3 for popular. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    @SuppressLint("SetTextI18n")
fun showPopularVideo(index: Int) {
    Glide.with(this).load(popularVideos[index].authorImg).circleCrop().into(authorImageView)
    authorNameTextView.text = popularVideos[index].author
    Glide.with(this).load(popularVideos[index].storyImgUrl).centerCrop().into(videoImageView)
    videoTitleTextView.text = popularVideos[index].title
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,3)
    )
}

/**
 * Works like the other show methods but leaves videoTitleTextView unchanged, so the title of the
 * previously shown item stays visible.
 */
fun showUserPhoto(index: Int) {
    Glide.with(this).load(shortVideos[index].authorImageUrl).circleCrop().into(authorImageView)
    authorNameTextView.text = shortVideos[index].authorName
    Glide.with(this).load(shortVideos[index].thumbnailUrl).centerCrop().into(videoImageView)
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,2)
    )
}

/**
 * Fills the shared viewer with featuredVideos[index] and uses click code 1.
 */
@SuppressLint("SetTextI18n")
fun showFeaturedVideo(index: Int) {
    Glide.with(this).load(featuredVideos[index].authorImg).circleCrop().into(authorImageView)
    authorNameTextView.text = featuredVideos[index].author
    Glide.with(this).load(featuredVideos[index].storyImgUrl).centerCrop().into(videoImageView)
    videoTitleTextView.text = featuredVideos[index].title
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,1)
    )
}

   /**
    * Only non-premium users get an interstitial request, whose result goes to AdLoadCallback with
    * code 0.
    */
   fun loadInterstitialAd() {
       if (premiumUser == 0) {
           val request = AdRequest.Builder().build()
           InterstitialAd.load(this, getString(R.string.full_ad_unit_id_2),request, AdLoadCallback(this, 0))
       }
    }

    /**
     * Shows the premium dialog and logs the appname resource followed by "_premiumDialogbox" to
     * analytics. The later button uses HomeDialogButtonListener's two-argument form, and the
     * support button uses code 4.
     */
    fun  showPremiumDialog(){
            //Premium Dialog
            val premiumDialog= Dialog(this)
            premiumDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            premiumDialog.window?.setBackgroundDrawable(
                ColorDrawable(android.graphics.Color.TRANSPARENT))
            premiumDialog.setContentView(R.layout.dialogbox_premium)

            premiumDialog.show()
            //Firebase Analytics
            try{
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                val bundle = Bundle()
                bundle.putString("screen_class", "premiumDialogbox")
                firebaseAnalytics.logEvent(
                    getString(R.string.appname) + "_premiumDialogbox", bundle)
            }catch (e:Exception){}
            val laterPremiumButton: Button = premiumDialog.findViewById(R.id.dialogb2)
            val supportPremiumButton: Button = premiumDialog.findViewById(R.id.dialogb3)

            laterPremiumButton.setOnClickListener(HomeDialogButtonListener(premiumDialog,this))

            supportPremiumButton.setOnClickListener(HomeDialogButtonListener(this,premiumDialog,4))

    }

/**
 * Fills the shared viewer with trendingVideos[index] and uses click code 0.
 */
@SuppressLint("SetTextI18n")
fun showStory(index: Int) {
    Glide.with(this).load(trendingVideos[index].authorImageUrl).circleCrop().into(authorImageView)
    authorNameTextView.text = trendingVideos[index].authorName
    Glide.with(this).load(trendingVideos[index].thumbnailUrl).centerCrop().into(videoImageView)
    videoTitleTextView.text = trendingVideos[index].title
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,0)
    )
}

    /**
     * Must run after parseHomeData, because it reads bannerImageUrl, bannerTitle, homeItems and
     * recommendItems. The second and third cards load fixed images named from appname plus
     * "2.webp" or "3.webp". Only the first two cards get click handlers, with codes 3 and 4.
     */
    fun showHomeContent() {
        //First Card
        Glide.with(this).load(bannerImageUrl).centerCrop().into(
            firstImage
        )
        firstTitle.text =bannerTitle

        //Second Card
        Glide.with(this).load("https://recipe-images.example/topimages/"+getString(R.string.appname)+"2.webp").centerCrop().into(
            secondImage
        )
        secondTitle.text =getString(R.string.banner2)

        //Third Card
        Glide.with(this).load("https://recipe-images.example/topimages/" + getString(R.string.appname) + "3.webp").centerCrop().into(
            thirdImage
        )
        thirdTitle.text = getString(R.string.today_special)
        firstCard.setOnClickListener(
        HomeClickListener(this,3)
        )

        secondCard.setOnClickListener(
            HomeClickListener(this,4)
        )

        try {
            // Resolves the theme's secondarytext attribute so that the subtitle color follows the
            // theme applied in onCreate. Any exception in this block is swallowed, leaving the
            // recommendation list unset.
            val typedValue=TypedValue()
            theme.resolveAttribute(R.attr.secondarytext,typedValue,true)
            val tertiaryTextColor=typedValue.data

            recommendHeadingTextView.text =HtmlCompat.fromHtml(getString(R.string.recommended_title)+"<br><font color='" + tertiaryTextColor + "'><small>" + getString(R.string.recommended_subtitle) + "</small></font>", HtmlCompat.FROM_HTML_MODE_LEGACY)

            recipeRecommendRecyclerView.apply {
                // Orientation HORIZONTAL makes the list scroll horizontally.
                layoutManager = LinearLayoutManager(this@HomeActivity).apply {
                    // horizontal orientation
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = ContentAdapter(DEFAULT_INDEX ,this@HomeActivity,this@HomeActivity, recommendItems)
            }

            recommendMoreTextView.setOnClickListener(HomeClickListener(this,5))
        }catch (e:Exception){
        }

        // The column count comes from an integer resource, so it can differ between screen
        // configurations.
        val noOfColumns = resources.getInteger(R.integer.home_screen_size_finder)
        homeRecycler.apply {
            layoutManager = GridLayoutManager(this@HomeActivity, noOfColumns)
            adapter = HomeRecipeAdapter(this@HomeActivity,this@HomeActivity, homeItems)
        }

        // The first story slot opens through code 6. Each call to this method then starts a new
        // story request on IO and passes its Deferred to loadData on the main thread.
        getStoryImage1().setOnClickListener(HomeClickListener(this,6))
        try {
            val storyUrl=  "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/storyviewdata.php?userid=" + androidId + "&appname=" + getString(R.string.appname) + "&lang=" + getLanguage() + "&region=" + getRegion() + "&catname=" + getString(R.string.catname) + "&appvideos=" + getString(R.string.appvideos)
            var url: URL? = null
            try {
                url=URL(storyUrl)
            }catch (e: MalformedURLException){}

            val homeStoriesRequest = HomeStoriesRequest(url, null)
            val executionResult = lifecycleScope.async(Dispatchers.IO) { homeStoriesRequest.invoke(this, null) }
            lifecycleScope.launch(Dispatchers.Main) { loadData(executionResult) }
        }catch (e:Exception){}
    }

    companion object {
        /**
         * DEFAULT_INDEX is 0. It serves as the theme selection that follows the system and as the
         * default for premiumuser and firstInstallFlag.
         */
        const val DEFAULT_INDEX=0
    }
}
