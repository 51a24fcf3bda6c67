package app.recipe.ui;

import android.content.SharedPreferences;

import com.melvonex.burgerandpizzarecipes.PurchaseActivity;

import java.util.Arrays;

/**
 * Kind 0 queries available products after billing setup; any other kind restores subscription
 * purchases.
 */
public final class BillingSetupListener2 implements p2.e_2 {

    public final int kind;
    public final PurchaseActivity activity;


    public BillingSetupListener2(PurchaseActivity activity, int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override // p2.e_2
    public final void a(p2.k_2 billingResult) {
        final int kind = this.kind;
        final PurchaseActivity activity = this.activity ;
        switch(kind){
            case 0:
                j9.a_2.o(billingResult, "billingResult");
                // Response code 0 is success; any other result does nothing.
                if (billingResult.a == 0) {
                    b9.c_2 subsParams = new b9.c_2((androidx.activity.d_2) null);
                    // Two subscription products and one in-app product are queried separately
                    // because each query carries a single product type.
                    p2.u_2[] subsProducts = new p2.u_2[2];
                    p2.t_2 monthlyProduct = new p2.t_2(0);
                    monthlyProduct.a = "recipes_monthly4";
                    monthlyProduct.b = "subs";
                    subsProducts[0] = monthlyProduct.a();
                    p2.t_2 yearlyProduct = new p2.t_2(0);
                    yearlyProduct.a = "recipes_yearly4";
                    yearlyProduct.b = "subs";
                    subsProducts[1] = yearlyProduct.a();
                    subsParams.I(new e8.t1_2(Arrays.asList(subsProducts)));
                    p2.v_2 subsQuery = new p2.v_2(subsParams);
                    b9.c_2 inappParams = new b9.c_2((androidx.activity.d_2) null);
                    p2.u_2[] inappProducts = new p2.u_2[1];
                    p2.t_2 inappProduct = new p2.t_2(0);
                    inappProduct.a = "recipes_inapp";
                    inappProduct.b = "inapp";
                    inappProducts[0] = inappProduct.a();
                    inappParams.I(new e8.t1_2(Arrays.asList(inappProducts)));
                    p2.v_2 inappQuery = new p2.v_2(inappParams);
                    p2.d_2 billingClient = activity.billingClient;
                    // billingClient must be non-null when setup completes; the check throws
                    // otherwise.
                    j9.a_2.l(billingClient);
                    // Listener kind 0 handles the subscription results and kind 1 the in-app
                    // results.
                    billingClient.d(subsQuery, new PurchasesResponseListener(activity, 0));
                    p2.d_2 billingClient2 = activity.billingClient;
                    j9.a_2.l(billingClient2);
                    billingClient2.d(inappQuery, new PurchasesResponseListener(activity, 1));
                }
                break;

            default:
                j9.a_2.o(billingResult, "billingResult");
                if (billingResult.a == 0) {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("pref", 0).edit();
                    j9.a_2.n(editor, "getSharedPreferences(\"pref\", MODE_PRIVATE).edit()");
                    p2.d_2 billingClient3 = activity.billingClient;
                    j9.a_2.l(billingClient3);
                    p2.a_2 queryParams = p2.b_2.a();
                    queryParams.b = "subs";
                    // The editor is handed over so the restore listener can write the restored
                    // status into "pref".
                    billingClient3.e(queryParams.a(), new PurchaseRestoreListener(editor, activity, 0));
                }
                break;

        }
    }

    @Override // p2.e_2
    public final void b() {
    }
}
