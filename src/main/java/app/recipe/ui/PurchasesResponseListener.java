/*
 * Receives product details from the Play Billing library for a PurchaseActivity and hands the
 * outcome to the UI thread. Response code 0 (OK) posts a PurchaseRateUpdater with the product
 * list, code 2 (service unavailable) posts a no-network toast, and any other code does nothing.
 * type picks which variant of each is posted: type 0 gives updater 1 and toast 3, and any other
 * type gives updater 0 and toast 2. Both toast variants show the same message.
 */
package app.recipe.ui;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasesResponseListener implements ProductDetailsResponseListener {
    public final PurchaseActivity activity;
    public final int type;

    public PurchasesResponseListener(PurchaseActivity purchaseActivity, int i) {
        this.type = i;
        this.activity = purchaseActivity;
    }

    /**
     * Both outcomes go through runOnUiThread, so the updater and the toast run on the main thread
     * whichever thread delivers this callback.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        int i = this.type;
        PurchaseActivity purchaseActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    purchaseActivity.runOnUiThread(new PurchaseRateUpdater(arrayList, purchaseActivity, 1));
                    return;
                } else if (billingResult.getResponseCode() == 2) {
                    purchaseActivity.runOnUiThread(new PurchaseToastRunnable(purchaseActivity, 3));
                    return;
                } else {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult_2");
                if (billingResult.getResponseCode() == 0) {
                    purchaseActivity.runOnUiThread(new PurchaseRateUpdater(arrayList, purchaseActivity, 0));
                    return;
                } else if (billingResult.getResponseCode() == 2) {
                    purchaseActivity.runOnUiThread(new PurchaseToastRunnable(purchaseActivity, 2));
                    return;
                } else {
                    return;
                }
        }
    }
}
