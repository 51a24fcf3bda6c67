/*
 * Opens the screen for one tapped item on the home page. mode picks which of the activity's four
 * lists the position indexes and which activity to start. The list is read at click time, so the
 * position refers to its current contents, and an out-of-range position throws
 * IndexOutOfBoundsException. Story items open VideoPreviewActivity, user recipes open
 * MyRecipeDetailActivity and user photos open DetailActivity.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HomeItemClickListener implements View.OnClickListener{
    /**
     * 0, 1 and 2 each pick a branch; every other value falls to default.
     */
    public final int mode;
    public final HomeActivity activity;
    /**
     * Index into the selected list, fixed when the listener is created.
     */
    public final int position;

    public HomeItemClickListener(HomeActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String folder = activity.getString(R.string.hbrecipes2);
                ArrayList list = activity.trendingVideos;
                // Embeds the item id, so id 42 ends the URL with myrecipedetail2.php?id=42. The id
                // is also sent as its own extra.
                String url = "https://cookhub.example/" + folder + "/commoncodes/myrecipedetail2.php?id="
                        + ((UserRecipeItem) list.get(position)).id;
                Intent intent = new Intent(activity, MyRecipeDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("id", ((UserRecipeItem) list.get(position)).id);
                intent.putExtra("pageTitle", ((UserRecipeItem) list.get(position)).title);
                // Tells the detail screen that it was opened from the home page.
                intent.putExtra("frompage", "home");
                activity.startActivity(intent);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                ArrayList list = activity.featuredVideos;
                // Extra keys are spelled as they stand, for example "auther", and the receiving
                // screen must read the same strings.
                intent.putExtra("storyurl", ((StoryItem) list.get(position)).storyUrl);
                intent.putExtra("storyimgurl", ((StoryItem) list.get(position)).storyImageUrl);
                intent.putExtra("auther", ((StoryItem) list.get(position)).author);
                intent.putExtra("autherimg", ((StoryItem) list.get(position)).authorImage);
                intent.putExtra("storytitle", ((StoryItem) list.get(position)).storyTitle);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String folder = activity.getString(R.string.hbrecipes2);
                ArrayList list = activity.shortVideos;
                // The current language goes both into the URL and into its own extra.
                String url = "https://cookhub.example/" + folder + "/commoncodes/searchdetails4.php?id="
                        + ((UserPhotoItem) list.get(position)).id + "&lang=" + activity.getLanguage();
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("id", ((UserPhotoItem) list.get(position)).id);
                intent.putExtra("lang", activity.getLanguage());
                // Sends an empty pageTitle instead of an item title.
                intent.putExtra("pageTitle", "");
                activity.startActivity(intent);
                return;
            }
            // Same as mode 1 but reads popularVideos.
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                ArrayList list = activity.popularVideos;
                intent.putExtra("storyurl", ((StoryItem) list.get(position)).storyUrl);
                intent.putExtra("storyimgurl", ((StoryItem) list.get(position)).storyImageUrl);
                intent.putExtra("auther", ((StoryItem) list.get(position)).author);
                intent.putExtra("autherimg", ((StoryItem) list.get(position)).authorImage);
                intent.putExtra("storytitle", ((StoryItem) list.get(position)).storyTitle);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
