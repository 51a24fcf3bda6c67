// Stand-in for Play Billing's BillingClient: the connection succeeds, every queried product has a
// price, there are no purchases (only a test's own addPurchaseForTest adds one), and a purchase
// flow ends as cancelled by the user. Every answer comes on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static final Map<String, List<Purchase>> PURCHASES = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here; the library binds to the Play Store service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup always succeeds here, and onBillingServiceDisconnected is never called, unlike the
     * library.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(0), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (PURCHASES) {
            purchases = new ArrayList<>(PURCHASES.getOrDefault(params.productType, new ArrayList<>()));
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(0), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // 1: USER_CANCELED, with no purchases, as when the user leaves the purchase screen.
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(new BillingResult(1), null));
        }
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        synchronized (PURCHASES) {
            for (List<Purchase> purchases : PURCHASES.values()) {
                for (Purchase purchase : purchases) {
                    if (params.purchaseToken.equals(purchase.getPurchaseToken())) {
                        purchase.markAcknowledged();
                    }
                }
            }
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    // Test hook: the only way a purchase appears; productType is "subs" or "inapp".
    public static void addPurchaseForTest(String productType, Purchase purchase) {
        synchronized (PURCHASES) {
            PURCHASES.computeIfAbsent(productType, type -> new ArrayList<>()).add(purchase);
        }
    }

    // Test hook: removes every purchase added by addPurchaseForTest.
    public static void clearPurchasesForTest() {
        synchronized (PURCHASES) {
            PURCHASES.clear();
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing here, while the library turns on pending purchases.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
