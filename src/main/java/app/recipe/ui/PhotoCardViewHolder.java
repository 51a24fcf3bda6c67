/*
 * Holds the four views of a photo card, found once by id when the holder is created, so an adapter
 * can bind them without repeated lookups. Each lookup is null-checked and then cast. A layout
 * lacking photocard, photoImageview, nameTextview or reportImageview, or holding a different view
 * class under one of them, fails at construction.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoCardViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView name;
    public final ImageView photo;
    public final ImageView reportIcon;

    public PhotoCardViewHolder(View itemView) {
        super(itemView);
        View cardView = itemView.findViewById(R.id.photocard);
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.photocard)");
        this.card = (CardView) cardView;
        View photoView = itemView.findViewById(R.id.photoImageview);
        Intrinsics.checkNotNullExpressionValue(photoView, "ItemView.findViewById(R.id.photoImageview)");
        this.photo = (ImageView) photoView;
        View nameView = itemView.findViewById(R.id.nameTextview);
        Intrinsics.checkNotNullExpressionValue(nameView, "ItemView.findViewById(R.id.nameTextview)");
        this.name = (TextView) nameView;
        View reportIconView = itemView.findViewById(R.id.reportImageview);
        Intrinsics.checkNotNullExpressionValue(reportIconView, "ItemView.findViewById(R.id.reportImageview)");
        this.reportIcon = (ImageView) reportIconView;
    }
}
