/*
 * Restores premium status from the billing client in two chained queries that share one
 * preferences editor. Index 0 handles the subscription result. If it holds a purchased record,
 * premiumuser=1 is saved, a toast is shown and each purchase goes to the activity. Otherwise,
 * one-time in-app purchases are queried with a new listener at index 1. Index 1 saves
 * premiumuser=1 and handles the purchases if one is purchased. If none is, it saves premiumuser=0
 * and shows the other toast.
 */
package app.recipe.ui;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRestoreListener implements PurchasesResponseListener {
    public final PurchaseActivity activity;

    /**
     * 0 handles the subscriptions reply, and any other value handles the in-app reply that follows
     * it.
     */
    public final int index;
    public final SharedPreferences.Editor edt;

        public PurchaseRestoreListener(SharedPreferences.Editor edt, PurchaseActivity activity, int i)
    {
        this.index=i;
        this.edt=edt;
                this.activity=activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (index)
        {
            case 0:
                int index = PurchaseActivity.DEFAULT_INDEX;
                SharedPreferences.Editor edt = this.edt;
                PurchaseActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(edt, "$editor");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // The list is the subscription query result, and a null list throws here.
                Intrinsics.checkNotNullParameter(list, "subscriptionlist");
                if (hasPurchased(list)) {
                    edt.putInt("premiumuser", 1);
                    // commit() writes synchronously, so the flag is stored before the toast or
                    // handlePurchase run.
                    edt.commit();
                    // The toast is posted to the UI thread because billing replies may arrive on
                    // another thread.
                    activity.runOnUiThread(new PurchaseToastRunnable(activity, 0));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase next = (Purchase) it.next();
                        Intrinsics.checkNotNullExpressionValue(next, "purchase");
                        // Every purchase in the list is handed over, including those not in the
                        // PURCHASED state.
                        activity.handlePurchase(next);
                    }
                    return;
                }
                // No purchased subscription was found, so the check falls through to one-time
                // purchases with the same editor and activity.
                BillingClient bclient = activity.billingClient;
                // billingClient must not be null here, or this throws NullPointerException.
                Intrinsics.checkNotNull(bclient);
                QueryPurchasesParams.Builder queryBuild = QueryPurchasesParams.newBuilder();
                queryBuild.setProductType("inapp");
                // Index 1 sends the in-app reply to the default branch below.
                bclient.queryPurchasesAsync(queryBuild.build(), new PurchaseRestoreListener(edt, activity, 1));
                return;
            default:
                int index2 = PurchaseActivity.DEFAULT_INDEX;
                SharedPreferences.Editor edt2 = this.edt;
                PurchaseActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(edt2, "$editor");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(list, "inapplist");
                if (hasPurchased(list)) {
                    edt2.putInt("premiumuser", 1);
                    edt2.commit();
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Purchase next2 = (Purchase) it2.next();
                        Intrinsics.checkNotNullExpressionValue(next2, "purchase");
                        activity2.handlePurchase(next2);
                    }
                    return;
                }
                // This is reached only when neither list holds a PURCHASED record. For example,
                // one PENDING subscription and an empty in-app list end here, with premiumuser set
                // to 0 and toast 1 shown.
                edt2.putInt("premiumuser", 0);
                edt2.commit();
                activity2.runOnUiThread(new PurchaseToastRunnable(activity2, 1));


        }
    }

    /** A restore counts only a PURCHASED record, as the other premium checks do; a pending one is not paid. */
    private static boolean hasPurchased(List list) {
        // Null entries are skipped rather than cast.
        for (Object item : list) {
            if (item != null && ((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
