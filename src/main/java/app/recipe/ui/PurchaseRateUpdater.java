/*
 * Fills the purchase screen with store prices once product details are available. mode 0 handles
 * the one-time product, and any other mode handles the monthly and yearly subscriptions. In both,
 * each matching product's formatted price goes into its label, its ProductDetails is stored on
 * PurchaseActivity, the progress dialog is dismissed and the host layout is made visible. The
 * method touches views, so it has to run on the thread that owns them, and the rate labels and
 * host layout must be assigned beforehand or it throws.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRateUpdater implements Runnable {
    /**
     * 0 selects the one-time path, and every other value takes the subscription path.
     */
    public final int mode;
    /**
     * Raw list whose elements are each cast to ProductDetails, so any other element type throws
     * ClassCastException.
     */
    public final List productDetailsList;
    public final PurchaseActivity activity;

    public PurchaseRateUpdater(List arrayList, PurchaseActivity purchaseActivity, int i) {
        this.mode = i;
        this.productDetailsList = arrayList;
        this.activity = purchaseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        SubscriptionOfferDetails pricingOffer;
        PricingPhases pricingBlock;
        List records;
        PricingPhase pricingRecord;
        switch (this.mode) {
            case 0:
                List list = this.productDetailsList;
                Intrinsics.checkNotNullParameter(list, "$productDetailsList");
                PurchaseActivity purchaseActivity = this.activity;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                // Every entry is scanned. Only entries whose id matches the one-time product
                // update the screen, and if several match, the last one's details are the ones
                // kept.
                for (Object obj : list) {
                    ProductDetails productDetails = (ProductDetails) obj;
                    if (Intrinsics.areEqual(productDetails.getProductId(), "recipes_inapp")) {
                        TextView textView = purchaseActivity.oneTimeRate;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onetimerate");
                            throw null;
                        }
                        OneTimePurchaseOfferDetails pricingPhase = productDetails.getOneTimePurchaseOfferDetails();
                        // With no one-time offer, the label is set to null, which a TextView shows
                        // as empty text.
                        textView.setText(pricingPhase != null ? pricingPhase.getFormattedPrice() : null);
                        purchaseActivity.oneTimeDetails = productDetails;
                        try {
                            // The dialog is touched only while the activity is not finishing or
                            // destroyed. Any exception from dismissing it is swallowed, so the
                            // layout still becomes visible.
                            if (!purchaseActivity.isFinishing() && !purchaseActivity.isDestroyed()) {
                                purchaseActivity.getProgressDialog();
                                if (purchaseActivity.getProgressDialog().isShowing()) {
                                    purchaseActivity.getProgressDialog().dismiss();
                                }
                            }
                        } catch (Exception unused) {
                        }
                        View hostLayout = purchaseActivity.hostLayout;
                        if (hostLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("hostRelativelayout");
                            throw null;
                        }
                        // 0 is View.VISIBLE; the layout is revealed only after a matching product.
                        hostLayout.setVisibility(0);
                    }
                }
                return;
            default:
                List list2 = this.productDetailsList;
                Intrinsics.checkNotNullParameter(list2, "$productDetailsList");
                PurchaseActivity purchaseActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(purchaseActivity2, "this$0");
                for (Object obj2 : list2) {
                    ProductDetails productDetails2 = (ProductDetails) obj2;
                    // The offer list is fetched for every product but used only for the monthly or
                    // yearly ids.
                    boolean b = Intrinsics.areEqual(productDetails2.getProductId(), "recipes_monthly4");
                    List offers = productDetails2.getSubscriptionOfferDetails();
                    if (b) {
                        TextView textView2 = purchaseActivity2.monthlyRate;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("monthlyrate");
                            throw null;
                        }
                        StringBuilder sb = new StringBuilder();
                        // The price comes from the first offer's first pricing phase. A null at
                        // any step leaves str null, which StringBuilder appends as the text
                        // "null", so the label reads "null / " followed by the period string. An
                        // empty offer or phase list throws from get(0).
                        if (offers != null && (pricingOffer = (SubscriptionOfferDetails) offers.get(0)) != null
                                && (pricingBlock = pricingOffer.getPricingPhases()) != null
                                && (records = pricingBlock.getPricingPhaseList()) != null
                                && (pricingRecord = (PricingPhase) records.get(0)) != null) {
                            str = pricingRecord.getFormattedPrice();
                        } else {
                            str = null;
                        }
                        // Example: a formatted price of 4.99 gives "4.99 / " followed by the month
                        // string from resources.
                        textView2.setText(sb.append(str).append(" / ").append(purchaseActivity2.getString(R.string.month)).toString());
                        purchaseActivity2.monthlyDetails = productDetails2;
                        try {
                            if (!purchaseActivity2.isFinishing() && !purchaseActivity2.isDestroyed()) {
                                purchaseActivity2.getProgressDialog();
                                if (purchaseActivity2.getProgressDialog().isShowing()) {
                                    purchaseActivity2.getProgressDialog().dismiss();
                                }
                            }
                        } catch (Exception unused2) {
                        }
                    } else if (Intrinsics.areEqual(productDetails2.getProductId(), "recipes_yearly4")) {
                        // The yearly product goes through the same chain with the year string and
                        // fills yearlyRate and yearlyDetails.
                        TextView textView3 = purchaseActivity2.yearlyRate;
                        if (textView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("yearlyrate");
                            throw null;
                        }
                        StringBuilder sb2 = new StringBuilder();
                        if (offers != null && (pricingOffer = (SubscriptionOfferDetails) offers.get(0)) != null
                                && (pricingBlock = pricingOffer.getPricingPhases()) != null
                                && (records = pricingBlock.getPricingPhaseList()) != null
                                && (pricingRecord = (PricingPhase) records.get(0)) != null) {
                            str = pricingRecord.getFormattedPrice();
                        } else {
                            str = null;
                        }
                        textView3.setText(sb2.append(str).append(" / ").append(purchaseActivity2.getString(R.string.year)).toString());
                        purchaseActivity2.yearlyDetails = productDetails2;
                        try {
                            if (!purchaseActivity2.isFinishing() && !purchaseActivity2.isDestroyed()) {
                                purchaseActivity2.getProgressDialog();
                                if (purchaseActivity2.getProgressDialog().isShowing()) {
                                    purchaseActivity2.getProgressDialog().dismiss();
                                }
                            }
                        } catch (Exception unused3) {
                        }
                    } else {
                        // Products that match neither id skip the host-layout step below, so only
                        // monthly or yearly entries reveal it.
                        continue;
                    }
                    // Reached after either subscription branch, so visibility is set once per
                    // matching product, and repeated calls leave it visible.
                    View hostLayout2 = purchaseActivity2.hostLayout;
                    if (hostLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("hostRelativelayout");
                        throw null;
                    }
                    hostLayout2.setVisibility(0);
                }
                return;
        }
    }
}
