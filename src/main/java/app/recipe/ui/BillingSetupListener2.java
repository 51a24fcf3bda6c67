/*
 * Reacts to the Play Billing connection finishing setup for a PurchaseActivity. Only when the
 * result code is 0 (OK) does it start one of two follow-up flows, chosen by kind. Kind 0 asks for
 * details of two subscription products and one one-time product, and sends each answer to a
 * PurchasesResponseListener tagged 0 or 1. Any other kind asks for the user's existing
 * subscription purchases and hands them, with a preferences editor, to a PurchaseRestoreListener.
 * Each step reads billingClient back from the activity, so the activity must keep that field set.
 */
package app.recipe.ui;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener2 implements BillingClientStateListener {

    /**
     * Selects the flow: 0 loads product details, and every other value restores purchases.
     */
    public final int kind;
    /**
     * Owner of the billingClient field and the target handed on to every follow-up listener.
     */
    public final PurchaseActivity activity;


    public BillingSetupListener2(PurchaseActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override // p2.e_2
    public final void onBillingSetupFinished(BillingResult billingResult) {
        final int kind = this.kind;
        final PurchaseActivity activity = this.activity ;
        switch(kind){
            case 0:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Any non-OK code ends the callback silently, with no query issued and nothing
                // reported to the activity.
                if (billingResult.getResponseCode() == 0) {
                    QueryProductDetailsParams.Builder subsParams = QueryProductDetailsParams.newBuilder();
                    // Subscription and one-time products are queried in separate requests, and
                    // each request gets its own listener kind so the two responses can be told
                    // apart.
                    QueryProductDetailsParams.Product[] subsProducts = new QueryProductDetailsParams.Product[2];
                    QueryProductDetailsParams.Product.Builder monthlyProduct = QueryProductDetailsParams.Product.newBuilder();
                    monthlyProduct.setProductId("recipes_monthly4");
                    monthlyProduct.setProductType("subs");
                    subsProducts[0] = monthlyProduct.build();
                    QueryProductDetailsParams.Product.Builder yearlyProduct = QueryProductDetailsParams.Product.newBuilder();
                    yearlyProduct.setProductId("recipes_yearly4");
                    yearlyProduct.setProductType("subs");
                    subsProducts[1] = yearlyProduct.build();
                    subsParams.setProductList(Arrays.asList(subsProducts));
                    QueryProductDetailsParams subsQuery = subsParams.build();
                    QueryProductDetailsParams.Builder inappParams = QueryProductDetailsParams.newBuilder();
                    QueryProductDetailsParams.Product[] inappProducts = new QueryProductDetailsParams.Product[1];
                    QueryProductDetailsParams.Product.Builder inappProduct = QueryProductDetailsParams.Product.newBuilder();
                    inappProduct.setProductId("recipes_inapp");
                    inappProduct.setProductType("inapp");
                    inappProducts[0] = inappProduct.build();
                    inappParams.setProductList(Arrays.asList(inappProducts));
                    QueryProductDetailsParams inappQuery = inappParams.build();
                    BillingClient billingClient = activity.billingClient;
                    // Throws if the activity's client is null, so the activity must not clear
                    // billingClient before this callback arrives.
                    Intrinsics.checkNotNull(billingClient);
                    billingClient.queryProductDetailsAsync(subsQuery, new PurchasesResponseListener(activity, 0));
                    BillingClient billingClient2 = activity.billingClient;
                    Intrinsics.checkNotNull(billingClient2);
                    // Both requests are issued back to back without waiting for the first;
                    // listener kind 1 marks the one-time product response.
                    billingClient2.queryProductDetailsAsync(inappQuery, new PurchasesResponseListener(activity, 1));
                }
                break;

            default:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    // The editor is created here and passed on so the restore listener can write
                    // what it finds into the "pref" file; mode 0 is private.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("pref", 0).edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    BillingClient billingClient3 = activity.billingClient;
                    Intrinsics.checkNotNull(billingClient3);
                    QueryPurchasesParams.Builder queryParams = QueryPurchasesParams.newBuilder();
                    queryParams.setProductType("subs");
                    // Only subscription purchases are queried; one-time purchases are not checked
                    // in this flow.
                    billingClient3.queryPurchasesAsync(queryParams.build(), new PurchaseRestoreListener(editor, activity, 0));
                }
                break;

        }
    }

    @Override // p2.e_2
    public final void onBillingServiceDisconnected() {
    }
}
