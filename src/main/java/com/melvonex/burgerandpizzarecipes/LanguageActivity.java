/*
 * Lets the user choose the app language from radio buttons, under the same light or dark theme
 * logic as the other screens, while keeping a billing connection. onCreate applies the theme,
 * builds a BillingClient with this activity as its purchase listener and starts its connection,
 * and enables the up arrow only when the launching intent carries "enableBackpress" set to "yes".
 * It then writes "region" as "NA", checks the radio button for the saved "lang" code and hands
 * that code, held in a Ref.ObjectRef, to the button1 click handler. acknowledgePurchase
 * acknowledges a purchase that is neither pending nor already acknowledged, using the
 * billingClient built in onCreate.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import listeners.AcknowledgeListener;

import com.android.billingclient.api.Purchase;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Ref;

import java.util.List;

import org.json.JSONObject;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.recipe.ui.BillingSetupListener;
import app.recipe.ui.ClickDispatcher;

/**
 * Implementing PurchasesUpdatedListener is what lets onCreate pass this activity to setListener on
 * the billing builder.
 */
public final class LanguageActivity extends AppCompatActivity implements  PurchasesUpdatedListener {

    public Toolbar toolbar;
    public static final int defaultValue = 0;
    /**
     * Stays null until onCreate builds it, and stays null if building throws; acknowledgePurchase
     * calls it directly.
     */
    public BillingClient billingClient;

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Purchase updates are not handled on this screen
    }

    // Acknowledges the purchase if it has not been acknowledged yet
    public final void acknowledgePurchase(Purchase purchase) {
        // purchaseStatus becomes 1 for every state other than PENDING, so both PURCHASED and
        // UNSPECIFIED_STATE purchases go on to the acknowledgement check.
        int purchaseStatus = 0;
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
            purchaseStatus = 1;
        }
        if (purchaseStatus == 1) {
            AcknowledgeListener acknowledgePurchaseResponseListener = new AcknowledgeListener(5);
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                // Without a token no AcknowledgePurchaseParams can be built, so a null token
                // throws IllegalArgumentException to the caller.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                BillingClient billingClient = this.billingClient;
                // The result is delivered asynchronously to the listener made above; nothing here
                // waits for it.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }


    /**
     * 0 selects AppTheme and 1 DarkTheme, with the same mapping from "theme_selection" as the
     * favourites screen.
     */
    public int theme;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharePref = getSharedPreferences("pref", MODE_PRIVATE);
        int pref = sharePref.getInt("theme_selection", 0);

        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch ((pref)) {
            case 0:
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        this.theme = 0;
                        getSharedPreferences("pref", MODE_PRIVATE).edit().putInt("theme", R.style.AppTheme).commit();
                        break;

                    case Configuration.UI_MODE_NIGHT_YES:
                        this.theme = 1;
                        getSharedPreferences("pref", MODE_PRIVATE).edit().putInt("theme", R.style.DarkTheme).commit();
                        break;

                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                        this.theme = 0;
                        getSharedPreferences("pref", MODE_PRIVATE).edit().putInt("theme", R.style.AppTheme).commit();
                        break;
                }
                break;
            case 1:
                this.theme = 0;
                getSharedPreferences("pref", MODE_PRIVATE).edit().putInt("theme", R.style.AppTheme).commit();
                break;
            case 2:
                this.theme = 1;
                getSharedPreferences("pref", MODE_PRIVATE).edit().putInt("theme", R.style.DarkTheme).commit();
                break;
        }
        // Applied before setContentView so the inflated layout picks up the chosen style.
        if (this.theme == 1) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.activity_language);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        try {
            // An exception while building the client or starting its connection is caught, so the
            // screen still opens, just without billing.
            this.billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            this.billingClient.startConnection(new BillingSetupListener(this, 1));
        } catch (Exception e) {
        }
        // String.valueOf turns a missing extra into the text "null", so only an extra that is
        // exactly "yes" shows the up arrow and title; any other value leaves the toolbar without
        // them.
        boolean enableBackpress = "yes".equals(String.valueOf(getIntent().getStringExtra("enableBackpress")));
        if (enableBackpress) {
            setSupportActionBar(this.toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            this.toolbar.setTitle(getString(R.string.languages));
            setTitle(getString(R.string.languages));
        }
        // "region" is overwritten with "NA" every time this screen is created, whatever it held
        // before.
        sharePref.edit().putString("region", "NA").commit();
        // The Ref.ObjectRef holder is passed to ClickDispatcher, so the click handler works on the
        // same object that holds the saved language code.
        Ref.ObjectRef<String> selectedLang = new Ref.ObjectRef<>();
        // With nothing saved the default is the empty string, which checks radio0 just as "en"
        // does; a saved code outside the listed ones checks no button.
        selectedLang.element = sharePref.getString("lang", "");
        // Check the radio button of the saved language
        if ("en".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio0)).setChecked(true);
        } else if ("it".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio3)).setChecked(true);
        } else if ("es".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio4)).setChecked(true);
        } else if ("nl".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio7)).setChecked(true);
        } else if ("fr".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio8)).setChecked(true);
        } else if ("ru".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio18)).setChecked(true);
        } else if ("de".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio20)).setChecked(true);
        } else if ("pl".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio21)).setChecked(true);
        } else if ("pt-BR".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio22)).setChecked(true);
        } else if ("hi".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio23)).setChecked(true);
        } else if ("zh-CN".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio24)).setChecked(true);
        } else if ("ar".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio25)).setChecked(true);
        } else if ("".equals(selectedLang.element)) {
            ((RadioButton) findViewById(R.id.radio0)).setChecked(true);
        }
        ((Button) findViewById(R.id.button1)).setOnClickListener(new ClickDispatcher(6, this, selectedLang));

    }

    /**
     * The superclass call still runs after finish and supplies the return value for every item.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow (android.R.id.home) only does anything when back navigation was
        // enabled above.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
