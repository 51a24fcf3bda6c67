/*
 * Reacts to a Play Billing connection finishing by starting an asynchronous query of the user's
 * subscription purchases for one of two activities. The code field picks the branch: 0 casts the
 * activity to HomeActivity and hands results to PremiumCheckCallback, and any other value casts it
 * to LanguageActivity and uses BillingPurchaseListener. Each branch opens an editor on the "pref"
 * preferences and passes it to the callback without writing anything itself. The activity's
 * billingClient field must be set before setup finishes, or checkNotNull throws.
 */
package app.recipe.ui;

import android.content.SharedPreferences;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.LanguageActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryPurchasesParams;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;

public final class BillingSetupListener implements BillingClientStateListener {
    public final AppCompatActivity activity;
    /**
     * Branch selector fixed at construction; it has to agree with the activity's class, because
     * the activity is cast according to it.
     */
    public final int code;

    public BillingSetupListener(AppCompatActivity activity2, int code2) {
        this.code = code2;
        this.activity = activity2;
    }

    // Once billing is connected, the subscription purchases are queried.
    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int i = this.code;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Response code 0 is BillingResponseCode.OK; any other result returns silently and
                // no retry is scheduled.
                if (billingResult.getResponseCode() == 0) {
                    HomeActivity homeActivity = (HomeActivity) this.activity;
                    SharedPreferences.Editor editor = homeActivity.getSharedPreferences("pref", 0).edit();
                    Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    BillingClient client = homeActivity.billingClient;
                    Intrinsics.checkNotNull(client);
                    QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
                    builder.setProductType("subs");
                    client.queryPurchasesAsync(builder.build(), new PremiumCheckCallback(editor, homeActivity, 0));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    LanguageActivity languageActivity = (LanguageActivity) this.activity;
                    SharedPreferences.Editor editor2 = languageActivity.getSharedPreferences("pref", 0).edit();
                    Intrinsics.checkNotNullExpressionValue(editor2, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    BillingClient client2 = languageActivity.billingClient;
                    Intrinsics.checkNotNull(client2);
                    QueryPurchasesParams.Builder builder2 = QueryPurchasesParams.newBuilder();
                    builder2.setProductType("subs");
                    client2.queryPurchasesAsync(builder2.build(), new BillingPurchaseListener(editor2, languageActivity, 0));
                    return;
                }
                return;
        }
    }

    /**
     * Left empty, so a dropped connection is not re-established from here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
