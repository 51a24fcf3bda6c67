/*
 * Opens a grid screen for the kitchen-store entry at one adapter position when that row is
 * long-pressed. Each instance is bound to one adapter and one position when it is created. On a
 * long press it builds a request address from a string resource, the item's id and the adapter's
 * language and region, then passes it to GridActivity with a title and a no-sorting flag.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.GridActivity;
import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class FridgeLongClickListener implements View.OnLongClickListener {
    public final KitchenStoreAdapter owner;
    public final int position;

    public FridgeLongClickListener(KitchenStoreAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        KitchenStoreAdapter kitchenStoreAdapter = this.owner;
        Intrinsics.checkNotNullParameter(kitchenStoreAdapter, "this$0");
        String url = "https://menu-host.example/" + kitchenStoreAdapter.context.getString(R.string.hbrecipes2) + "/commoncodes/fridgeprocess2.php?obj=" + ((FridgeItem) kitchenStoreAdapter.list.get(this.position)).id + "|&lang=" + kitchenStoreAdapter.lang + "&region=" + kitchenStoreAdapter.region;
        Intent intent = new Intent(kitchenStoreAdapter.activity, GridActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("pageTitle", kitchenStoreAdapter.context.getString(R.string.kitchen_store));
        intent.putExtra("sortable", "no");
        kitchenStoreAdapter.activity.startActivity(intent);
        // Returning true consumes the long press, so the view does not also deliver a regular
        // click for it.
        return true;
    }
}
