package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the four views of a photo card row. The lookups run once per holder, not on every bind.
 */
public final class PhotoCardViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView name;
    public final ImageView photo;
    public final ImageView reportIcon;

    public PhotoCardViewHolder(View itemView) {
        super(itemView);
        // The layout must contain photocard, photoImageview, nameTextview and reportImageview. A
        // missing id fails the not-null check here, when the holder is created.
        View findViewById = itemView.findViewById(R.id.photocard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.photocard)");
        // Each cast assumes the id refers to a view of the declared type. A mismatch throws
        // ClassCastException.
        this.card = (CardView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.photoImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.photoImageview)");
        this.photo = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.nameTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.nameTextview)");
        this.name = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.reportImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.reportImageview)");
        this.reportIcon = (ImageView) findViewById4;
    }
}
