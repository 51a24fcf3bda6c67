package app.recipe.ui;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a loaded native ad. Kind 2 puts it into the FrameLayout owner of the activity target
 * (favourites); kind 4 into the NativeAdView of a grid ad row (RecipeGridAdapter,
 * GridNativeAdViewHolder); any other kind into that of a search ad row (SearchResultsAdapter,
 * SearchNativeAdViewHolder).
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public NativeAdListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The casts follow kind, so an owner or target of the wrong type for its kind throws
        // ClassCastException before the ad is used.
        Activity activity = kind == 2 ? (Activity) target
                : kind == 4 ? ((RecipeGridAdapter) owner).activity : ((SearchResultsAdapter) owner).activity;
        // An ad that arrives after its screen has closed is dropped.
        if (activity.isDestroyed()) {
            // Destroying the unused ad releases it, because no view will hold it.
            nativeAd.destroy();
            return;
        }
        NativeAdView adView;
        if (kind == 2) {
            adView = new NativeAdView(activity);
            FrameLayout frame = (FrameLayout) owner;
            // Clearing the frame first keeps only one ad view in it when an ad loads again.
            frame.removeAllViews();
            frame.addView(adView);
        } else if (kind == 4) {
            adView = ((GridNativeAdViewHolder) target).nativeAdView;
        } else {
            adView = ((SearchNativeAdViewHolder) target).adView;
        }
        // A layout without a headline view gets a plain TextView added once. Later ads shown in
        // the same view reuse it.
        if (adView.getHeadlineView() == null) {
            TextView headline = new TextView(activity);
            adView.addView(headline);
            adView.setHeadlineView(headline);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // setNativeAd comes last, after the headline view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
