/*
 * Checks consent and ad gating by walking from the splash screen through Home, a category grid, a
 * detail and a search result, then reading static counters on the consent, ads-initialisation and
 * ad-request classes. noAdsYet zeroes those counters, so each assert counts only what happened
 * after it. Purchases are cleared before and after every test, and the premium test zeroes the
 * counters again once Home has stored the premium flag.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ads and consent: free users pass every ad gate to its target with no ad loaded; premium users get no ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        BillingClient.clearPurchasesForTest();
        TestApp.prefs().edit().putString("lang", "en").putInt("firstinstall", 1).putInt("ratevar", 0).commit();
        noAdsYet();
    }

    /** Purchases live in the stand-in for the whole run: none may reach the next test. */
    @After
    public void tearDown() {
        BillingClient.clearPurchasesForTest();
    }

    static void noAdsYet() {
        UserMessagingPlatform.consentRequestsForTest = 0;
        MobileAds.initializationsForTest = 0;
        AdRequest.builtForTest = 0;
    }

    /**
     * Returns the class of the next activity started from a screen. If none was started,
     * getNextStartedActivity yields null and this throws.
     */
    static Class<?> started(Activity from) throws Exception {
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home from the launcher, a category tile, its grid's first card, a search for "pizza" and its first result. */
    static Activity[] browse() throws Exception {
        // The splash screen forwards to Home, and each follow returns the activity that was just
        // started.
        Activity home = TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        home.findViewById(R.id.homeitemcard).performClick();
        Activity grid = TestApp.follow(home);
        assertEquals(GridActivity.class, grid.getClass());
        grid.findViewById(R.id.griditemcard).performClick();
        Activity detail = TestApp.follow(grid);
        assertEquals(DetailActivity.class, detail.getClass());
        home.findViewById(R.id.searchbtn).performClick();
        SearchActivity search = (SearchActivity) TestApp.follow(home);
        // Submits the query, then idles 3000 ms so the results load before a card is clicked.
        search.searchView.setQuery("pizza", true);
        TestApp.idle(3000);
        // The detail opened from search is only checked as started, not followed.
        search.findViewById(R.id.recyclersearch).findViewById(R.id.griditemcard).performClick();
        assertEquals(DetailActivity.class, started(search));
        // Returns Home and the detail opened from the grid, which the free-user test reuses.
        return new Activity[] {home, detail};
    }

    @Test
    public void aFreeUserIsAskedForConsentOnceAndEveryAdGateOpensItsTarget() throws Exception {
        Activity[] screens = browse();
        // Browsing several screens still asks for consent once and initialises ads once, and at
        // least one ad request is built.
        assertEquals(1, UserMessagingPlatform.consentRequestsForTest);
        assertEquals(1, MobileAds.initializationsForTest);
        assertTrue(AdRequest.builtForTest > 0);

        Activity home = screens[0];
        home.findViewById(R.id.card0).performClick();
        assertEquals(GridActivity.class, started(home));
        // Favouriting the detail's recipe gives the Favourites list a card to click.
        screens[1].findViewById(R.id.favoriteImageview).performClick();
        home.findViewById(R.id.favorites).performClick();
        Activity favorites = TestApp.follow(home);
        favorites.findViewById(R.id.griditemcard).performClick();
        assertEquals(FavoriteDetailActivity.class, started(favorites));
    }

    @Test
    public void aPremiumUserIsAskedForNoConsentAndShownNoAd() throws Exception {
        BillingClient.addPurchaseForTest("inapp", PremiumTest.purchase(1));
        // Opening Home runs the purchase check, which stores premiumuser 1. The counters are
        // zeroed after that, so the final sum covers browsing only.
        TestApp.open(HomeActivity.class, new Intent());
        assertEquals(1, TestApp.prefs().getInt("premiumuser", 0));
        noAdsYet();
        browse();
        assertEquals(0, UserMessagingPlatform.consentRequestsForTest + MobileAds.initializationsForTest + AdRequest.builtForTest);
    }
}
