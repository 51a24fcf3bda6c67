/*
 * Holds the views of one comment row, looked up once by id when the holder is built so that
 * binding can reuse them: a container layout, the author's name and picture, approve-status,
 * delete and flag icons, and the message text.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.R;

public final class CommentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView approveStatusImage;
    public final ImageView deleteImage;
    public final ImageView flagImage;
    public final ImageView profileImage;
    public final RelativeLayout itemLayout;
    public final TextView messageView;
    public final TextView nameView;

    /**
     * Each id must exist in the inflated layout with the matching widget type. A missing id leaves
     * its field null, and a different widget type makes the cast throw.
     */
    public CommentViewHolder(View view) {
        super(view);
        View foundLayout = view.findViewById(R.id.itemrelativelayout);
        this.itemLayout = (RelativeLayout) foundLayout;
        View foundName = view.findViewById(R.id.nameTextview);
        this.nameView = (TextView) foundName;
        View foundProfile = view.findViewById(R.id.profileImageview);
        this.profileImage = (ImageView) foundProfile;
        View foundApproveStatus = view.findViewById(R.id.approvestatusImageview);
        this.approveStatusImage = (ImageView) foundApproveStatus;
        View foundDelete = view.findViewById(R.id.deleteImageview);
        this.deleteImage = (ImageView) foundDelete;
        View foundFlag = view.findViewById(R.id.flagImageview);
        this.flagImage = (ImageView) foundFlag;
        View foundMessage = view.findViewById(R.id.msgTextview);
        this.messageView = (TextView) foundMessage;
    }
}
