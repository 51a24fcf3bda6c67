/*
 * Handles taps on two buttons of the consent screen, chosen by the index given at construction.
 * Index 0 asks the consent SDK to refresh the user's consent status, and tells the activity that
 * consent is ready if ads can already be requested. Any other index opens the purchase screen. The
 * activity's consentInformation field must be set before an index-0 tap, or the tap throws
 * UninitializedPropertyAccessException.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import callbacks.ConsentFailureListener;
import com.melvonex.burgerandpizzarecipes.ConsentActivity;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import app.recipe.ui.VideoNavItemListener;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentClickListener implements View.OnClickListener {

    /**
     * Selects the behaviour in onClick: 0 refreshes consent, and any other value opens the
     * purchase screen.
     */
    public final int index;

    public final ConsentActivity activity;

    public ConsentClickListener(ConsentActivity activity, int index)
    {
        this.index=index;
        this.activity=activity;

    }

    @Override
    public final void onClick(View view) {
        ConsentActivity consentActivity = this.activity;
        switch (index)
        {
            default:
                Intrinsics.checkNotNullParameter(consentActivity, "this$0");
                Intent intent = new Intent(consentActivity, PurchaseActivity.class);
                this.activity.startActivity(intent);
                return;
            case 0:
                Intrinsics.checkNotNullParameter(consentActivity, "this$0");
                // Consent is requested without the under-age tag, so the user is treated as being
                // of the age of consent.
                ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
                ConsentInformation consentInformation = consentActivity.consentInformation;
                if (consentInformation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                }
                // The update is asynchronous and its outcome goes to the two listeners, so the
                // check below reads whatever status the SDK already holds at this moment.
                consentInformation.requestConsentInfoUpdate(consentActivity, parameters, new VideoNavItemListener(consentActivity, 2), new ConsentFailureListener(1));
                ConsentInformation consentInformation2 = consentActivity.consentInformation;
                if (consentInformation2 != null) {
                    // When ads cannot be requested yet, nothing more is done here.
                    if (consentInformation2.canRequestAds()) {
                        consentActivity.onConsentReady();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                throw null;

        }
    }
}
