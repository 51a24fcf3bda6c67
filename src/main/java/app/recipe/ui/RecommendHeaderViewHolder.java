package app.recipe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView recommendHeading;
    public final TextView recommendMore;

    public final RecyclerView recommendList;


    public RecommendHeaderViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.headingsLinearlayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.headingsLinearlayout)");
        LinearLayout headingLayout = (LinearLayout) findViewById;
        View findViewById2 = itemView.findViewById(R.id.videorecommendRecyclerview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.…deorecommendRecyclerview)");
        this.recommendList = (RecyclerView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.recommendheadingTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.…recommendheadingTextview)");
        this.recommendHeading = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.recommendmoreTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.recommendmoreTextview)");
        this.recommendMore = (TextView) findViewById4;
    }
}
