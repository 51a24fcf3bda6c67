/*
 * Performs one settings-screen action per click, chosen by the action number given at
 * construction. The actions open social pages, the language screen, a theme picker dialog, the
 * user profile, the developer's store listing, a share sheet, the privacy page, the consent
 * privacy form or a video channel. Any other number opens the store's subscriptions page. Several
 * actions prefer an installed app and fall back to a web address.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.LanguageActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.SettingsActivity;
import com.melvonex.burgerandpizzarecipes.UserProfileActivity;
import com.google.android.ump.UserMessagingPlatform;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(int action, SettingsActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Intent intent;
                try {
                    // getPackageInfo throws when the Facebook app is not installed, which switches
                    // the intent to the web page instead.
                    activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
                }
                // resolveActivity returns null when nothing can open the intent, and in that case
                // the click does nothing instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
            case 1: {
                Intent intent;
                try {
                    // Same check as action 0, for the Instagram app; either way a web address is
                    // used, and the two differ only in path.
                    activity.getPackageManager().getPackageInfo("com.instagram.android", 0);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/exampleaccount"));
                } catch (Exception e) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleaccount"));
                }
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                    return;
                }
                return;
            }
            case 2: {
                Intent intent = new Intent(activity, LanguageActivity.class);
                intent.putExtra("enableBackpress", "yes");
                activity.startActivity(intent);
                return;
            }
            case 3: {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialogbox_theme);
                dialog.show();
                // One editor and one dialog are shared by the three options. Each option's
                // listener gets the same editor, dialog and activity, told apart only by its
                // number, 0 to 2.
                final SharedPreferences.Editor editor = activity.getSharedPreferences("pref", SettingsActivity.MODE_PRIVATE).edit();
                final TextView defaulttheme = (TextView) dialog.findViewById(R.id.theme0);
                final TextView bluetheme = (TextView) dialog.findViewById(R.id.theme1);
                final TextView greentheme = (TextView) dialog.findViewById(R.id.theme2);
                defaulttheme.setOnClickListener(new ThemeOptionClickListener(editor, dialog, activity, 0));
                bluetheme.setOnClickListener(new ThemeOptionClickListener(editor, dialog, activity, 1));
                greentheme.setOnClickListener(new ThemeOptionClickListener(editor, dialog, activity, 2));
                return;
            }
            case 4: {
                activity.startActivity(new Intent(activity, UserProfileActivity.class));
                return;
            }
            case 5: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The store app link is tried first. If no app handles it,
                // ActivityNotFoundException leaves marketFound false and the same intent is
                // retried with the store's web address, using the console string as the developer
                // id. If neither opens, the click does nothing.
                intent.setData(Uri.parse("market://search?q=pub:" + activity.getString(R.string.console)));
                boolean marketFound = false;
                try {
                    activity.startActivity(intent);
                    marketFound = true;
                } catch (ActivityNotFoundException e) {
                    // Market (or browser) is not installed
                }
                if (!marketFound) {
                    // Get website URL instead
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + activity.getString(R.string.console)));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Browser is not installed
                    }
                }
                return;
            }
            case 6: {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The share text is the caption followed by a store link built from the
                // packagename string.
                sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_caption) + " https://play.google.com/store/apps/details?id=" + activity.getString(R.string.packagename));
                // createChooser lets the user pick the sharing app each time, with share_via as
                // the title.
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_via)));
                return;
            }
            case 7: {
                try {
                    // Any exception from opening the privacy page is swallowed, so the click then
                    // does nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.maker.example/privacy.html")));
                } catch (Exception e) {
                }
                return;
            }
            case 8: {
                SettingsCallback callback = new SettingsCallback();
                // SettingsCallback is notified when the consent privacy-options form is dismissed.
                UserMessagingPlatform.showPrivacyOptionsForm(activity, callback);
                return;
            }
            case 9: {
                try {
                    Intent youtubeintent = new Intent(Intent.ACTION_VIEW);
                    youtubeintent.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                    // setPackage restricts the intent to the YouTube app. If that app is missing,
                    // startActivity throws and the catch opens the same channel address with no
                    // package set, so any browser can take it.
                    youtubeintent.setPackage("com.google.android.youtube");
                    activity.startActivity(youtubeintent);
                } catch (Exception e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")));
                }
                return;
            }
            default: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Reached for action 10 and for any other number not handled above.
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
