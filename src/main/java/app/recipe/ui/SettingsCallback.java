/*
 * Listens for the consent form being dismissed and ignores it: the empty callback takes no action
 * for any FormError, including null.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.SettingsActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class SettingsCallback implements ConsentForm.OnConsentFormDismissedListener {
    public SettingsCallback() {
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
    }
}
