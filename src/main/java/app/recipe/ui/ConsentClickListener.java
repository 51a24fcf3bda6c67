package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import callbacks.ConsentFailureListener;
import com.melvonex.burgerandpizzarecipes.ConsentActivity;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.google.android.gms.internal.consent_sdk.zzl;
import listeners.VideoNavItemListener;

public final class ConsentClickListener implements View.OnClickListener {

    public final int index;

    public final ConsentActivity activity;

    public ConsentClickListener(ConsentActivity ConsentActivity, int i)
    {
        this.index=i;
        this.activity=ConsentActivity;

    }

    @Override
    public final void onClick(View view) {
        ConsentActivity consentActivity = this.activity;
        switch (index)
        {
            default:
                int i = ConsentActivity.DEFAULT_INDEX;
                j9.a_2.o(consentActivity, "this$0");
                Intent intent = new Intent(consentActivity, PurchaseActivity.class);
                this.activity.startActivity(intent);
                return;
            case 0:
                int i2 = ConsentActivity.DEFAULT_INDEX;
                j9.a_2.o(consentActivity, "this$0");
                com.bumptech.glide.manager.t_2 builder = new com.bumptech.glide.manager.t_2(4);
                builder.b = false;
                m7.g_2 parameters = new m7.g_2(builder);
                zzl consentInformation = consentActivity.consentInformation;
                if (consentInformation == null) {
                    j9.a_2.d0("consentInformation");
                    throw null;
                }
                consentInformation.requestConsentInfoUpdate(consentActivity, parameters, new VideoNavItemListener(consentActivity, 2), new ConsentFailureListener(1));
                zzl consentInformation2 = consentActivity.consentInformation;
                if (consentInformation2 != null) {
                    if (consentInformation2.canRequestAds()) {
                        consentActivity.onConsentReady();
                        return;
                    }
                    return;
                }
                j9.a_2.d0("consentInformation");
                throw null;

        }
    }
}
