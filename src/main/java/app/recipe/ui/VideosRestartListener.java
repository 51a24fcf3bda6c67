/*
 * Restarts VideosActivity when a dialog button is pressed: both mode branches finish the current
 * instance and start a new one.
 */
package app.recipe.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.melvonex.burgerandpizzarecipes.VideosActivity;

public final class VideosRestartListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final VideosActivity activity;

    public VideosRestartListener(VideosActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                VideosActivity videosActivity = this.activity;
                // finish() only schedules the close, so this activity can still launch its
                // replacement, which is then created afresh.
                videosActivity.finish();
                Intent intent = new Intent(videosActivity, VideosActivity.class);
                videosActivity.startActivity(intent);
                return;
            default:
                VideosActivity videosActivity2 = this.activity;
                videosActivity2.finish();
                Intent intent2 = new Intent(videosActivity2, VideosActivity.class);
                videosActivity2.startActivity(intent2);
                return;
        }
    }
}
