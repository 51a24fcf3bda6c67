/*
 * Holds the NativeAdView found in a list item layout, so an adapter can fill it with a native ad.
 */
package app.recipe.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import kotlin.jvm.internal.Intrinsics;

public final class HomeNativeAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView adView;


    public HomeNativeAdViewHolder(View itemView) {
        super(itemView);
        View adView = itemView.findViewById(R.id.nativeadview);
        // Throws NullPointerException at creation if the inflated layout has no nativeadview id.
        Intrinsics.checkNotNullExpressionValue(adView, "ItemView.findViewById(R.id.nativeadview)");
        this.adView = (NativeAdView) adView;
    }
}
