/*
 * Sets the premiumuser preference from Play Billing purchase queries through a chain of at most
 * two listeners. Kind 0 receives subscriptions; when none is purchased it starts an in-app query
 * whose result reaches a new listener of kind 1 with the same editor and activity. Any kind marks
 * the user premium as soon as one entry is purchased, then passes each returned purchase to the
 * activity's acknowledgePurchase. Only the in-app step writes 0, so a user is stored as
 * non-premium only after both queries miss.
 */
package app.recipe.ui;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.melvonex.burgerandpizzarecipes.LanguageActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

// Handles purchase query results: kind 0 checks subscriptions and falls back to
// in-app purchases, any other kind checks in-app purchases.
public final class BillingPurchaseListener implements PurchasesResponseListener {

    public final SharedPreferences.Editor editor;
    public final LanguageActivity languageActivity;
    public final int listenerKind;

    public BillingPurchaseListener(SharedPreferences.Editor editor, LanguageActivity languageActivity, int listenerKind) {
        this.listenerKind = listenerKind;
        this.editor = editor;
        this.languageActivity = languageActivity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List inapplist) {
        switch (listenerKind) {

            case 0:
                int defaultValue1 = LanguageActivity.defaultValue;
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(inapplist, "subscriptionlist");
                // One entry in PURCHASED state is enough; every entry in the list, pending ones
                // included, is then passed to acknowledgePurchase.
                if (hasPurchased(inapplist)) {
                    editor.putInt("premiumuser", 1);
                    // commit writes synchronously, so the flag is stored before any
                    // acknowledgement starts.
                    editor.commit();
                    Iterator it = inapplist.iterator();
                    while (it.hasNext()) {
                        Purchase purchase1 = (Purchase) it.next();
                        Intrinsics.checkNotNullExpressionValue(purchase1, "purchase");
                        languageActivity.acknowledgePurchase(purchase1);
                    }
                } else {
                    BillingClient billingClient1 = languageActivity.billingClient;
                    // billingClient must still be non-null when the subscription result arrives,
                    // otherwise checkNotNull throws and no in-app query runs.
                    Intrinsics.checkNotNull(billingClient1);
                    QueryPurchasesParams.Builder params1 = QueryPurchasesParams.newBuilder();
                    params1.setProductType("inapp");
                    // Passing the same editor and activity makes the chained result write to the
                    // same preferences and acknowledge through the same activity.
                    billingClient1.queryPurchasesAsync(params1.build(), new BillingPurchaseListener(editor, languageActivity, 1));
                }
                return;

            default:
                int defaultValue2 = LanguageActivity.defaultValue;
                Intrinsics.checkNotNullParameter(editor, "$editor");
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(inapplist, "inapplist");
                if (hasPurchased(inapplist)) {
                    editor.putInt("premiumuser", 1);
                    editor.commit();
                    Iterator it2 = inapplist.iterator();
                    while (it2.hasNext()) {
                        Purchase purchase2 = (Purchase) it2.next();
                        Intrinsics.checkNotNullExpressionValue(purchase2, "purchase");
                        languageActivity.acknowledgePurchase(purchase2);
                    }
                } else {
                    // A zero written here replaces any earlier premium flag, so losing the last
                    // purchase downgrades the stored state on the next query.
                    editor.putInt("premiumuser", 0);
                    editor.commit();
                }
                return;

        }
    }

    /**
     * Returns true at the first PURCHASED entry; an empty list, or one holding only pending or
     * non-Purchase items, gives false.
     */
    private static boolean hasPurchased(List purchases) {
        for (Object item : purchases) {
            if (item instanceof Purchase && ((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }
}
