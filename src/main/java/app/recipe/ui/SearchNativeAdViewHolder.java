/*
 * Keeps the NativeAdView found under the id nativeadview, looked up once when the holder is
 * created; a row layout without that id fails the null check immediately.
 */
package app.recipe.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchNativeAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView adView;

    public SearchNativeAdViewHolder(View itemView) {
        super(itemView);
        View adView = itemView.findViewById(R.id.nativeadview);
        Intrinsics.checkNotNullExpressionValue(adView, "ItemView.findViewById(R.id.nativeadview)");
        this.adView = (NativeAdView) adView;
    }
}
