package app.recipe.ui;

import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.melvonex.burgerandpizzarecipes.PurchaseActivity;

import java.util.Iterator;
import java.util.List;

public final class PurchaseRestoreListener implements p2.r_2 {
    public final PurchaseActivity activity;

    public final int index;
    public final SharedPreferences.Editor edt;

        public PurchaseRestoreListener(SharedPreferences.Editor edt, PurchaseActivity activity, int i)
    {
        this.index=i;
        this.edt=edt;
                this.activity=activity;
    }

    @Override
    public final void a(p2.k_2 billingResult, List list) {
        switch (index)
        {
            case 0:
                int index = PurchaseActivity.DEFAULT_INDEX;
                SharedPreferences.Editor edt = this.edt;
                PurchaseActivity activity = this.activity;
                j9.a_2.o(edt, "$editor");
                j9.a_2.o(activity, "this$0");
                j9.a_2.o(billingResult, "billingResult");
                j9.a_2.o(list, "subscriptionlist");
                if (list.size() > 0) {
                    edt.putInt("premiumuser", 1);
                    edt.commit();
                    activity.runOnUiThread(new PurchaseToastRunnable(activity, 0));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Purchase next = (Purchase) it.next();
                        j9.a_2.n(next, "purchase");
                        activity.handlePurchase(next);
                    }
                    return;
                }
                p2.d_2 bclient = activity.billingClient;
                j9.a_2.l(bclient);
                p2.a_2 queryBuild = p2.b_2.a();
                queryBuild.b = "inapp";
                bclient.e(queryBuild.a(), new PurchaseRestoreListener(edt, activity, 1));
                return;
            default:
                int index2 = PurchaseActivity.DEFAULT_INDEX;
                SharedPreferences.Editor edt2 = this.edt;
                PurchaseActivity activity2 = this.activity;
                j9.a_2.o(edt2, "$editor");
                j9.a_2.o(activity2, "this$0");
                j9.a_2.o(billingResult, "billingResult");
                j9.a_2.o(list, "inapplist");
                if (list.size() > 0) {
                    edt2.putInt("premiumuser", 1);
                    edt2.commit();
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        Purchase next2 = (Purchase) it2.next();
                        j9.a_2.n(next2, "purchase");
                        activity2.handlePurchase(next2);
                    }
                    return;
                }
                edt2.putInt("premiumuser", 0);
                edt2.commit();
                activity2.runOnUiThread(new PurchaseToastRunnable(activity2, 1));


        }
    }
}
