package callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure of a consent information update: the app goes on with the consent state it has.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Only logs. The FormError's message is left out, and kind tells the call sites apart.
        Log.w("ConsentFailureListener", "consent info update failed (" + kind + ")");
    }
}
