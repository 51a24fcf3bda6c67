/*
 * Dispatches the buttons of the purchase screen through one listener class chosen by action.
 * Actions 2, 3 and 4 launch a billing flow for the monthly, yearly or one-time product held on the
 * activity, or show a please-wait toast while that product's details are still null. Action 5
 * rebuilds the BillingClient and reconnects it. Actions 0 and 1 close the screen or go back, and 6
 * and any other value open the subscription page or the terms page with a view intent.
 */
package app.recipe.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

// Click handlers of the purchase screen, selected by action
public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own case; any other value falls through to the terms page.
     */
    public final int action;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The details and client fields are read at click time, so product details loaded after
        // the screen opened are used.
        PurchaseActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }

            case 1: {
                activity.onBackPressed();
                return;
            }

            case 2: {
                if (activity.monthlyDetails != null) {
                    // The first offer's token is used; when the product has no offer list the
                    // token is left null.
                    List offerDetails = activity.monthlyDetails.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails selectedOffer;
                    String offerToken;
                    if (offerDetails != null && (selectedOffer = (ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)) != null) {
                        offerToken = selectedOffer.getOfferToken();
                    } else {
                        offerToken = null;
                    }
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBuilder.setProductDetails(activity.monthlyDetails);
                    paramsBuilder.setOfferToken(offerToken);
                    // The flow carries exactly one product, and the list is copied into an
                    // ArrayList for the builder.
                    List productDetailsParamsList = CollectionsKt.listOf(paramsBuilder.build());
                    BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                    flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
                    BillingFlowParams billingFlowParams = flowParamsBuilder.build();
                    // The return value is ignored; the purchase outcome arrives through the
                    // PurchasesUpdatedListener given to the client.
                    activity.billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    // Shown while the product details have not been loaded, asking the user to
                    // wait or reload.
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.please_wait_or_reload),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }

            case 3: {
                // Same steps as the monthly case, using yearlyDetails.
                if (activity.yearlyDetails != null) {
                    List offerDetails = activity.yearlyDetails.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails selectedOffer;
                    String offerToken;
                    if (offerDetails != null && (selectedOffer = (ProductDetails.SubscriptionOfferDetails) offerDetails.get(0)) != null) {
                        offerToken = selectedOffer.getOfferToken();
                    } else {
                        offerToken = null;
                    }
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBuilder.setProductDetails(activity.yearlyDetails);
                    paramsBuilder.setOfferToken(offerToken);
                    List productDetailsParamsList = CollectionsKt.listOf(paramsBuilder.build());
                    BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                    flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
                    BillingFlowParams billingFlowParams = flowParamsBuilder.build();
                    activity.billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.please_wait_or_reload),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }

            case 4: {
                ProductDetails oneTimeDetails = activity.oneTimeDetails;
                if (oneTimeDetails != null) {
                    // No offer token is set here, unlike the two subscription cases.
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBuilder.setProductDetails(oneTimeDetails);
                    List productDetailsParamsList = CollectionsKt.listOf(paramsBuilder.build());
                    BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                    flowParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
                    BillingFlowParams billingFlowParams = flowParamsBuilder.build();
                    activity.billingClient.launchBillingFlow(activity, billingFlowParams);
                } else {
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.please_wait_or_reload),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }

            case 5: {
                try {
                    // Without a listener the client is not rebuilt and the tap has no effect.
                    PurchasesUpdatedListener listener = activity.listener;
                    // The new client replaces the activity's field before connecting, so later
                    // purchase taps use it; BillingSetupListener2 in mode 1 receives the setup
                    // result, and any exception from building or connecting is caught.
                    if (listener != null) {
                        (activity.billingClient = BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build())
                                .startConnection(new BillingSetupListener2(activity, 1));
                    }
                } catch (Exception e) {
                }
                return;
            }

            case 6: {
                // Opens the store's subscription management page with an ACTION_VIEW intent.
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(browserIntent);
                return;
            }

            default: {
                try {
                    // Wrapped in try so any exception from starting the view intent, such as when
                    // no app can handle it, is swallowed.
                    Intent browserIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.app-vendor.example/terms.html"));
                    activity.startActivity(browserIntent);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
