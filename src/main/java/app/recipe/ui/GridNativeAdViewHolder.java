/*
 * Grid row holder that looks up the NativeAdView with id nativeadview once, at construction; the
 * field is null when the layout lacks that id.
 */
package app.recipe.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GridNativeAdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView nativeAdView;

    public GridNativeAdViewHolder(View itemView) {
        super(itemView);
        nativeAdView = (NativeAdView) itemView.findViewById(R.id.nativeadview);
    }
}
