/*
 * Decides whether the user is premium from Play Billing purchase queries and records the result as
 * "premiumuser" in the editor passed in. Type 0 handles the subscription query: if any purchase is
 * PURCHASED it stores 1 and acknowledges those purchases, otherwise it starts an in-app query on
 * the activity's billingClient with a new callback of type 1. That second callback stores 1 the
 * same way or, if nothing is purchased, stores 0, so 0 is written only after both queries come
 * back without a purchase.
 */
package app.recipe.ui;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.melvonex.burgerandpizzarecipes.HomeActivity;

import java.util.Iterator;
import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumCheckCallback implements PurchasesResponseListener {

    // 0 handles the subscription query and falls back to in-app purchases; any other value handles in-app purchases
    public final int type;

    public final SharedPreferences.Editor editor;

    public final HomeActivity homeActivity;

    /**
     * The same editor is handed on to the type 1 callback, so both steps write through one
     * preference editor.
     */
    public PremiumCheckCallback(SharedPreferences.Editor editor, HomeActivity homeActivity, int i2) {
        this.type = i2;
        this.editor = editor;
        this.homeActivity = homeActivity;
    }

    @Override // billing.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int type = this.type;
        SharedPreferences.Editor editor = this.editor;
        HomeActivity homeActivity = this.homeActivity;
        switch (type) {
            case 0:
                int subscriptionIndex = HomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(list, "subscriptionlist");
                if (hasCompletedPurchase(list)) {
                    editor.putInt("premiumuser", 1);
                    editor.commit();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase purchase = (Purchase) it.next();
                        Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                        // Only purchases in the PURCHASED state are acknowledged; pending ones in
                        // the same list are skipped.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            homeActivity.acknowledgePurchase(purchase);
                        }
                    }
                    return;
                }
                BillingClient billingClient = homeActivity.billingClient;
                // Throws if the activity's billingClient is null, so the client must still exist
                // when the subscription result arrives.
                Intrinsics.checkNotNull(billingClient);
                QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                builder.setProductType("inapp");
                // "inapp" is the billing product type for one-time purchases; the fallback reuses
                // this class with type 1 to handle its result.
                billingClient.queryPurchasesAsync(builder.build(), new PremiumCheckCallback(editor, homeActivity, 1));
                return;
            default:
                int inAppIndex = HomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(list, "inapplist");
                if (hasCompletedPurchase(list)) {
                    editor.putInt("premiumuser", 1);
                    editor.commit();
                    Iterator inAppIterator = list.iterator();
                    while (inAppIterator.hasNext()) {
                        Purchase inAppPurchase = (Purchase) inAppIterator.next();
                        Intrinsics.checkNotNullExpressionValue(inAppPurchase, "purchase");
                        if (inAppPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            homeActivity.acknowledgePurchase(inAppPurchase);
                        }
                    }
                    return;
                }
                // Reached only when neither query found a PURCHASED item, which clears any earlier
                // premium flag.
                editor.putInt("premiumuser", 0);
                editor.commit();
                return;
        }
    }

    /**
     * Returns true at the first non-null PURCHASED entry; an empty list, or one holding only
     * pending or null entries, gives false.
     */
    private static boolean hasCompletedPurchase(List list) {
        for (Object item : list) {
            if (item != null && ((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
