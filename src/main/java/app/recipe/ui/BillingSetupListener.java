package app.recipe.ui;

import android.content.SharedPreferences;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.LanguageActivity;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingSetupCallback;
import billing.PurchaseQuery;
import billing.PurchaseQueryBuilder;
import checks.ChecksKt;
import compat.CompatActivity;

/**
 * The code selects the activity: 0 casts to HomeActivity, any other value to LanguageActivity. A
 * mismatched code throws ClassCastException.
 */
public final class BillingSetupListener implements BillingSetupCallback {
    public final CompatActivity activity;
    public final int code;

    public BillingSetupListener(CompatActivity activity2, int code2) {
        this.code = code2;
        this.activity = activity2;
    }

    // Once billing is connected, the subscription purchases are queried.
    @Override
    public final void onSetupFinished(BillingResponse billingResult) {
        int i = this.code;
        switch (i) {
            case 0:
                ChecksKt.checkParameterIsNotNull(billingResult, "billingResult");
                // Response code 0 means success. On any other code nothing is queried and no
                // preference changes.
                if (billingResult.responseCode == 0) {
                    HomeActivity homeActivity = (HomeActivity) this.activity;
                    SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", 0).edit();
                    ChecksKt.checkExpressionValueIsNotNull(editor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    BillingConnection client = homeActivity.billingClient;
                    // The activity's billingClient must already be set when this callback fires.
                    ChecksKt.checkNotNull(client);
                    PurchaseQueryBuilder builder = PurchaseQuery.newBuilder();
                    // Only subscription purchases are queried.
                    builder.productType = "subs";
                    // The editor is handed to the callback so the purchase result can be saved.
                    client.queryPurchases(builder.build(), new PremiumCheckCallback(editor, homeActivity, 0));
                    return;
                }
                return;
            default:
                ChecksKt.checkParameterIsNotNull(billingResult, "billingResult");
                if (billingResult.responseCode == 0) {
                    LanguageActivity languageActivity = (LanguageActivity) this.activity;
                    SharedPreferences.Editor editor2 = languageActivity.getSharedPreferences("pref", 0).edit();
                    ChecksKt.checkExpressionValueIsNotNull(editor2, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    BillingConnection client2 = languageActivity.billingClient;
                    ChecksKt.checkNotNull(client2);
                    PurchaseQueryBuilder builder2 = PurchaseQuery.newBuilder();
                    builder2.productType = "subs";
                    // LanguageActivity uses its own purchase listener but the same "subs" query.
                    client2.queryPurchases(builder2.build(), new BillingPurchaseListener(editor2, languageActivity, 0));
                    return;
                }
                return;
        }
    }

    /**
     * A disconnect is ignored. No reconnect is tried.
     */
    @Override
    public final void onDisconnected() {
    }
}
