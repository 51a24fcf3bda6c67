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
import androidx.appcompat.widget.k4_2
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.bumptech.glide.b_2
import com.bumptech.glide.manager.t_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.zzc
import com.google.android.gms.internal.consent_sdk.zzl
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import e.p_2

import i7.c_2
import i7.f_2
import i7.h_2
import i7.l_2

import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

import l4.a_2

import app.recipe.ui.HomeItemClickListener
import app.recipe.ui.AdLoadCallback
import app.recipe.ui.HomeLoader
import app.recipe.ui.UrlTextReader2
import app.recipe.ui.RecipeLoadCoroutine
import app.recipe.ui.ContentAdapter
import app.recipe.ui.BillingSetupListener
import app.recipe.ui.UrlContentReader
import app.recipe.ui.HomeNavigationListener
import app.recipe.ui.HomeRecipeAdapter
import app.recipe.ui.HomeClickListener
import app.recipe.ui.HomeDialogClickListener2
import app.recipe.ui.ShortVideoItem
import app.recipe.ui.TrendingVideoItem
import app.recipe.ui.ListItem
import app.recipe.ui.RecipeItem2
import app.recipe.ui.SeenItem
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.TaskCompleteHandler

import m7.g_2

import org.json.JSONArray
import org.json.JSONObject

import p2.d_2
import p2.k_2
import p2.s

import ra.e0_2
import ra.w_2

import wa.o_2

import y8.m_2

class HomeActivity : p_2(), s {
    private val adsInitialized= AtomicBoolean(false)
    private lateinit var consentInformation: zzl
    private var billingClient: d_2? = null

    var pendingCount = 0

    override fun a(
        billingResult: k_2,
        list: MutableList<Purchase>?
    ) {
    }

    var adLoader: a_2? = null

    var themeMode=0
    lateinit var androidId:String
    private var premiumUser = 1
    private var rateCounter = 1
    private lateinit var toolbar: Toolbar
    private lateinit var progressIndicator: LinearProgressIndicator
    private lateinit var firstCard: CardView
    private lateinit var firstImage: ImageView
    private lateinit var firstTitle: TextView
    private lateinit var secondCard: CardView
    private lateinit var secondImage: ImageView
    private lateinit var secondTitle: TextView
    private lateinit var thirdImage: ImageView
    private lateinit var thirdTitle: TextView
    private lateinit var homeRecycler: RecyclerView
    private lateinit var settingsImage: ImageView
    private lateinit var searchImage: ImageView
    private lateinit var offerImage: ImageView
    private lateinit var storyImage1: ImageView
    private lateinit var storyImage2: ImageView
    private lateinit var storyImage3: ImageView
    private lateinit var storyImage4: ImageView
    private lateinit var storyImage5: ImageView
    private lateinit var containerLayout: LinearLayout
    private lateinit var recommendHeadingTextView: TextView
    private lateinit var recommendMoreTextView: TextView
    private lateinit var recipeRecommendRecyclerView: RecyclerView
    private val homeItems: ArrayList<RecipeItem2> = arrayListOf()
    private val recommendItems: ArrayList<ListItem> = arrayListOf()
    private val popularVideos: ArrayList<SeenItem> = arrayListOf()
    private val featuredVideos: ArrayList<SeenItem> = arrayListOf()
    private val shortVideos: ArrayList<ShortVideoItem> = arrayListOf()
    private val trendingVideos: ArrayList<TrendingVideoItem> = arrayListOf()
    private lateinit var videoImageView: ImageView
    private lateinit var watchVideoButton: Button
    private lateinit var videoTitleTextView: TextView
    private lateinit var authorImageView: ImageView
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var authorNameTextView: TextView
    private lateinit var secondaryImageView: ImageView
    lateinit var viewleft: View
    lateinit var viewright: View
    private lateinit var language: String
    private lateinit var region: String
    lateinit var photoUrl: String
    private lateinit var database: DatabaseHelper
    private var bannerImageUrl: String=""
    private var bannerTitle: String=""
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

    private var selectedIndex: Int = 0
    private var extraCount: Int = 0
    fun getDb(): DatabaseHelper {
        return database
    }

    private var visibleCount = 0


    fun openNotifications(){
        val url= "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/notification.php?lang=" + getLanguage()+"&region=" + getRegion()
        val i= Intent(this, GridActivity::class.java)
        i.putExtra("url", url)
        i.putExtra("pageTitle", bannerTitle)
        i.putExtra("sortable", "no")
        startActivity(i)
    }

    fun  openNewArrivals(){
        val url= "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/newarrivals2.php?lang=" + getLanguage()+"&catname=" + getString(R.string.catname) + "&region=" + getRegion()
        val i= Intent(this, GridActivity::class.java)
        i.putExtra("url", url)
        i.putExtra("pageTitle", getString(R.string.banner2))
        i.putExtra("sortable", "no")
        i.putExtra("paging", "no")
        startActivity(i)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val s_a= getSharedPreferences("pref", MODE_PRIVATE)
        val themeSelection = s_a.getInt("theme_selection", DEFAULT_INDEX)
        premiumUser = s_a.getInt("premiumuser", DEFAULT_INDEX)
        language = s_a.getString("lang","").toString()
        region = s_a.getString("region","").toString()
        photoUrl = s_a.getString("photourl","").toString()
        rateCounter = s_a.getInt("ratevar",1)
        firstInstallFlag= s_a.getInt("firstinstall",0)
        // When no value is stored, the default of 2 enables the topic subscription below.
        val notiPermit=s_a.getInt("notification",2)

        val sharedPref =
            getSharedPreferences("pref", MODE_PRIVATE)
        val editor = sharedPref.edit()

        // A stored selection of 0 follows the system night mode, and an undefined mode counts as
        // light. 1 forces light and 2 forces dark. The chosen style is saved under "theme" so
        // other screens can read it.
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

        // setTheme must run before setContentView, otherwise the inflated views keep the previous
        // theme.
        if(themeMode==1){
            setTheme(R.style.DarkTheme)
        }
        else{
            setTheme(R.style.AppTheme)
        }

        setContentView(R.layout.activity_home)

        // Set up Google Mobile Ads SDK initialization
        if(premiumUser==0){
            consentInformation = zzc.zza(this).zzb()
            // Consent request parameters, not tagged as under age of consent
            val paramsBuilder = t_2(4)
            paramsBuilder.b = false
            val params = g_2(paramsBuilder)

            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                HomeNavigationListener(this)
            ) { }

            // getAndSet makes sure the ads SDK is started at most once for this instance, even if
            // consent becomes available again later.
            if (consentInformation.canRequestAds()&&!adsInitialized.getAndSet(true)) {
                // Google Mobile Ads SDK initialization commands go here
                MobileAds.a(this)
            }
        }

        val view: View = findViewById(android.R.id.content)
        val appBarLayout: AppBarLayout = findViewById(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        settingsImage = findViewById(R.id.settingsbtn)
        searchImage = findViewById(R.id.searchbtn)
        offerImage = findViewById(R.id.offerbtn)

        // The offer button is only visible to non-premium users.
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

        database= DatabaseHelper(this)
        loadInterstitialAd()



        if(notiPermit==2){
            val firebaseMessaging: FirebaseMessaging = c_2.f()
            // The topic name depends on the stored language, so users who switch language
            // subscribe to a different topic.
            firebaseMessaging.h.onSuccessTask(m_2("recipe_" + getLanguage(), 0))
                .addOnCompleteListener(TaskCompleteHandler(editor, 2))
        }

        // The first-install flag is written before the dialog opens, so the premium offer on first
        // launch appears only once. Later launches show the rate dialog while "ratevar" is
        // non-zero, and otherwise show the premium offer again for non-premium users.
        if(firstInstallFlag==0) {
            val s_a2 = getSharedPreferences("pref", MODE_PRIVATE)
            val editor2 = s_a2.edit()
            editor2.putInt("firstinstall", 1)
            editor2.commit()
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

            // The last argument picks the action: 0 for later, 1 for never, 2 for rate.
            laterButton.setOnClickListener(HomeDialogClickListener2(this,rateDialog,0))

            neverButton.setOnClickListener(HomeDialogClickListener2(this,rateDialog,1))

            rateButton.setOnClickListener(HomeDialogClickListener2(this,rateDialog,2))
        }else{
            if (premiumUser == 0) {
                showPremiumDialog()
            }
        }



        androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // The URL includes the device ANDROID_ID together with the language and region, so the
        // cache key changes whenever any of them change.
        val urlHomeRecipes=  "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/newcategories5.php?userid=" + androidId + "&appname=" + getString(R.string.appname) + "&lang=" + getLanguage() + "&region=" + getRegion() + "&catname=" + getString(R.string.catname) + "&appvideos=" + getString(R.string.appvideos)
        // Cached data for the exact same URL is shown right away. The network load below runs
        // either way and refreshes the screen. With no cache, only the progress bar is shown until
        // that load finishes.
        if (getDb().getUrlCount(urlHomeRecipes) > 0) {
            parseHomeData(getDb().getUrlData(urlHomeRecipes))
            showHomeContent()
        } else {
            progressIndicator.visibility = View.VISIBLE
            containerLayout.visibility= View.GONE
        }
        // A malformed URL leaves url null, and the null is passed on to the reader unchanged.
        var url: URL? = null
        try {
            url=URL(urlHomeRecipes)
        }catch (e: MalformedURLException){}

        val homeLoaderStep1 = UrlContentReader(url, null)
        val executionResult = j9.a_2.c(w_2.k(this), e0_2.b, homeLoaderStep1, 2)
        j9.a_2.E(
            w_2.k(this),
            o_2.a,
            RecipeLoadCoroutine(
                executionResult,
                this,
                urlHomeRecipes,
                view,
                null
            ),
            2
        )
        // The integer argument picks the action handled by HomeClickListener. Each control uses a
        // distinct code, 0 to 6.
        settingsImage.setOnClickListener(HomeClickListener(this,0))

        searchImage.setOnClickListener(HomeClickListener(this,1))

        offerImage.setOnClickListener(HomeClickListener(this,2))

        // With the default photo URL or an empty stored value, the profile story shows the local
        // drawable instead of loading a remote image.
        if(photoUrl =="https://recipes-api.example/images/default.jpg"||photoUrl ==""){
            val glide=b_2.c(this)
            glide.g(this).m(R.drawable.ic_profile).d().A(storyImage1)
        }
        else{
            b_2.c(this).g(this).n(photoUrl).d().A(storyImage1)
        }


            // Any failure while setting up billing is swallowed, which leaves billingClient null
            // or not connected. acknowledgePurchase dereferences it with !!.
            try {
                billingClient = d_2(this, this)

                // Start billing client connection
                billingClient!!.f(BillingSetupListener(this, 0))
            }catch (e:Exception){}


        //Firebase Analytics
        try{
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("screen_class", "HomeActivity")
            firebaseAnalytics.a(
                getString(R.string.appname) + "_Home_Activity", bundle)
        }catch (e:Exception){}

        // In-app update manager
        val updateComponent = synchronized(c_2::class.java) {
            if (c_2.a == null) {
                c_2.a = k4_2(z2.b_2(applicationContext ?: this, 0))
            }
            c_2.a
        }
        val appUpdateManager = (updateComponent.g as j7.c_2).zza_3() as i7.b_2

        // Request the current update info
        val updateManagerImpl = appUpdateManager as f_2
        val appPackageName = updateManagerImpl.b.packageName
        val updateService = updateManagerImpl.a
        val serviceConnection = updateService.a
        val appUpdateInfoTask: Task<Any>
        // Without a service connection, a fallback task is used in place of a request.
        if (serviceConnection == null) {
            appUpdateInfoTask = l_2.c()
        } else {
            l_2.e.c("requestUpdateInfo(%s)", appPackageName)
            val source = TaskCompletionSource<Any>()
            val requestTask = h_2(updateService, source, appPackageName, source)
            serviceConnection.a().post(h_2(serviceConnection, source, source, requestTask, 2))
            appUpdateInfoTask = source.task
        }

        // Offer a flexible update
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            appUpdateManager.a(appUpdateInfo, 0, this@HomeActivity, 1255)
        }
    }


    override fun onResume() {
        super.onResume()

        // Set the "Home" item as checked when the activity is resumed
        bottomNavigation.menu.findItem(R.id.home).isChecked = true
    }

    fun getLanguage():String{
        return language
    }

    fun getRegion():String{
        return region
    }

    fun getWatchVideoButton(): Button {
        return watchVideoButton
    }

     fun acknowledgePurchase(purchase: Purchase) {

        // A purchaseState of 4 is excluded, and a missing key counts as valid because the default
        // is 1.
        val isValid:Boolean = purchase.c.optInt("purchaseState", 1) != 4
        if (isValid) {
            // A missing "acknowledged" key defaults to true, so such a purchase is never
            // acknowledged here.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val str = purchase.a()
                // A purchase with no token cannot be acknowledged, so this throws instead of
                // sending an empty request.
                if (str == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val acknowledgeParams = p2.b_2(0)
                acknowledgeParams.a = str
                billingClient!!.a(acknowledgeParams) { }
            }
        }
    }


    fun parseHomeData(jsonResponse:String ) {

        val allrecipes = homeItems

        try {
            // The list is cleared before parsing. If the JSON fails partway, any items added
            // before the failure stay and the rest are lost silently.
            allrecipes.clear()
            val initialobject = JSONObject(jsonResponse)
            // These casts throw if a key is missing or holds another type. Any such failure is
            // swallowed by the catch below.
            val arrayObj: JSONArray = initialobject["data"] as JSONArray

            val arrayObj2: JSONArray = initialobject["banner"] as JSONArray
            val arrayObj3: JSONArray = initialobject["personaldata"] as JSONArray

            val object2 = arrayObj2[0] as JSONObject
            bannerImageUrl = object2["img"] as String
            // The last four characters of the image URL are dropped and "1.webp" is appended, so
            // "…/pizza.jpg" becomes "…/pizza1.webp". A value shorter than four characters throws,
            // and the catch below ends parsing with homeItems already cleared.
            bannerImageUrl=bannerImageUrl.substring(0,bannerImageUrl.length-4)
            bannerImageUrl=bannerImageUrl+"1.webp"
            val idstring = object2["idstring"] as String
            bannerTitle = object2["title"] as String

            // The loop runs to length() - 1 exclusive, so only entries 0 to length-2 of "data" are
            // added, and a one-entry array adds nothing.
            for (i in 0 until arrayObj.length() - 1) {
                val object2 = arrayObj[i] as JSONObject
                val source = object2["source"] as String
                val qsource = object2["qsource"] as String
                val lang = object2["lang"] as String
                allrecipes.add(RecipeItem2(source, qsource, lang))
            }

            val sharedPref =
                getSharedPreferences("pref", MODE_PRIVATE)
            // The premium flag is read again here rather than relying on the field, because this
            // can run after onCreate, once billing may have changed the stored value.
            premiumUser=sharedPref.getInt("premiumuser",DEFAULT_INDEX)

            if (premiumUser == 0) {
                val listSize = allrecipes.size

                // listSize is fixed before any insert, so the loop only covers the original size
                // while the list grows. Because each insert shifts later items, a placeholder
                // lands at every index divisible by 4 from 4 on. With 9 items, placeholders go to
                // 4 and 8 and the list ends with 11 entries.
                for (i in 4 until listSize) {
                    if (i % 4 == 0) {
                        // Insert a placeholder item at every fourth position
                        val newItem = RecipeItem2("-", "-", "-")
                        allrecipes.add(i, newItem)
                    }
                }
            }
            // As with "data", the last entry of "personaldata" is never read. recommendItems is
            // not cleared in this method, so each call appends to what is already there.
            for (i in 0 until arrayObj3.length() - 1) {
                val object2 = arrayObj3[i] as JSONObject
                val source = object2["source"] as String
                val qsource = object2["qsource"] as String
                val lang = object2["lang"] as String
                val duration = object2["duration"] as String
                recommendItems.add(ListItem(source, qsource, lang, duration))
            }
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
fun showPopularVideo(index: Int) {
    b_2.c(this).g(this).n(popularVideos[index].authorImageUrl).d().A(authorImageView)
    authorNameTextView.text = popularVideos[index].authorName
    b_2.c(this).g(this).n(popularVideos[index].thumbnailUrl).h().A(videoImageView)
    videoTitleTextView.text = popularVideos[index].title
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,3)
    )
}

/**
 * Short videos have no title here, so the title view keeps its previous text.
 */
fun showShortVideo(index: Int) {
    b_2.c(this).g(this).n(shortVideos[index].authorImageUrl).d().A(authorImageView)
    authorNameTextView.text = shortVideos[index].authorName
    b_2.c(this).g(this).n(shortVideos[index].thumbnailUrl).h().A(videoImageView)
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,2)
    )
}

@SuppressLint("SetTextI18n")
fun showFeaturedVideo(index: Int) {
    b_2.c(this).g(this).n(featuredVideos[index].authorImageUrl).d().A(authorImageView)
    authorNameTextView.text = featuredVideos[index].authorName
    b_2.c(this).g(this).n(featuredVideos[index].thumbnailUrl).h().A(videoImageView)
    videoTitleTextView.text = featuredVideos[index].title
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,1)
    )
}

   fun loadInterstitialAd() {
       if (premiumUser == 0) {
           val requestBuilder = y2.s(6)
           val request = a4.g_2(requestBuilder)
           // The interstitial ad is requested only for non-premium users. premiumUser is read from
           // preferences before this call in onCreate.
           a_2.load(this, getString(R.string.full_ad_unit_id_2),request, AdLoadCallback(this, 0))
       }
    }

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
                firebaseAnalytics.a(
                    getString(R.string.appname) + "_premiumDialogbox", bundle)
            }catch (e:Exception){}
            val laterPremiumButton: Button = premiumDialog.findViewById(R.id.dialogb2)
            val supportPremiumButton: Button = premiumDialog.findViewById(R.id.dialogb3)

            // This two-argument constructor handles the "later" button. The support button uses
            // action code 4.
            laterPremiumButton.setOnClickListener(HomeDialogClickListener2(premiumDialog,this))

            supportPremiumButton.setOnClickListener(HomeDialogClickListener2(this,premiumDialog,4))

    }

@SuppressLint("SetTextI18n")
fun showTrendingVideo(index: Int) {
    b_2.c(this).g(this).n(trendingVideos[index].authorImageUrl).d().A(authorImageView)
    authorNameTextView.text = trendingVideos[index].authorName
    b_2.c(this).g(this).n(trendingVideos[index].thumbnailUrl).h().A(videoImageView)
    videoTitleTextView.text = trendingVideos[index].title
    watchVideoButton.setOnClickListener(
        HomeItemClickListener(this, index,0)
    )
}

    fun showHomeContent() {
        //First Card
        b_2.c(this).g(this).n(bannerImageUrl).b().A(
            firstImage
        )
        firstTitle.text =bannerTitle

        //Second Card
        b_2.c(this).g(this).n("https://recipe-images.example/topimages/"+getString(R.string.appname)+"2.webp").b().A(
            secondImage
        )
        secondTitle.text =getString(R.string.banner2)

        //Third Card
        b_2.c(this).g(this).n("https://recipe-images.example/topimages/" + getString(R.string.appname) + "3.webp").b().A(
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
            val typedValue=TypedValue()
            // typedValue.data is the resolved color as an int. It is inserted into the HTML as a
            // decimal number, not in #RRGGBB form.
            theme.resolveAttribute(R.attr.secondarytext,typedValue,true)
            val tertiaryTextColor=typedValue.data

            recommendHeadingTextView.text =q5.a_2.k(getString(R.string.recommended_title)+"<br><font color='" + tertiaryTextColor + "'><small>" + getString(R.string.recommended_subtitle) + "</small></font>")

            recipeRecommendRecyclerView.apply {
                // Orientation 0 makes the list scroll horizontally.
                layoutManager = LinearLayoutManager(1).apply {
                    // horizontal orientation
                    X0(0)
                }
                adapter = ContentAdapter(DEFAULT_INDEX ,this@HomeActivity,this@HomeActivity, recommendItems)
            }

            recommendMoreTextView.setOnClickListener(HomeClickListener(this,5))
        }catch (e:Exception){
        }

        // The column count comes from a resource, so it can vary by screen configuration.
        val noOfColumns = resources.getInteger(R.integer.home_screen_size_finder)
        homeRecycler.apply {
            layoutManager = GridLayoutManager(noOfColumns)
            adapter = HomeRecipeAdapter(this@HomeActivity,this@HomeActivity, homeItems)
        }

        getStoryImage1().setOnClickListener(HomeClickListener(this,6))
        // The story request is only made after home content is shown, because it depends on
        // androidId being set first. Any failure here is swallowed and leaves the rest of the
        // screen as it is.
        try {
            val storyUrl=  "https://recipes-api.example/" + getString(R.string.hbrecipes2) + "/commoncodes/storyviewdata.php?userid=" + androidId + "&appname=" + getString(R.string.appname) + "&lang=" + getLanguage() + "&region=" + getRegion() + "&catname=" + getString(R.string.catname) + "&appvideos=" + getString(R.string.appvideos)
            var url: URL? = null
            try {
                url=URL(storyUrl)
            }catch (e: MalformedURLException){}

            val homeLoaderStep2 = UrlTextReader2(url, null)
            val executionResult = j9.a_2.c(w_2.k(this), e0_2.b, homeLoaderStep2, 2)
            j9.a_2.E(
                w_2.k(this),
                o_2.a,
                HomeLoader(
                    executionResult,
                    this,
                    null
                ),
                2
            )
        }catch (e:Exception){}
    }

    companion object {
        /**
         * 0 is used both as the default preference value and as the marker for non-premium users
         * and system theme.
         */
        val DEFAULT_INDEX=0
    }
}
