package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.recipe.ui.ConsentClickListener;

/**
 * Ad choices screen: asks for consent through the consent SDK (ConsentClickListener 0) or offers
 * premium (ConsentClickListener 1); once ads may be requested the ads SDK starts and Home opens.
 */
public final class ConsentActivity extends AppCompatActivity {
    public ConsentInformation consentInformation;
    // The click and the consent form may both report that ads are allowed; only the first counts.
    private boolean adsStarted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        // Fetched once here. The click listeners reach it through this field.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        findViewById(R.id.consentbtn).setOnClickListener(new ConsentClickListener(this, 0));
        findViewById(R.id.premiumbtn).setOnClickListener(new ConsentClickListener(this, 1));
    }

    /** Consent is already known to allow ads. */
    public final void onConsentReady() {
        onCanRequestAds();
    }

    /** Ads may be requested: the ads SDK starts and the user goes on to Home. */
    public final void onCanRequestAds() {
        if (adsStarted) {
            return;
        }
        adsStarted = true;
        // The ads SDK starts only once ads may be requested, and before Home can load any ad.
        MobileAds.initialize(this);
        startActivity(new Intent(this, HomeActivity.class));
        // Finished so that Back from Home does not return to the consent screen.
        finish();
    }
}
