/*
 * Binds a list of CategoryItem rows into a RecyclerView and picks one of two layouts per row by
 * checking whether the row's category starts with "-". Language, region and the premium flag are
 * read from the "pref" preferences once, when the adapter is built. The premium flag decides
 * whether the init block requests an interstitial ad, which later arrives in interstitialAd
 * through a callback. Recipe cards load their thumbnail with Glide and get a
 * GridItemClickListener. openRecipe turns a row's category plus the stored language and region
 * into a query URL and opens GridActivity with it.
 */
package app.recipe.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvonex.burgerandpizzarecipes.GridActivity
import com.melvonex.burgerandpizzarecipes.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Adapter for the home recipe list; rows whose category matches the "-" check (startsWith) become
 * native ad rows, all others are recipe cards.
 */
class HomeRecipeAdapter(
    @JvmField val activity: Activity,
    context: Context,
    private val items: ArrayList<CategoryItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField val prefs = activity.getSharedPreferences("pref", Context.MODE_PRIVATE)

    /**
     * These values are fixed at construction, so changing the preferences later has no effect
     * until a new adapter is created.
     */
    private val language = prefs.getString("lang", "")
    private val region = prefs.getString("region", "")
    /**
     * Zero means not premium; any other value skips the interstitial request in
     * loadInterstitialAd.
     */
    private val premiumUser = prefs.getInt("premiumuser", 0)
    @JvmField val theme = prefs.getInt("theme", R.style.AppTheme)
    /**
     * Stays null until the load callback succeeds and goes back to null on failure, so any reader
     * must check for null before showing it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * Property initializers and init blocks run in declaration order, so premiumUser is already
     * read when this load runs.
     */
    init {
        loadInterstitialAd()
    }

    override fun getItemCount(): Int = items.size

    // ✅ Determines view type based on ad
    override fun getItemViewType(position: Int): Int {
        // View type 1 is the ad layout and 0 is the recipe card; a category "-promo" gives 1 and
        // "Burgers" gives 0. onCreateViewHolder and onBindViewHolder both rely on exactly these
        // two values.
        return if (items[position].category.startsWith("-")) 1 else 0
    }

    // ✅ Create ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home, parent, false)
            HomeItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_home_ad, parent, false)
            HomeNativeAdViewHolder(view)
        }
    }

    // ✅ Bind data to views
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the same position, so each cast below matches the holder
        // that onCreateViewHolder made for that type.
        when (getItemViewType(position)) {
            0 -> {
                val recipeHolder = holder as HomeItemViewHolder
                recipeHolder.title.text = androidx.datastore.preferences.protobuf.i_2
                    .d(items[position].title.toString())

                Glide.with(activity)
                    .load(items[position].imageUrl)
                    .centerCrop()
                    .into(recipeHolder.thumbnail)

                // The listener is given the holder, this adapter and the row's position, so a
                // click can refer back to this row.
                recipeHolder.card.setOnClickListener(
                    GridItemClickListener(
                        recipeHolder,
                        this,
                        position,
                        position,
                        1
                    )
                )
            }

            1 -> {
                val adHolder = holder as HomeNativeAdViewHolder
                AdLoader.Builder(activity, activity.getString(R.string.native_ad_unit_content))
                    .forNativeAd { nativeAd ->
                        // Show the ad.
                    }
                    .build()
                    .loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * index must be a valid position in items. Spaces become %20 before the category goes into the
     * query string, so "Veg Pizza" gives category=Veg%20Pizza.
     */
    fun openRecipe(index:Int){
        val encodedCategory = items[index].category
            ?.replace(" ", "%20")
            ?.replace("-", "%27")
        // Language and region come from prefs with an empty default, so missing values give
        // "&lang=&region=".
        val url = "https://content.example/" +
                activity.getString(R.string.hbrecipes2) +"/"+ activity.getString(R.string.gridfile) +
                "?category=" + encodedCategory + "&lang=" + language + "&region=" + region

        // The built URL, the title with its first letter upper-cased and the flag sortable="yes"
        // go to GridActivity as extras.
        val intent = Intent(activity, GridActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("pageTitle", items[index].title?.replaceFirstChar { it.uppercase() })
        intent.putExtra("sortable","yes")
        activity.startActivity(intent)
    }

    // ✅ Load interstitial ad
    fun loadInterstitialAd() {
        // Premium users never request an interstitial, so interstitialAd stays null for them.
        if (premiumUser == 0) {
            InterstitialAd.load( activity,
                activity.getString(R.string.full_ad_unit_id_2),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        interstitialAd = null
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                    }
                })
        }
    }
}
