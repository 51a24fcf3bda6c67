/*
 * Receives purchase updates from the Play Billing client and passes every purchase to the purchase
 * activity's handlePurchase. This happens only when the response code is 0 and the list is not
 * null; any other result is dropped without action.
 */
package app.recipe.ui;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseQueryListener implements PurchasesUpdatedListener {

    public final PurchaseActivity activity;

    public PurchaseQueryListener(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int index = PurchaseActivity.DEFAULT_INDEX;
        PurchaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK. An OK result with a null list is also
        // skipped.
        if (billingResult.getResponseCode() == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase next = (Purchase) it.next();
                Intrinsics.checkNotNullExpressionValue(next, "purchase");
                // Purchases are passed over in list order whatever their state, and handlePurchase
                // decides what each one means.
                activity.handlePurchase(next);
            }
        }
    }
}
