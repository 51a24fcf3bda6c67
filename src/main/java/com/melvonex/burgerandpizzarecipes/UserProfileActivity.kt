/*
 * Drives the account screen: it picks a light or dark theme from saved preferences or the system,
 * loads header images with Glide and shows an adaptive banner ad only for non-premium users. The
 * current Firebase user decides, through updateUserUi, which views are visible and which user
 * details are cached in the "pref" preferences. Google sign-in comes back through onActivityResult
 * with request code 9001, and its ID token is exchanged for a Firebase credential. Sign-in,
 * sign-out, re-authentication, verification mail and account deletion pass their task results to
 * listener objects built from this activity and an integer code. Views and the auth client are
 * bound in onCreate, so methods that touch them rely on onCreate having run first.
 */
package com.melvonex.burgerandpizzarecipes

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import com.google.firebase.auth.GoogleAuthProvider

import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import app.recipe.ui.ClickDispatcher
import app.recipe.ui.DatabaseHelper
import app.recipe.ui.ProfileDialogClickListener
import app.recipe.ui.ProfileTaskListener
import app.recipe.ui.RecipeActionListener
import app.recipe.ui.UserDataDeleteRequest
import app.recipe.ui.UserProfileClickListener
import app.recipe.ui.UserProfileImageLoader
import app.recipe.ui.UserProfileTaskListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.google.firebase.auth.FirebaseUser

class UserProfileActivity : AppCompatActivity() {

    /**
     * Resolved theme for this screen, 0 for light and 1 for dark, set in onCreate before any view
     * is inflated.
     */
    var themeMode = DEFAULT_THEME

    /**
     * Selects how deleteAccount() proceeds: 1 requests deletion of the user's data on the server.
     */
    @JvmField var pendingAction = 0

    // Firebase authentication
    lateinit var auth: FirebaseAuth

    // Google Sign-In client
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Holds the Firebase uid while a user is shown as signed in, and is reset to empty by signOut.
     */
    var userId = ""

    /**
     * The "pref" file, which holds the theme choice, the premium flag and the cached user details.
     */
    lateinit var preferences: SharedPreferences
    lateinit var database: DatabaseHelper

    // UI
    lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    lateinit var signInButton: SignInButton
    lateinit var signOutButton: Button
    lateinit var emailSignInButton: Button
    lateinit var verifyEmailButton: Button
    lateinit var deleteAccount: TextView
    lateinit var uploadRecipeImage: ImageView
    lateinit var communityImage: ImageView
    lateinit var recipeImage: ImageView
    lateinit var profileBackImage: ImageView
    lateinit var googleIcon: ImageView
    lateinit var cloudImage: ImageView
    lateinit var titleText: TextView
    lateinit var termsText: TextView
    lateinit var cloudText: TextView
    lateinit var verifyEmailLayout: LinearLayout
    lateinit var profileLayout: RelativeLayout
    lateinit var signInDialog: Dialog
    lateinit var signUpDialog: Dialog


    /**
     * Order matters here: the theme is resolved and applied before setContentView, because views
     * inflated earlier would keep the previous theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        preferences = getSharedPreferences("pref", MODE_PRIVATE)
        // A stored value outside 0 to 2 matches no branch below, so nothing is written and
        // themeMode keeps DEFAULT_THEME, giving the light theme.
        val themeSelection = preferences.getInt("theme_selection", DEFAULT_THEME)
        val premiumUser = preferences.getInt("premiumuser", 0)
        // Writes go to the same "pref" file that was just read, and commit() stores each change
        // synchronously before the theme is applied.
        val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()

        // Theme selection: 0 follows the system, 1 is light, 2 is dark
        when(themeSelection) {

            0 -> {

                // The mask keeps only the night bits of uiMode, so other configuration flags do
                // not affect the comparison.
                when(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {

                    Configuration.UI_MODE_NIGHT_YES -> {
                        editor.putInt("theme", R.style.DarkTheme)
                        editor.commit()
                        themeMode = 1
                    }

                    // An undefined night mode is handled like day mode, so the light theme is the
                    // fallback.
                    Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                        editor.putInt("theme", R.style.AppTheme)
                        editor.commit()
                        themeMode = 0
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

        // Only the value 1 selects the dark style; every other value falls back to the light
        // style.
        if (themeMode == 1) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }

        setContentView(R.layout.activity_user_profile)

        // The ad frame starts hidden and is shown only when the premium flag is 0.
        val adFrame = findViewById<FrameLayout>(R.id.ad_frame)
        val signInAppBar: AppBarLayout = findViewById(R.id.appBar)

        // Toolbar
        toolbar = findViewById(R.id.toolbar)
        progressBar = findViewById(R.id.progressBar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = getString(R.string.account)
        title = getString(R.string.account)

        // Views
        signOutButton = findViewById(R.id.sign_out_button)
        signInButton = findViewById(R.id.sign_in_button)
        emailSignInButton = findViewById(R.id.emailSignin)
        verifyEmailButton = findViewById(R.id.verifyEmailButton)
        uploadRecipeImage = findViewById(R.id.uploadrecipe)
        communityImage = findViewById(R.id.communitybtn)
        recipeImage = findViewById(R.id.recipeimages)
        profileBackImage = findViewById(R.id.profileback)
        googleIcon = findViewById(R.id.google_icon)
        cloudImage = findViewById(R.id.cloudimg)
        titleText = findViewById(R.id.title_text)
        termsText = findViewById(R.id.termsnprivacy)
        cloudText = findViewById(R.id.cloudtxt)
        deleteAccount = findViewById(R.id.deleteAccount)
        profileLayout = findViewById(R.id.profilerel)
        val signedInContent: RelativeLayout = findViewById(R.id.signedincontent)
        verifyEmailLayout = findViewById(R.id.verifyemaillin)
        database = DatabaseHelper(this@UserProfileActivity)

        // Terms and privacy links
        termsText.text = Html.fromHtml("Read our " +
                "<a href='https://dishsite.example/terms.html'>Terms of Service</a> " +
                "and <a href='https://dishsite.example/privacy.html'>Privacy Policy</a>")
        // Without LinkMovementMethod the anchors from Html.fromHtml would be drawn as links but
        // would not react to taps.
        termsText.movementMethod = LinkMovementMethod.getInstance()

        // These loads use the application context, so Glide does not tie them to this activity's
        // lifecycle.
        Glide.with(applicationContext)
            .load("https://mediastore.example/images/chefback.webp")
            .centerCrop()
            .into(profileBackImage)

        Glide.with(applicationContext)
            .load("https://mediastore.example/images/icrecipefood.webp")
            .centerCrop()
            .into(uploadRecipeImage)

        Glide.with(applicationContext)
            .load("https://mediastore.example/images/icrecipename.webp")
            .centerCrop()
            .into(recipeImage)

        Glide.with(applicationContext)
            .load("https://mediastore.example/images/chefcommunity.webp")
            .centerCrop()
            .into(communityImage)

        // Each tappable view gets the same listener class, built with this activity and its own
        // integer code; the codes run from 0 to 7 across this method.
        uploadRecipeImage.setOnClickListener(UserProfileClickListener(this, 0))
        communityImage.setOnClickListener(UserProfileClickListener(this, 1))
        recipeImage.setOnClickListener(UserProfileClickListener(this, 2))

        // Configure Google Sign In
        val signInOptions = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.signin_request_token))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, signInOptions)

        // Initialize Firebase Auth
        auth = FirebaseAuth.getInstance()

        // Set click listeners
        signInButton.setOnClickListener(UserProfileClickListener(this, 3))
        signOutButton.setOnClickListener(UserProfileClickListener(this, 4))
        emailSignInButton.setOnClickListener(UserProfileClickListener(this, 5))
        verifyEmailButton.setOnClickListener(UserProfileClickListener(this, 6))
        deleteAccount.setOnClickListener(UserProfileClickListener(this, 7))
        adFrame.visibility = View.GONE

        // Remove ads for premium user
        if (premiumUser == 0) {

            // Banner width is given in dp, so the pixel width is divided by density; for example
            // 1080 px at density 2.625 gives 411 dp.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this@UserProfileActivity, (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt())
            val signInAdView = AdView(this@UserProfileActivity)
            signInAdView.setAdUnitId(resources.getString(R.string.banner_ad_unit_id))
            signInAdView.setAdSize(adSize)
            adFrame.addView(signInAdView)
            adFrame.visibility = View.VISIBLE

            val signInAdRequest = AdRequest.Builder().build()

            // Start loading the ad in the background.
            signInAdView.loadAd(signInAdRequest)
        }

        // Any exception while logging analytics is swallowed, so analytics failures never stop the
        // screen from opening.
        try {

            val firebaseAnalytics = FirebaseAnalytics.getInstance(this@UserProfileActivity)
            val signInBundle = Bundle()
            signInBundle.putString("screen_class", "UserProfileActivity")
            firebaseAnalytics.logEvent(getString(R.string.appname)+"_User_Profile_Activity", signInBundle)

        } catch (_: Exception) {

        }

    }


    /**
     * Runs each time the screen becomes visible, so the layout follows the sign-in state again
     * after returning from other screens.
     */
    override fun onStart() {

        super.onStart()

        // Check if user is signed in (non-null) and update UI accordingly.
        val currentUser = auth.currentUser
        updateUserUi(currentUser)
    }


    /**
     * Maps a user, or null when signed out, to view visibility and to the cached user fields; it
     * also hides the progress bar that sign-in and mail flows show.
     */
    fun updateUserUi(user: FirebaseUser?) {

        progressBar.visibility = View.GONE

        if (user != null) {

            // Signed in: show the profile and cache the user's details in preferences
            val photoUrl = user.photoUrl
            // The string "null" only marks a missing photo for the comparisons below and is not
            // what gets cached.
            val photoUrlString = if (photoUrl == null) "null" else photoUrl.toString()

            // A missing photo, an empty one or the stored default image URL all show the launcher
            // icon instead of loading a remote picture.
            if (photoUrl == null || photoUrlString == "https://kitchenapp.example/images/default.jpg" || photoUrlString == "") {

                Glide.with(this).load(R.mipmap.ic_launcher).circleCrop().into(googleIcon)

            } else {

                Glide.with(this).load(photoUrlString).circleCrop().into(googleIcon)

            }

            titleText.text = user.displayName

            // The verification prompt is shown only while the account's email is still unverified.
            verifyEmailLayout.visibility = if (user.isEmailVerified) View.GONE else View.VISIBLE

            userId = user.uid

            // Cache the user's details
            val editor = preferences.edit()
            editor.putString("email", user.email)
            editor.putString("uid", user.uid)
            // A signed-in user with no photo URL gets the default image URL cached, so "photourl"
            // is not left empty while signed in.
            if (user.photoUrl == null || photoUrlString == "") {
                editor.putString("photourl", "https://kitchenapp.example/images/default.jpg")
            } else {
                editor.putString("photourl", photoUrlString)
            }
            editor.putString("displayname", user.displayName)
            editor.commit()

            // Configure user's Cloud
            cloudImage.setImageResource(R.drawable.ic_cloud_done_black_24dp)
            cloudText.text = getString(R.string.signin_cloud_saved)

            // Disable / Enable buttons
            profileLayout.visibility = View.VISIBLE
            signInButton.visibility = View.INVISIBLE
            emailSignInButton.visibility = View.INVISIBLE
            signOutButton.visibility = View.VISIBLE

        } else {

            // Signed out
            val editor = getSharedPreferences("pref", MODE_PRIVATE).edit()
            // Signing out blanks every cached user field and resets the "favoriteempty" flag to 0.
            editor.putString("email", "")
            editor.putString("uid", "")
            editor.putString("photourl", "")
            editor.putString("displayname", "")
            editor.putInt("favoriteempty", 0)
            editor.commit()

            cloudImage.setImageResource(R.drawable.ic_cloud_upload_black_24dp)
            cloudText.text = getString(R.string.signin_cloud)

            profileLayout.visibility = View.GONE
            signInButton.visibility = View.VISIBLE
            emailSignInButton.visibility = View.VISIBLE
            signOutButton.visibility = View.GONE
            verifyEmailLayout.visibility = View.GONE

        }

        // The delete link is shown only when a user is present.
        deleteAccount.visibility = if (user != null) View.VISIBLE else View.GONE

    }


    /**
     * pendingAction decides the route: 1 sends a server-side data deletion request, and any other
     * value deletes the Firebase user directly.
     */
    fun deleteAccount() {

        if (pendingAction == 1) {

            // Delete the user's data on the server, identified by the stored email
            val email = preferences.getString("email", "")
            val deleteUrl = "https://kitchenapp.example/" +
                    getString(R.string.hbrecipes2) +
                    "/commoncodes/deletealluserdata.php?email=" +
                    URLEncoder.encode(email.toString(), "UTF-8")
            // url stays null if the URL constructor throws, and is then passed on as is.
            var url: URL? = null

            try {

                url = URL(deleteUrl)

            } catch (e: MalformedURLException) {

            }

            // The request runs on the IO dispatcher inside lifecycleScope, so it is cancelled if
            // the activity is destroyed.
            val task = lifecycleScope.async(Dispatchers.IO) { UserDataDeleteRequest(url, null).invokeSuspend(Unit) }
            // The deferred result is handed to the loader on the main thread, which lets that code
            // touch views after the request finishes.
            lifecycleScope.launch(Dispatchers.Main) { UserProfileImageLoader(task, this@UserProfileActivity).load() }

        } else {

            deleteFirebaseUser()
        }

    }


    fun deleteFirebaseUser() {

        // Requires a signed-in user; the completion result goes to ProfileTaskListener with code
        // 5.
        val user = auth.currentUser!!
        user.delete().addOnCompleteListener(ProfileTaskListener(this, 5))

    }


    /**
     * Firebase only accepts sensitive changes after a recent sign-in, so a sign-in older than 10
     * minutes shows a dialog instead of asking for credentials again.
     */
    fun startSignIn() {

        val user = FirebaseAuth.getInstance().currentUser
        val currentTime = System.currentTimeMillis()
        // lastSignInTime is null when there is no user, which also leads to the dialog branch.
        val lastSignInTime = user?.metadata?.lastSignInTimestamp

        // check if last sign-in time was within the last 10 minutes
        if (lastSignInTime == null || currentTime - lastSignInTime > 10 * 60 * 1000) {

            // Example: a sign-in 12 minutes ago gives 720000 ms, which is more than 600000 ms, so
            // this dialog appears.
            val signinAgainBuilder = MaterialAlertDialogBuilder(this)
            signinAgainBuilder.setMessage(getString(R.string.signin_again_msg))

            signinAgainBuilder.setPositiveButton(getString(R.string.sign_in_again),
                    ProfileDialogClickListener(this, 2))

            signinAgainBuilder.setNegativeButton(getString(R.string.cancel),
                    ProfileDialogClickListener(this, 3))

            val signinAgainDialog = signinAgainBuilder.create()
            signinAgainDialog.show()

        } else {

            // Each provider entry is checked; entries whose id is neither "password" nor
            // "google.com" are skipped.
            for (info in user!!.providerData) {

                val providerId = info.providerId

                // Email accounts get a password dialog, and the entered password and the dialog go
                // to RecipeActionListener with code 3.
                if (providerId == "password") {

                    val passwordInflater = layoutInflater
                    val passwordLayout = passwordInflater.inflate(R.layout.dialogbox_password, null)
                    val passwordEdit: EditText = passwordLayout.findViewById(R.id.editname)
                    val save: TextView = passwordLayout.findViewById(R.id.save)
                    val cancel: TextView = passwordLayout.findViewById(R.id.cancel)
                    val passwordDialogBuilder = MaterialAlertDialogBuilder(this)

                    passwordDialogBuilder.setView(passwordLayout)

                    val passwordDialog = passwordDialogBuilder.create()
                    passwordDialog.show()

                    cancel.setOnClickListener(ClickDispatcher(14, passwordDialog, this))

                    save.setOnClickListener(RecipeActionListener(user, passwordEdit, this, passwordDialog, 3))

                } else if (providerId == "google.com") {

                    // Google accounts reauthenticate with the ID token of the last signed-in
                    // Google account; if there is none, nothing happens.
                    val lastAccount = GoogleSignIn.getLastSignedInAccount(this)
                    if (lastAccount != null) {
                        val credential = GoogleAuthProvider.getCredential(lastAccount.idToken, null)
                        user.reauthenticate(credential)
                            .addOnCompleteListener(ProfileTaskListener(this, 4))
                    }
                }
            }
        }
    }


    /**
     * Shows the progress bar and sends a verification email to the current user, which must not be
     * null; the result goes to UserProfileTaskListener with code 0.
     */
    fun refreshToken() {

        progressBar.visibility = View.VISIBLE
        val user = auth.currentUser!!

        // Send the verification mail
        user.sendEmailVerification()
            .addOnCompleteListener(UserProfileTaskListener(this, user, 0))
    }


    /**
     * Firebase is signed out first, then the Google client, so the next Google sign-in can pick an
     * account again.
     */
    fun signOut() {

        // Firebase sign out
        auth.signOut()

        // Passing the activity to addOnCompleteListener scopes the callback to it, so the listener
        // is removed when the activity stops.
        userId = ""

        // Google sign out
        googleSignInClient.signOut().addOnCompleteListener(this,
                ProfileTaskListener(this, 1))
    }


    // Signs out and opens the sign-in of the user's provider again (Google, else the e-mail dialog)
    fun signInAgain() {

        // The provider is read before signOut, because after signOut auth.currentUser is null and
        // this check would always be false.
        val google = auth.currentUser?.providerData?.any { it.providerId == "google.com" } == true
        signOut()
        if (google) {
            // Request code 9001 must match the check in onActivityResult, or the returned account
            // would be ignored.
            startActivityForResult(googleSignInClient.signInIntent, 9001)
        } else {
            // Calls the same listener and code as the email sign-in button, with a null view.
            UserProfileClickListener(this, 5).onClick(null)
        }
    }


    /**
     * Exposes the progress bar as a plain View.
     */
    fun getProgressView(): View = progressBar

    /**
     * Same as updateUserUi, under a second name.
     */
    fun updateUi(user: FirebaseUser?) = updateUserUi(user)


    /**
     * Handles only request code 9001; other results go to the superclass alone.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Google sign-in screen
        if (requestCode == 9001) {

            val task = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {

                // getResult throws ApiException when Google sign-in fails or is cancelled, which
                // sends control to the catch block.
                val account = task.getResult(ApiException::class.java)!!

                Log.d("GoogleActivity", "firebaseAuthWithGoogle:" + account.id)
                // The Google ID token becomes a Firebase credential, and the progress bar stays
                // visible until updateUserUi hides it again.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                progressBar.visibility = View.VISIBLE

                auth.signInWithCredential(credential)
                    .addOnCompleteListener(this, ProfileTaskListener(this, 0))

            } catch (e: ApiException) {

                // On failure the screen is reset to the signed-out layout.
                Log.w("GoogleActivity", "Google sign in failed", e)
                updateUserUi(null)
            }
        }
    }


    /**
     * The toolbar's up arrow closes this screen; the superclass is still called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }


    companion object {

        /**
         * 0 serves both as the default for "theme_selection", meaning follow the system, and as
         * the starting themeMode, meaning light.
         */
        const val DEFAULT_THEME = 0
    }
}
