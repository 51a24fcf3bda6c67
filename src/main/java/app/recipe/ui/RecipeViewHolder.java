package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melvonex.burgerandpizzarecipes.R;

import runtime.RuntimeHelpers;

public final class RecipeViewHolder extends androidx.recyclerview.widget.f1_2 {
    public final CardView itemCard;
    public final ImageView image;
    public final TextView imageStatus;

    public RecipeViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(R.id.itemcard);
        RuntimeHelpers.checkExpressionNotNull(viewFindViewById, "ItemView.findViewById(R.id.itemcard)");
        this.itemCard = (CardView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.image);
        RuntimeHelpers.checkExpressionNotNull(viewFindViewById2, "ItemView.findViewById(R.id.image)");
        this.image = (ImageView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.imagestatus);
        RuntimeHelpers.checkExpressionNotNull(viewFindViewById3, "ItemView.findViewById(R.id.imagestatus)");
        this.imageStatus = (TextView) viewFindViewById3;
    }
}
