/*
 * Receives the result of an interstitial ad load and stores it in whichever screen or list adapter
 * asked for it. The constructor pairs a target object with an index, and both callbacks switch on
 * that index to cast the target and write its ad holder: the loaded ad on success, null on
 * failure. The index and the target's type must match, or the cast throws ClassCastException.
 */
package app.recipe.ui;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    public final int index;
    public final Object target;

    public AdLoadCallback(Object target, int index) {
        super();
        this.index = index;
        this.target = target;
    }

    // index selects which holder receives the loaded ad
    public final void setAd(InterstitialAd interstitialAd) {
        // Indexes 1 and 4 both cast to UserRecipeGridAdapter and go through its setter. Any index
        // other than 0 to 4 falls to the default and is treated as a SearchResultsAdapter, so
        // index 7 with a HomeActivity target would throw.
        switch (index) {
            case 0:
                ((HomeActivity) (target)).adLoader = interstitialAd;
                break;
            case 1:
                UserRecipeGridAdapter adapter = (UserRecipeGridAdapter) target;
                adapter.setInterstitial(interstitialAd);
                break;
            case 2:
                RecipeGridAdapter gridAdapter = (RecipeGridAdapter) target;
                gridAdapter.interstitialAd = interstitialAd;
                break;
            case 3:
                HomeRecipeAdapter homeAdapter = (HomeRecipeAdapter) target;
                homeAdapter.interstitialAd = interstitialAd;
                break;
            case 4:
                UserRecipeGridAdapter otherListAdapter = (UserRecipeGridAdapter) target;
                otherListAdapter.setInterstitial(interstitialAd);
                break;
            default:
                SearchResultsAdapter searchAdapter = (SearchResultsAdapter) target;
                searchAdapter.interstitialAd = interstitialAd;
                break;
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Mirrors setAd case for case but writes null, so after a failed load the target holds no
        // ad object rather than one from an earlier load.
        switch (index) {
            case 0:
                ((HomeActivity) target).adLoader = null;
                break;
            case 1:
                UserRecipeGridAdapter adapter = (UserRecipeGridAdapter) target;
                adapter.setInterstitial(null);
                break;
            case 2:
                RecipeGridAdapter gridAdapter = (RecipeGridAdapter) target;
                gridAdapter.interstitialAd = null;
                break;
            case 3:
                HomeRecipeAdapter homeAdapter = (HomeRecipeAdapter) target;
                homeAdapter.interstitialAd = null;
                break;
            case 4:
                UserRecipeGridAdapter otherListAdapter = (UserRecipeGridAdapter) target;
                otherListAdapter.setInterstitial(null);
                break;
            default:
                SearchResultsAdapter searchAdapter = (SearchResultsAdapter) target;
                searchAdapter.interstitialAd = null;
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Every branch makes the same call, so the per-index choice is made only inside setAd.
        switch (index) {
            case 0:
                setAd(interstitialAd);
                break;
            case 1:
                setAd(interstitialAd);
                break;
            case 2:
                setAd(interstitialAd);
                break;
            case 3:
                setAd(interstitialAd);
                break;
            case 4:
                setAd(interstitialAd);
                break;
            default:
                setAd(interstitialAd);
                break;
        }
    }
}
