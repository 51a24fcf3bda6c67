/*
 * Routes a click on a list row or settings entry to one of ten actions, chosen by the kind fixed
 * at construction. Each branch casts target to the adapter or activity type that kind expects,
 * then reads the row at position from that owner's lists, so the two must match when the listener
 * is created. A branch either opens a dialog whose button listeners get the same adapter and
 * position, changes the shared chosen-recipe list and redraws its adapter, writes to a database,
 * or starts another screen with extras. Nothing is kept between clicks beyond the three
 * constructor values.
 */
package app.recipe.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.datastore.preferences.protobuf.i_2
import androidx.recyclerview.widget.RecyclerView
import app.recipe.ui.VideoNavItemListener
import com.melvonex.burgerandpizzarecipes.DetailActivity
import com.melvonex.burgerandpizzarecipes.PurchaseActivity
import com.melvonex.burgerandpizzarecipes.R
import com.melvonex.burgerandpizzarecipes.RecipeStoreActivity
import com.melvonex.burgerandpizzarecipes.SettingsActivity
import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity

/**
 * Click listener shared by several adapters and the settings screen;
 * [kind] selects the action and [position] is the clicked item.
 */
class AdapterItemClickListener : View.OnClickListener {
    /**
     * Selects the branch of onClick: 0 through 8 are adapter actions, while 9, set by the settings
     * constructor, or any other value falls to the settings branch.
     */
    val kind: Int
    /**
     * Row index into the owner's list, or for the settings screen the entry number, where 1 means
     * the premium dialog.
     */
    val position: Int
    /**
     * Owner of the clicked row, held as Any and cast in onClick to the type the kind expects; a
     * mismatch throws ClassCastException only when the click happens.
     */
    val target: Any

    /**
     * Settings entries always use kind 9, so onClick reaches its else branch.
     */
    constructor(position: Int, target: SettingsActivity) {
        kind = 9
        this.position = position
        this.target = target
    }

    /**
     * Used by adapters; the caller must pair kind with the class that branch casts to, e.g. kind 6
     * with RecommendedVideoAdapter and kind 7 with HorizontalVideoAdapter.
     */
    constructor(target: RecyclerView.Adapter<*>, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    override fun onClick(v: View) {
        when (kind) {
            // Report a photo: the dialog's radio group and view go to ReportDialogListener, which
            // acts only when the positive button is pressed.
            0 -> {
                val adapter = target as PhotoListAdapter
                val context = adapter.context
                val alertDialogBuilder = AlertDialog.Builder(context)
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.dialogbox_report_photo, null)
                val radioGroup = dialogView.findViewById<RadioGroup>(R.id.radioGroup1)
                alertDialogBuilder.setView(dialogView)
                alertDialogBuilder.setTitle(context.getString(R.string.report))
                alertDialogBuilder.setPositiveButton(
                    context.getString(R.string.report),
                    ReportDialogListener(radioGroup, dialogView, adapter, position, 1)
                )
                alertDialogBuilder.show()
            }
            1 -> {
                // Adds a store recipe to the activity's chosen list; the bottom holder and find
                // button are made visible before the checks, so they show even when the add is
                // rejected.
                val adapter = target as KitchenStoreAdapter
                val activity = adapter.storeActivity
                activity.bottomReyclerviewholder.visibility = View.VISIBLE
                activity.find_recipe.visibility = View.VISIBLE
                val chosenList = activity.chosenList
                val storeList = activity.storeList
                var rejected = false
                // At most five recipes can be chosen, each only once.
                if (chosenList.size < 5) {
                    // Duplicates are found by id; e.g. with four chosen and a new id, the item is
                    // added as the fifth, and any later click shows cannot_add_more instead.
                    for (i in 0 until chosenList.size) {
                        if (chosenList[i].id == storeList[position].id) {
                            Toast.makeText(activity, activity.getString(R.string.already_added), Toast.LENGTH_SHORT).show()
                            rejected = true
                            break
                        }
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.cannot_add_more), Toast.LENGTH_SHORT).show()
                    rejected = true
                }
                if (!rejected) {
                    // Id, name and image are copied as strings into a new FridgeItem, then the
                    // whole chosen adapter is redrawn.
                    chosenList.add(
                        FridgeItem(
                            storeList[position].id.toString(),
                            storeList[position].name.toString(),
                            storeList[position].image.toString()
                        )
                    )
                    activity.choosenadapter.notifyDataSetChanged()
                }
            }
            2 -> {
                // Removes a chosen recipe; position must be a valid index in chosenList or
                // removeAt throws, and once the last one is gone the bottom holder and find button
                // are hidden again.
                val adapter = target as RecipeListAdapter
                val activity = adapter.host as RecipeStoreActivity
                val chosenList = activity.chosenList
                chosenList.removeAt(position)
                activity.choosenadapter.notifyDataSetChanged()
                if (chosenList.isEmpty()) {
                    activity.bottomReyclerviewholder.visibility = View.GONE
                    activity.find_recipe.visibility = View.GONE
                }
            }
            3 -> {
                // Opens the detail screen for a recommended recipe, with a URL built from the
                // folder string resource, the item id and the adapter's language; pageTitle is
                // left empty.
                val adapter = target as ContentAdapter
                val mContext = adapter.context
                val folder = mContext.getString(R.string.hbrecipes2)
                val items = adapter.items
                // Items at this position must be RecommendedRecipe here; the same adapter holds
                // RecipeItem items for kind 8.
                val id = (items[position] as RecommendedRecipe).id
                val lang = adapter.lang
                val url = "https://dishes.example/$folder/commoncodes/searchdetails4.php?id=$id&lang=$lang"
                val intent = Intent(adapter.activity, DetailActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("id", (items[position] as RecommendedRecipe).id)
                intent.putExtra("lang", lang)
                intent.putExtra("pageTitle", "")
                mContext.startActivity(intent)
            }
            4 -> {
                // Shows the row's options popup anchored on its popupmenu view; the chosen menu
                // action is handled by VideoNavItemListener with this adapter and position.
                val adapter = target as ItemListAdapter
                val view = v.findViewById<View>(R.id.popupmenu)
                val mContext = adapter.context
                val sp = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE)
                val currentTheme = sp.getInt("theme", R.style.AppTheme)
                // Black popup theme for DarkTheme, white for any other theme; with the default
                // AppTheme the wrapper is built but the popup uses the plain context.
                val popupTheme = (if (currentTheme == R.style.DarkTheme)
                    R.style.CustomPopupThemeBlack
                else
                    R.style.CustomPopupThemeWhite)
                val wrapper = ContextThemeWrapper(mContext, popupTheme)
                val popupMenu = if (currentTheme == R.style.AppTheme) {
                    PopupMenu(mContext, view)
                } else {
                    PopupMenu(wrapper, view)
                }
                popupMenu.menuInflater.inflate(R.menu.shoppinglist_options_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(
                    VideoNavItemListener(adapter, position)
                )
                popupMenu.show()
            }
            5 -> {
                // Toggles an ingredient's crossed-out state: if crosstext holds no row with this
                // name it is inserted and the list redrawn, otherwise a themed dialog offers to
                // delete it.
                val adapter = target as IngredientAdapter
                val ingredientName = (adapter.items[position] as NamedValue).value.toString()
                val db = adapter.dbHelper
                // Any count other than 0 means the name is already stored and leads to the dialog
                // branch.
                if (db.countCrossText(ingredientName) == 0) {
                    val database = db.writableDatabase
                    val values = ContentValues()
                    values.put("name", ingredientName)
                    database.insert("crosstext", null, values)
                    database.close()
                    adapter.notifyDataSetChanged()
                } else {
                    val mContext = adapter.context
                    val sp = mContext.getSharedPreferences("pref", Context.MODE_PRIVATE)
                    val currentTheme = sp.getInt("theme", R.style.AppTheme)
                    val style = if (currentTheme == R.style.DarkTheme)
                        R.style.MyAlertDialogThemeblack
                    else
                        R.style.MyAlertDialogThemewhite
                    val wrapper = ContextThemeWrapper(mContext, style)
                    val alertDialogBuilder = AlertDialog.Builder(wrapper)
                    alertDialogBuilder.setTitle(mContext.getString(R.string.delete_ing_ques))
                    // Both buttons use IngredientDeleteListener with the same name, mode 0 for
                    // delete and mode 1 for undo_purchase.
                    alertDialogBuilder.setPositiveButton(
                        R.string.delete,
                        IngredientDeleteListener(adapter, ingredientName, 0)
                    )
                    alertDialogBuilder.setNegativeButton(
                        R.string.undo_purchase,
                        IngredientDeleteListener(adapter, ingredientName, 1)
                    )
                    alertDialogBuilder.show()
                }
            }
            6 -> {
                // Opens the video preview with the row's story and author fields; kinds 6 and 7
                // differ only in the adapter type they cast to.
                val adapter = target as RecommendedVideoAdapter
                val mContext = adapter.context
                val intent = Intent(mContext, VideoPreviewActivity::class.java)
                val items = adapter.items
                intent.putExtra("storyurl", items[position].storyUrl)
                intent.putExtra("storyimgurl", items[position].storyImgUrl)
                intent.putExtra("auther", items[position].author)
                intent.putExtra("autherimg", items[position].authorImg)
                intent.putExtra("storytitle", items[position].storyTitle)
                mContext.startActivity(intent)
            }
            7 -> {
                val adapter = target as HorizontalVideoAdapter
                val mContext = adapter.context
                val intent = Intent(mContext, VideoPreviewActivity::class.java)
                val items = adapter.items
                intent.putExtra("storyurl", items[position].storyUrl)
                intent.putExtra("storyimgurl", items[position].storyImgUrl)
                intent.putExtra("auther", items[position].author)
                intent.putExtra("autherimg", items[position].authorImg)
                intent.putExtra("storytitle", items[position].storyTitle)
                mContext.startActivity(intent)
            }
            8 -> {
                // Same detail-screen launch as kind 3 but for RecipeItem rows, and the title is
                // passed through i_2.d to become pageTitle.
                val adapter = target as ContentAdapter
                val items = adapter.items
                val title = (items[position] as RecipeItem).title.toString()
                val pageTitle = i_2.d(title)
                val mContext = adapter.activity
                val folder = mContext.getString(R.string.hbrecipes2)
                val id = (items[position] as RecipeItem).id
                val lang = adapter.lang
                val url = "https://dishes.example/$folder/commoncodes/searchdetails4.php?id=$id&lang=$lang"
                val intent = Intent(mContext, DetailActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("id", (items[position] as RecipeItem).id)
                intent.putExtra("lang", lang)
                intent.putExtra("pageTitle", pageTitle)
                mContext.startActivity(intent)
            }
            else -> {
                val activity = target as SettingsActivity
                // Entry 1 shows the premium-user dialog; every other entry opens the purchase
                // screen.
                if (position == 1) {
                    val inflater: LayoutInflater = activity.layoutInflater
                    val view = inflater.inflate(R.layout.dialogbox_premium_user, null)
                    val textview = view.findViewById<View>(R.id.manage_subscription) as TextView
                    val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity)
                    alertDialogBuilder.setCancelable(true)
                    alertDialogBuilder.setView(view)
                    alertDialogBuilder.create().show()
                    // Tapping manage_subscription is handled by SettingsClickListener with code
                    // 10, attached to the inflated view after the dialog is shown.
                    textview.setOnClickListener(
                        SettingsClickListener(
                            10,
                            activity
                        )
                    )
                } else {
                    val intent = Intent(activity, PurchaseActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
