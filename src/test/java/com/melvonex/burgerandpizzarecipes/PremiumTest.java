/*
 * Checks the premium purchase flow through the BillingClient test hooks. A free Home shows an ad
 * view and the offer button, and the purchase screen lists three prices. A restore with nothing
 * bought reports it and leaves premiumuser at 0. A paid purchase found when an activity starts
 * stores premiumuser 1 and is acknowledged. setUp stores English, firstinstall 1 and ratevar 0
 * with commit, so the values are written before the first activity reads them.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Premium purchase: the offer, the purchase screen, and the premium checks at the start. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        // Purchases are also cleared here, so none left by any earlier test reaches this one.
        BillingClient.clearPurchasesForTest();
        TestApp.prefs().edit().putString("lang", "en").putInt("firstinstall", 1).putInt("ratevar", 0).commit();
    }

    /** Purchases live in the stand-in for the whole run: none may reach the next test. */
    @After
    public void tearDown() {
        BillingClient.clearPurchasesForTest();
    }

    static Purchase purchase(int state) throws Exception {
        // The token is "t" plus the state, so purchases made here with different states carry
        // different tokens; each starts unacknowledged so the acknowledge step can be seen.
        return new Purchase("{\"purchaseToken\":\"t" + state + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}", "sig");
    }

    @Test
    public void freeUserSeesPricesStaysFreeAndABoughtSubscriptionMakesHomePremium() throws Exception {
        HomeActivity home = TestApp.open(HomeActivity.class, new Intent());
        assertNotNull(home.findViewById(R.id.nativeadview));
        assertEquals(View.VISIBLE, home.findViewById(R.id.offerbtn).getVisibility());
        // The offer button leads to the purchase screen, which follow returns.
        home.findViewById(R.id.offerbtn).performClick();
        PurchaseActivity screen = (PurchaseActivity) TestApp.follow(home);
        List<String> shown = TestApp.texts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("$1.99 / month", "$1.99 / year", "$4.99")));

        screen.findViewById(R.id.monthlycard).performClick();
        TestApp.idle(300);
        // A tap on the monthly card shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.button_restore).performClick();
        TestApp.idle(300);
        assertEquals("No purchase found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.prefs().getInt("premiumuser", 0));

        Purchase bought = purchase(1);
        // Adding a subscription and starting a new Home makes its start-up check store premiumuser
        // 1 and acknowledge the purchase.
        BillingClient.addPurchaseForTest("subs", bought);
        TestApp.open(HomeActivity.class, new Intent());
        assertEquals(1, TestApp.prefs().getInt("premiumuser", 0));
        assertTrue(bought.isAcknowledged());
        // A Home started after the flag is stored hides the offer button and has no ad view in its
        // layout.
        home = TestApp.open(HomeActivity.class, new Intent());
        assertEquals(View.GONE, home.findViewById(R.id.offerbtn).getVisibility());
        assertNull(home.findViewById(R.id.nativeadview));
    }

    @Test
    public void onlyAPaidPurchasePassesThePremiumChecks() throws Exception {
        BillingClient.addPurchaseForTest("subs", purchase(4)); // pending: not paid yet
        // premiumuser is stored as 1 beforehand, so the 0 read after Home starts shows the pending
        // purchase reset it.
        TestApp.prefs().edit().putInt("premiumuser", 1).commit();
        HomeActivity home = TestApp.open(HomeActivity.class, new Intent());
        assertEquals(0, TestApp.prefs().getInt("premiumuser", 0));
        PurchaseActivity screen = TestApp.open(PurchaseActivity.class, new Intent(home, PurchaseActivity.class));
        screen.findViewById(R.id.button_restore).performClick();
        TestApp.idle(300);
        assertEquals("No purchase found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.prefs().getInt("premiumuser", 0));

        // An in-app purchase counts as well, and LanguageActivity's start runs the same check.
        BillingClient.addPurchaseForTest("inapp", purchase(1));
        TestApp.open(LanguageActivity.class, new Intent());
        assertEquals(1, TestApp.prefs().getInt("premiumuser", 0));
    }
}
