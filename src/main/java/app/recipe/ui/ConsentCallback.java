/*
 * Handles the closing of a User Messaging Platform consent form for one of two host activities,
 * picked by type. Type 0 treats the host as a ConsentActivity and calls onCanRequestAds when its
 * ConsentInformation allows ads. Any other type treats the host as a HomeActivity and starts the
 * Mobile Ads SDK at most once. Each branch reads the host's consentInformation field, which must
 * be set before the form can close, or an uninitialized-property exception is thrown.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.ConsentActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final AppCompatActivity host;
    /**
     * Picks the branch in onConsentFormDismissed, and the host must be of the activity class that
     * branch casts to, or a ClassCastException follows.
     */
    public final int type;

    public ConsentCallback(AppCompatActivity host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int type = this.type;
        AppCompatActivity host = this.host;
        switch (type) {
            case 0:
                ConsentActivity consentActivity = (ConsentActivity) host;
                Intrinsics.checkNotNullParameter(consentActivity, "this$0");
                ConsentInformation consentInformation = consentActivity.consentInformation;
                if (consentInformation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                } else if (consentInformation.canRequestAds()) {
                    consentActivity.onCanRequestAds();
                    return;
                } else {
                    return;
                }
            default:
                HomeActivity homeActivity = (HomeActivity) host;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ConsentInformation homeConsentInformation = homeActivity.consentInformation;
                if (homeConsentInformation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                } else if (homeConsentInformation.canRequestAds() && !homeActivity.adsInitialized.getAndSet(true)) {
                    MobileAds.initialize(homeActivity);
                    return;
                } else {
                    return;
                }
        }
    }
}
