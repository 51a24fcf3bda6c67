package listeners;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * Answer to a purchase acknowledgement (kind 5 from the language screen, 6 from the purchase screen).
 * The premium flag is already stored by the caller, so the answer is only logged when it failed.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    /**
     * Used only to label the log line.
     */
    public final int kind;

    public AcknowledgeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // 0 is BillingResponseCode.OK. Any other code is logged together with the kind.
        if (billingResult.getResponseCode() != 0) {
            Log.w("AcknowledgeListener", "acknowledge (" + kind + ") failed: " + billingResult.getResponseCode());
        }
    }
}
