package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.ConsentActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Consent result callback; type 0 targets ConsentActivity and any other type targets HomeActivity,
 * so the host must match the type.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final AppCompatActivity host;
    public final int type;

    public ConsentCallback(AppCompatActivity hostActivity, int i) {
        this.type = i;
        this.host = hostActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int type2 = this.type;
        AppCompatActivity host2 = this.host;
        switch (type2) {
            case 0:
                ConsentActivity consentActivity = (ConsentActivity) host2;
                int i = ConsentActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(consentActivity, "this$0");
                ConsentInformation zzlVar = consentActivity.consentInformation;
                // consentInformation must be set before this callback fires, otherwise it throws.
                if (zzlVar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                } else if (zzlVar.canRequestAds()) {
                    consentActivity.onCanRequestAds();
                    return;
                } else {
                    return;
                }
            default:
                HomeActivity homeActivity = (HomeActivity) host2;
                int i2 = HomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                ConsentInformation zzlVar2 = homeActivity.consentInformation;
                if (zzlVar2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                } else if (zzlVar2.canRequestAds() && !homeActivity.adsInitialized.getAndSet(true)) {
                    MobileAds.initialize(homeActivity);
                    return;
                } else {
                    return;
                }
        }
    }
}
