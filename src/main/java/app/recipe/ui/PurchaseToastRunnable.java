/*
 * Shows one short toast on the purchase screen, with the message chosen by messageType. The
 * billing listeners post it with runOnUiThread, so the toast is made on the main thread.
 */
package app.recipe.ui;

import android.widget.Toast;

import com.melvonex.burgerandpizzarecipes.PurchaseActivity;
import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseToastRunnable implements Runnable {
    public final int messageType;
    public final PurchaseActivity activity;

    public PurchaseToastRunnable(PurchaseActivity purchaseActivity, int i) {
        this.messageType = i;
        this.activity = purchaseActivity;
    }

    @Override
    public final void run() {
        int messageType = this.messageType;
        PurchaseActivity activity = this.activity;
        // 0 reports a restored subscription and 1 reports that no purchase records were found. 2
        // and any other value both show the no-network message; PurchasesResponseListener posts 2
        // and 3.
        switch (messageType) {
            case 0:
                int i = PurchaseActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, activity.getResources().getString(R.string.sub_restored), Toast.LENGTH_SHORT).show();
                return;
            case 1:
                int i2 = PurchaseActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, activity.getResources().getString(R.string.sub_no_records), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
