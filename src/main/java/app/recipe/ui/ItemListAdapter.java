/*
 * Backs a RecyclerView that shows either comments or shopping-list recipes, chosen by mode. Mode 0
 * rows show a comment, which is hidden when its author's email or its recipe and comment pair
 * appears in the stored blocked list. Mode 1 rows show a recipe title with a nested list of its
 * ingredients, read through a DatabaseHelper. The host, email and state fields change meaning with
 * mode, so code that reads them must take mode into account.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.CommentsActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemListAdapter extends RecyclerView.Adapter {

    /**
     * In comment mode this holds the blocked-list string. In shopping mode it holds the
     * LinearLayoutManager made by the latest bind, and it stays null until the first bind.
     */
    public Object state;

    public final int mode;
    /**
     * In comment mode this is the hosting CommentsActivity; in shopping mode it is the
     * DatabaseHelper used to load ingredients.
     */
    public final Object host;
    /**
     * Holds the signed-in user's email in comment mode, but the stored "lang" preference in
     * shopping mode.
     */
    public final String email;
    public final Activity activity;
    public final Context context;

    public final ArrayList items;

    public ItemListAdapter(int mode, Activity activity, Context context, ArrayList list) {
        super();
        this.context = context;
        this.mode = mode;
        // Any mode other than 1 takes the comment setup, which reads email and blockedList from
        // the private "pref" preferences. Missing keys give empty strings.
        if (mode != 1) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(list, "list");
            this.activity = activity;
            this.items = list;
            this.host = (CommentsActivity) activity;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
            this.email = sharedPreferences.getString("email", "");
            this.state = sharedPreferences.getString("blockedList", "");
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.items = list;
        // Shopping mode makes its own DatabaseHelper from the context and does not set state here.
        this.host = new DatabaseHelper(context);
        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        this.email = sharedPreferences2.getString("lang", "");
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count is the same in every mode.
        int currentMode = this.mode;
        ArrayList list = this.items;
        switch (currentMode) {
            case 0:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        int currentMode = this.mode;
        switch (currentMode) {
            // Mode 0 inflates the comment row and every other mode inflates the shopping-list row.
            // Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View commentView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_comment, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(commentView, "inflatedView");
                return new CommentViewHolder(commentView);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View shoppingView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_shoppinglist, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(shoppingView, "inflatedView");
                return new ShoppingRecipeViewHolder(shoppingView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int currentMode = this.mode;
        Activity activity = this.activity;
        ArrayList items = this.items;
        switch (currentMode) {
            case 0:
                CommentViewHolder itemHolder = (CommentViewHolder) viewHolder;
                String blocklist = (String) this.state;
                Intrinsics.checkNotNull(blocklist);
                // Entries are matched whole between commas, so an email that appears inside another
                // blocked entry is not hidden.
                if (StringsKt.contains(blocklist + ",", "," + ((CommentItem) items.get(position)).email + ",", false)) {
                    // Besides hiding the view, zero width and height params are set so the hidden
                    // row takes up no space in the list.
                    itemHolder.itemLayout.setVisibility(View.GONE);
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(0, 0);
                    itemHolder.itemLayout.setLayoutParams(layoutParams);
                } else {
                    String blockedEntries = (String) this.state;
                    Intrinsics.checkNotNull(blockedEntries);
                    // The second check hides a single comment when its recipeId and id are listed
                    // as a pair. For recipe 12 and comment 7 it looks for ",12|7,".
                    if (StringsKt.contains(blockedEntries + ",", "," + ((CommentItem) items.get(position)).recipeId + '|' + ((CommentItem) items.get(position)).id + ",", false)) {
                        itemHolder.itemLayout.setVisibility(View.GONE);
                        RecyclerView.LayoutParams layoutParams2 = new RecyclerView.LayoutParams(0, 0);
                        itemHolder.itemLayout.setLayoutParams(layoutParams2);
                    } else {
                        // Holders are reused, so a visible row must get back full width and
                        // wrapped height in case it was collapsed earlier for a blocked comment.
                        itemHolder.itemLayout.setVisibility(View.VISIBLE);
                        RecyclerView.LayoutParams layoutParams2 = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                        itemHolder.itemLayout.setLayoutParams(layoutParams2);
                    }
                }
                itemHolder.nameView.setText(((CommentItem) items.get(position)).name);
                com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(activity).load(((CommentItem) items.get(position)).photoUrl).circleCrop();
                request.into(itemHolder.profileImage);
                // The comment text is parsed as legacy-mode HTML, so tags such as <br> in the
                // stored text show as formatting.
                itemHolder.messageView.setText(HtmlCompat.fromHtml(String.valueOf(((CommentItem) items.get(position)).comment), HtmlCompat.FROM_HTML_MODE_LEGACY));
                // Status "0" shows the status icon untinted, "2" tints it dark red, and any other
                // value hides it. clearColorFilter removes a red tint left over from a reused
                // holder.
                if (Intrinsics.areEqual(((CommentItem) items.get(position)).status, "0")) {
                    itemHolder.approveStatusImage.setVisibility(View.VISIBLE);
                    itemHolder.approveStatusImage.clearColorFilter();
                } else if (Intrinsics.areEqual(((CommentItem) items.get(position)).status, "2")) {
                    itemHolder.approveStatusImage.setVisibility(View.VISIBLE);
                    itemHolder.approveStatusImage.setColorFilter(ContextCompat.getColor(activity, R.color.reddark0), PorterDuff.Mode.SRC_IN);
                } else {
                    itemHolder.approveStatusImage.setVisibility(View.GONE);
                }
                // Each of the three icons gets a CommentActionListener with the row position and
                // its own kind: 0 for the status icon, 1 for delete and 2 for flag.
                itemHolder.approveStatusImage.setOnClickListener(new CommentActionListener(this, position, 0));
                // Comments whose email matches the stored email show the delete icon; all others
                // show the flag icon.
                if (Intrinsics.areEqual(((CommentItem) items.get(position)).email, this.email)) {
                    itemHolder.deleteImage.setVisibility(View.VISIBLE);
                    itemHolder.flagImage.setVisibility(View.GONE);
                } else {
                    itemHolder.deleteImage.setVisibility(View.GONE);
                    itemHolder.flagImage.setVisibility(View.VISIBLE);
                }
                itemHolder.deleteImage.setOnClickListener(new CommentActionListener(this, position, 1));
                itemHolder.flagImage.setOnClickListener(new CommentActionListener(this, position, 2));
                return;
            default:
                ShoppingRecipeViewHolder recipeViewHolder = (ShoppingRecipeViewHolder) viewHolder;
                // The entry's second value is the title. Its first value, turned into a string, is
                // the key for loading that recipe's ingredients.
                String titleName = ((ShoppingListEntry) items.get(position)).second;
                String id = String.valueOf(((ShoppingListEntry) items.get(position)).first);
                recipeViewHolder.title.setText(titleName);
                recipeViewHolder.popupMenu.setOnClickListener(new AdapterItemClickListener(this, position, 4));
                // A new manager is made on every bind because a LayoutManager can serve only one
                // RecyclerView, and each row has its own nested list.
                LinearLayoutManager manager = new LinearLayoutManager(this.context);
                this.state = manager;
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.state;
                if (linearLayoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("linearLayoutManager");
                    throw null;
                }
                recipeViewHolder.ingredientList.setLayoutManager(linearLayoutManager);
                DatabaseHelper databaseHelper = (DatabaseHelper) this.host;
                // Each bind gives the nested list a fresh IngredientAdapter over the ingredients
                // read from the database for this row's id.
                recipeViewHolder.ingredientList.setAdapter(new IngredientAdapter(activity, this.context, databaseHelper.getShoppingIngredients(id)));
                return;
        }
    }
}
