/*
 * Shows a form for creating one of the user's own recipes or, when an "id" extra is passed,
 * updating one, with a picture and a dialog for eight nutrition values. onCreate picks the theme
 * from stored preferences before inflating the layout, then binds the views and wires the buttons.
 * In edit mode it fetches the recipe text on the IO dispatcher and hands the pending result to
 * RecipeDetailLoader on the main thread. A picked picture is re-encoded as JPEG and uploaded to
 * Firebase Storage under the signed-in user's folder, and the upload result goes to
 * TaskCompleteHandler. Helper classes are built with this activity, and the existing comments show
 * some of them writing fields here: nutritionalFactsText from the dialog and imageUrl from the
 * upload.
 */
package com.melvonex.burgerandpizzarecipes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

import java.io.ByteArrayOutputStream
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

import app.recipe.ui.FormSubmitListener
import app.recipe.ui.IngredientsDismissListener
import app.recipe.ui.RecipeDetailLoader
import app.recipe.ui.TaskCompleteHandler
import app.recipe.ui.RemoteTextLoader

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Its public fields hold the form state and views that the helper classes receive through the
 * activity reference.
 */
class AddMyRecipeActivity : AppCompatActivity() {
    companion object {
        /**
         * DEFAULT_STATE is not read anywhere in this class.
         */
        const val DEFAULT_STATE = 0
        const val CODE_PICK = 1
    }

    /**
     * Must match the request code passed to startActivityForResult, because onActivityResult only
     * handles results that carry this value.
     */
    @JvmField val pickImageRequestCode = CODE_PICK
    var themeMode = 0 //0=light,1=dark
    lateinit var toolbar: Toolbar
    lateinit var progressBar: LinearProgressIndicator
    /**
     * Set only once a picked picture comes back in onActivityResult, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedFileUri: Uri

    lateinit var erecipename: EditText
    lateinit var eservings: EditText
    lateinit var eduration: EditText
    lateinit var eingredients: EditText
    lateinit var edirections: EditText
    lateinit var eurl: EditText
    lateinit var englishtags: EditText
    lateinit var calories: EditText
    lateinit var nametext: TextView
    lateinit var or: TextView
    lateinit var userimage: ImageView
    lateinit var recipeImage: ImageView
    lateinit var create: Button
    lateinit var btnimg: Button
    lateinit var nutrifacts: Button
    lateinit var nutriValue1: TextView
    lateinit var nutriValue2: TextView
    lateinit var nutriValue3: TextView
    lateinit var nutriValue4: TextView
    lateinit var nutriValue5: TextView
    lateinit var nutriValue6: TextView
    lateinit var nutriValue7: TextView
    lateinit var nutriValue8: TextView
    /**
     * Holds eight "-" placeholders joined by "<br>", one for each nutrient row in the dialog, in
     * the order total fat through protein.
     */
    @JvmField var nutritionalFactsText = "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-"
    /**
     * Empty means create mode; onCreate replaces it with the "id" extra when one is passed.
     */
    @JvmField var recipeId = ""
    var recipeTitle = ""
    var description = ""
    var ingredientsText = ""
    var durationText = ""
    /**
     * Stays empty until an upload completes.
     */
    @JvmField var imageUrl = ""
    var servingsText = ""
    var caloriesText = ""
    var categoriesText = ""

    /**
     * Order matters here: the theme must be set before setContentView, or the layout would inflate
     * with the manifest theme instead of the chosen one.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every read falls back to a default, so a first launch with no stored values gets theme 0
        // and empty strings.
        val prefs = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val themeSelection = prefs.getInt("theme_selection", 0)
        val premiumUser = prefs.getInt("premiumuser", 0)
        val myLang = prefs.getString("lang", "").toString()
        val myEmailId = prefs.getString("email", "").toString()
        val userName = prefs.getString("displayname", "").toString()
        val userImageUri = prefs.getString("photourl", "").toString()

        //Themesettings
        val sharedPref = getSharedPreferences("pref", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // A theme_selection of 0 follows the system night mode, 1 forces light and 2 forces dark.
        // Any other value matches no branch, so themeMode keeps its default 0 and the light theme
        // is applied.
        if (themeSelection == 0) {
            //system or default
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> {
                    editor.putInt("theme", R.style.DarkTheme)
                    editor.commit()
                    themeMode = 1
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    editor.putInt("theme", R.style.AppTheme)
                    editor.commit()
                    themeMode = 0
                }
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    editor.putInt("theme", R.style.AppTheme)
                    editor.commit()
                    themeMode = 0
                }
            }
        }
        if (themeSelection == 1) {
            //lightTheme
            editor.putInt("theme", R.style.AppTheme)
            editor.commit()
            themeMode = 0
        }
        if (themeSelection == 2) {
            //darkTheme
            editor.putInt("theme", R.style.DarkTheme)
            editor.commit()
            themeMode = 1
        }
        // Only themeMode decides the theme applied here; the "theme" value written above is just
        // stored for later reads.
        if (themeMode == 1) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }

        // The findViewById calls below depend on this layout already being inflated.
        setContentView(R.layout.activity_add_my_recipe)
        val appbar = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBar)
        toolbar = findViewById(R.id.toolbar)
        progressBar = findViewById(R.id.progressBar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar


        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        erecipename = findViewById(R.id.erecipename)
        eservings = findViewById(R.id.eservings)
        eduration = findViewById(R.id.eduration)
        eingredients = findViewById(R.id.eingredients)
        edirections = findViewById(R.id.edirections)
        eurl = findViewById(R.id.eurl)
        englishtags = findViewById(R.id.englishtags)
        calories = findViewById(R.id.calories)

        val trecipename = findViewById<TextView>(R.id.trecipename)
        val tservings = findViewById<TextView>(R.id.tservings)
        val tduration = findViewById<TextView>(R.id.tduration)
        val tingredients = findViewById<TextView>(R.id.tingredients)
        val tdirections = findViewById<TextView>(R.id.tdirections)

        nametext = findViewById(R.id.nametext)
        or = findViewById(R.id.or)
        userimage = findViewById(R.id.userimage)
        recipeImage = findViewById(R.id.recipeimg)
        create = findViewById(R.id.create)
        btnimg = findViewById(R.id.btnimg)
        nutrifacts = findViewById(R.id.nutrifacts)


        toolbar.title = getString(R.string.recipe_create)
        title = getString(R.string.recipe_create)

        progressBar.visibility = View.GONE
        // The nutrition dialog is built once and kept, so values typed into it stay in place when
        // it is shown again.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialogbox_nutri_info2)
        val title = dialog.findViewById<TextView>(R.id.nutdialoghead)
        title.text = getString(R.string.nutrifacts)

        // window is a member of Dialog
        val window = dialog.window!!
        // A transparent window background leaves only the dialog layout's own drawn shape visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        //nutrifacts
        val nutriItem1Name = dialog.findViewById<TextView>(R.id.item1)
        val nutriItem2Name = dialog.findViewById<TextView>(R.id.item2)
        val nutriItem3Name = dialog.findViewById<TextView>(R.id.item3)
        val nutriItem4Name = dialog.findViewById<TextView>(R.id.item4)
        val nutriItem5Name = dialog.findViewById<TextView>(R.id.item5)
        val nutriItem6Name = dialog.findViewById<TextView>(R.id.item6)
        val nutriItem7Name = dialog.findViewById<TextView>(R.id.item7)
        val nutriItem8Name = dialog.findViewById<TextView>(R.id.item8)
        // These fields are declared as TextView but hold the dialog's EditText views, which is
        // allowed because EditText extends TextView.
        nutriValue1 = dialog.findViewById<EditText>(R.id.titem1)
        nutriValue2 = dialog.findViewById<EditText>(R.id.titem2)
        nutriValue3 = dialog.findViewById<EditText>(R.id.titem3)
        nutriValue4 = dialog.findViewById<EditText>(R.id.titem4)
        nutriValue5 = dialog.findViewById<EditText>(R.id.titem5)
        nutriValue6 = dialog.findViewById<EditText>(R.id.titem6)
        nutriValue7 = dialog.findViewById<EditText>(R.id.titem7)
        nutriValue8 = dialog.findViewById<EditText>(R.id.titem8)
        nutriItem1Name.text = getString(R.string.totalfat)
        nutriItem2Name.text = getString(R.string.saturatedfat)
        nutriItem3Name.text = getString(R.string.cholesterol)
        nutriItem4Name.text = getString(R.string.sodium)
        nutriItem5Name.text = getString(R.string.totalcarbo)
        nutriItem6Name.text = getString(R.string.dietaryfiber)
        nutriItem7Name.text = getString(R.string.sugars)
        nutriItem8Name.text = getString(R.string.protein)
        // Each click only shows the same dialog again; nothing is rebuilt.
        nutrifacts.setOnClickListener {
            dialog.show()
        }
        // Closing the dialog collects the typed values into nutritionalFactsText
        dialog.setOnDismissListener(IngredientsDismissListener(this))


        //nutrifacts end

        val userImageRequest: RequestBuilder<Drawable?> =
            Glide.with(applicationContext).load(userImageUri)
                .circleCrop()
        userImageRequest.into(userimage)

        val recipebytext = getString(R.string.recipe_by) + userName
        nametext.text = recipebytext
        btnimg.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, pickImageRequestCode)
        }

        // The "id" extra is null when none was passed, and toString() turns that
        // into the text "null", which is why the next check maps it back to "".
        recipeId = intent.extras?.getString("id").toString()

        if (recipeId == "null") {
            recipeId = ""
        }
        // The recipe id is URL-encoded, so an id such as "a b" is sent as "a+b".
        if (recipeId != "" && recipeId != "null") {
            //edit mode
            create.text = getString(R.string.recipe_update)
            val feedUrl = "https://cookhub.example/" +
                    getString(R.string.hbrecipes2) +
                    "/commoncodes/myrecipedetail2.php?id=" + URLEncoder.encode(recipeId, "UTF-8")
            // If the URL is malformed, recipeUrl stays null and is still passed on to RemoteTextLoader.
            var recipeUrl: URL? = null
            try {
                recipeUrl = URL(feedUrl)
            } catch (e: MalformedURLException) {
            }

            // The fetch runs on Dispatchers.IO as a Deferred, so the network read stays off the
            // main thread.
            val recipeText: Deferred<Any?> =
                lifecycleScope.async(
                    Dispatchers.IO,
                    block = { RemoteTextLoader(recipeUrl, null).invokeSuspend(Unit) }
                )
            // RecipeDetailLoader gets the Deferred and this activity on the main thread, so it can
            // await the text and then update the views.
            lifecycleScope.launch(
                Dispatchers.Main,
                block = { RecipeDetailLoader(
                    recipeText,
                    this@AddMyRecipeActivity
                ).load() }
            )
            // The progress bar is shown while the fetch above is still running; the launched
            // coroutines do not block this line.
            progressBar.visibility = View.VISIBLE
        }

        // The final argument 0 is passed to FormSubmitListener as given, and the listener receives
        // the stored user details read at the start of onCreate.
        create.setOnClickListener(
            FormSubmitListener(
                this,
                myEmailId,
                userName,
                userImageUri,
                myLang,
                0
            )
        )
        //analytics
        try {
            // Any exception from analytics is swallowed, so a failure there never stops the screen
            // from opening.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = android.os.Bundle()
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                AddMyRecipeActivity::class.java.simpleName
            )
            // The event name is the app name string followed by "_Add_Recipes".
            mFirebaseAnalytics.logEvent(getString(R.string.appname) + "_Add_Recipes", bundle)
        } catch (ignored: Exception) {

        }
        //end analytics
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns RESULT_CANCELED or a null Intent, and this check leaves that
        // case without any upload.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null) {
            selectedFileUri = data.data!!
            progressBar.visibility = View.VISIBLE
            val storageRef: StorageReference = FirebaseStorage.getInstance().reference

            val auth = FirebaseAuth.getInstance()
            // The !! requires a signed-in Firebase user; with none it throws here.
            val user = auth.currentUser!!
            val userId = user.uid
            // The user id followed by a random UUID gives each upload its own name. For uid "u1"
            // the object path becomes "img/u1/u1<uuid>.jpg".
            val selectedfile =
                userId + UUID.randomUUID().toString()
            val fileRef = storageRef.child("img/$userId/$selectedfile.jpg")
            try {
                val bitmap = MediaStore.Images.Media
                    .getBitmap(contentResolver, selectedFileUri)
                val jpegBytes = ByteArrayOutputStream()
                // The picture is always re-encoded as JPEG at quality 70, whatever its source
                // format, before the bytes are uploaded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, jpegBytes)
                val data = jpegBytes.toByteArray()
                val uploadTask = fileRef.putBytes(data)
                // Chaining on the upload means the download URL is only requested once putBytes
                // has finished. If the upload fails, this task fails with it.
                val urlTask = uploadTask.continueWithTask {
                    return@continueWithTask fileRef.downloadUrl
                }
                // The listener runs on the main thread when the URL task ends, whether it succeeds
                // or fails.
                urlTask.addOnCompleteListener(object : OnCompleteListener<Uri> {
                    override fun onComplete(task: Task<Uri>) {
                        // TaskCompleteHandler 0 keeps the URL in imageUrl, shows the picture and
                        // hides the progress bar; a failed upload shows a message.
                        TaskCompleteHandler(this@AddMyRecipeActivity, 0).onComplete(task)
                    }

                })
            } catch (ignored: Exception) {
                // The picked file could not be read or decoded, so nothing is uploaded.
                progressBar.visibility = View.GONE
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Back always closes this screen and opens the recipe grid as a new activity, rather than
     * returning to whatever screen came before.
     */
    override fun onBackPressed() {
        finish()
        startActivity(Intent(this, MyRecipesGridActivity::class.java))

    }

    /**
     * The toolbar's up arrow is given the same behaviour as the back button.
     */
    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        if (android.R.id.home == id) {
            finish()
            startActivity(Intent(this, MyRecipesGridActivity::class.java))

        }
        // Super is still called after the home case, so its return value is what this method
        // reports.
        return super.onOptionsItemSelected(item)
    }
}
