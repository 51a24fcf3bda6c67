/*
 * Finishes a notification on/off change in the settings screen once a Play services task
 * completes. Index 0 marks notifications OFF and stores 1 under "notification"; any other index
 * marks them ON and stores 0. Either way the progress bar is hidden and the notification row is
 * made clickable again.
 */
package app.recipe.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.SettingsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NotificationToggleListener implements OnCompleteListener {

    public final SharedPreferences.Editor editor;
    public final int index;
    public final SettingsActivity activity;

    public NotificationToggleListener(SettingsActivity activity, SharedPreferences.Editor editor, int index) {
        this.index = index;
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onComplete(Task task) {
        switch (index) {
            case 0: {
                // Text and preference change only on success. On failure both stay as they were,
                // but the row is still unlocked so another attempt can be made.
                if (task.isSuccessful()) {
                    TextView textView = activity.notificationStatus;
                    textView.setText("OFF");
                    editor.putInt("notification", 1);
                    // commit writes the preference synchronously before returning.
                    editor.commit();
                }
                View progressView = activity.progressBar;
                progressView.setVisibility(View.GONE);
                View layoutView = activity.notificationLinearLayout;
                layoutView.setClickable(true);
                return;
            }
            default: {
                if (task.isSuccessful()) {
                    TextView textView = activity.notificationStatus;
                    textView.setText("ON");
                    editor.putInt("notification", 0);
                    editor.commit();
                }
                View progressView = activity.progressBar;
                progressView.setVisibility(View.GONE);
                View layoutView = activity.notificationLinearLayout;
                layoutView.setClickable(true);
                return;
            }
        }
    }
}
