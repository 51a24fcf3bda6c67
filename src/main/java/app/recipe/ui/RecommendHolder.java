package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView duration;
    public final ImageView thumbnail;
    public final TextView title;

    public RecommendHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.reciperecommendLinearlayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.\u2026iperecommendLinearlayout)");
        this.container = (LinearLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.thumbnailImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.thumbnailImageview)");
        this.thumbnail = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.recipetitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.recipetitle)");
        this.title = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.recipeduration);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.recipeduration)");
        this.duration = (TextView) findViewById4;
    }
}
