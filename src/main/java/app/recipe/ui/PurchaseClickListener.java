package app.recipe.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;
import java.util.List;

// Click handlers of the purchase screen, selected by action
public final class PurchaseClickListener implements View.OnClickListener {
    /**
     * 0 finishes the screen and 1 acts as back. 2, 3 and 4 buy monthly, yearly and one-time. 5
     * reconnects billing, 6 opens subscriptions, and anything else opens the terms.
     */
    public final int action;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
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
                    List offerDetails = activity.monthlyDetails.h;
                    p2.o_2 selectedOffer;
                    String offerToken;
                    // Only the first offer is used. A null offer list leaves the token null.
                    if (offerDetails != null && (selectedOffer = (p2.o_2) offerDetails.get(0)) != null) {
                        offerToken = selectedOffer.a;
                    } else {
                        offerToken = null;
                    }
                    k2.e_2 paramsBuilder = new k2.e_2((androidx.activity.d_2) null);
                    paramsBuilder.p(activity.monthlyDetails);
                    paramsBuilder.c = offerToken;
                    List productDetailsParamsList = i7.c_2.j(paramsBuilder.h());
                    p2.f_2 flowParamsBuilder = new p2.f_2(0);
                    flowParamsBuilder.d = new ArrayList<>(productDetailsParamsList);
                    p2.i_2 billingFlowParams = flowParamsBuilder.c();
                    activity.billingClient.c(activity, billingFlowParams);
                } else {
                    Toast.makeText(
                            activity,
                            activity.getString(R.string.please_wait_or_reload),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }

            case 3: {
                // This is the same flow as the monthly purchase, using the yearly product.
                if (activity.yearlyDetails != null) {
                    List offerDetails = activity.yearlyDetails.h;
                    p2.o_2 selectedOffer;
                    String offerToken;
                    if (offerDetails != null && (selectedOffer = (p2.o_2) offerDetails.get(0)) != null) {
                        offerToken = selectedOffer.a;
                    } else {
                        offerToken = null;
                    }
                    k2.e_2 paramsBuilder = new k2.e_2((androidx.activity.d_2) null);
                    paramsBuilder.p(activity.yearlyDetails);
                    paramsBuilder.c = offerToken;
                    List productDetailsParamsList = i7.c_2.j(paramsBuilder.h());
                    p2.f_2 flowParamsBuilder = new p2.f_2(0);
                    flowParamsBuilder.d = new ArrayList<>(productDetailsParamsList);
                    p2.i_2 billingFlowParams = flowParamsBuilder.c();
                    activity.billingClient.c(activity, billingFlowParams);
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
                // One-time products need no offer token, so none is set.
                p2.p_2 oneTimeDetails = activity.oneTimeDetails;
                if (oneTimeDetails != null) {
                    k2.e_2 paramsBuilder = new k2.e_2((androidx.activity.d_2) null);
                    paramsBuilder.p(oneTimeDetails);
                    List productDetailsParamsList = i7.c_2.j(paramsBuilder.h());
                    p2.f_2 flowParamsBuilder = new p2.f_2(0);
                    flowParamsBuilder.d = new ArrayList<>(productDetailsParamsList);
                    p2.i_2 billingFlowParams = flowParamsBuilder.c();
                    activity.billingClient.c(activity, billingFlowParams);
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
                    p2.s listener = activity.purchasesUpdatedListener;
                    if (listener != null) {
                        (activity.billingClient = new p2.d_2(activity, listener))
                                .f(new BillingSetupListener2(activity, 1));
                    }
                } catch (Exception e) {
                }
                return;
            }

            case 6: {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(browserIntent);
                return;
            }

            default: {
                try {
                    Intent browserIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.app-vendor.example/terms.html"));
                    // The terms page opens in a browser, and a failed start is ignored.
                    activity.startActivity(browserIntent);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
