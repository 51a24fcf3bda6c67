package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView statusView;

    public RecipeViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.itemcard);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "ItemView.findViewById(R.id.itemcard)");
        this.cardView = (CardView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "ItemView.findViewById(R.id.image)");
        this.imageView = (ImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.imagestatus);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "ItemView.findViewById(R.id.imagestatus)");
        this.statusView = (TextView) viewFindViewById3;
    }
}
