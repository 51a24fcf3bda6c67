/*
 * Shows one recipe video and a grid of related recipes. onCreate picks a light or dark theme,
 * reads the video URL, title and channel details from the launching Intent, and wires the embedded
 * player, channel header, back and report buttons. It then builds a request URL from the saved
 * language and region plus the URL-encoded title, fetches the recipe grid on the IO dispatcher,
 * and hands the pending result to a main-thread coroutine. onResume reads the bookmark table each
 * time the screen returns, counting rows against the videoId that onCreate derived, so the
 * bookmark icon matches stored state.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Ref;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.recipe.ui.ClickDispatcher;
import app.recipe.ui.DatabaseHelper;
import app.recipe.ui.VideoShareMenuListener;
import app.recipe.ui.VideoPreviewContinuationKt;
import app.recipe.ui.VideoPreviewRecipesRequest;

import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;

import player.VideoPlayerListener;

public final class VideoPreviewActivity extends AppCompatActivity {
    /**
     * Equals the themeMode value that selects AppTheme; 1 selects DarkTheme.
     */
    public static final int LIGHT_THEME_MODE = 0;
    public String youtubeUrl;
    public String videoId;
    public String storyImgUrl;
    public String author;
    public String authorImg;
    public String storyTitle;
    public Toolbar toolbar;
    public ImageView backButton;
    public ImageView channelImage;
    public TextView channelName;
    public ImageView storyBookmark;
    public ImageView storyShare;
    public ImageView reportButton;
    public TextView storyTitleTextView;
    public View parentLayout;
    public RecyclerView recipesRecycler;
    public CircularProgressIndicator progressBar;
    public final ArrayList recipeList = new ArrayList();
    /**
     * 0 means AppTheme and 1 means DarkTheme; it keeps its default of 0 when no branch of the
     * theme switch assigns it.
     */
    public int themeMode;
    public DatabaseHelper dbHelper;

    public final String getYoutubeUrl() {
        return this.youtubeUrl;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = this.getSharedPreferences("pref", MODE_PRIVATE);
        int themeSelection = preferences.getInt("theme_selection", 0);
        preferences.getInt("premiumuser", 0);
        // String.valueOf turns a null result into the text "null", so later string building never
        // sees null.
        String lang = String.valueOf(preferences.getString("lang", ""));
        String region = String.valueOf(preferences.getString("region", ""));
        SharedPreferences.Editor editor = this.getSharedPreferences("pref", MODE_PRIVATE).edit();
        // A theme_selection of 0 follows the system night bits, 1 forces AppTheme and 2 forces
        // DarkTheme; each branch also commits the chosen style id under "theme" synchronously.
        switch (themeSelection) {
            case 0:
                // Masking uiMode with NIGHT_MASK keeps only the night bits: NIGHT_NO means night off, NIGHT_YES means
                // night on, and NIGHT_UNDEFINED means undefined. Undefined is treated as light.
                int nightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                if (nightMode != Configuration.UI_MODE_NIGHT_UNDEFINED && nightMode != Configuration.UI_MODE_NIGHT_NO) {
                    if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                        editor.putInt("theme", R.style.DarkTheme);
                        editor.commit();
                        this.themeMode = 1;
                    }
                } else {
                    editor.putInt("theme", R.style.AppTheme);
                    editor.commit();
                    this.themeMode = 0;
                }
                break;
            case 1:
                editor.putInt("theme", R.style.AppTheme);
                editor.commit();
                this.themeMode = 0;
                break;
            case 2:
                editor.putInt("theme", R.style.DarkTheme);
                editor.commit();
                this.themeMode = 1;
        }

        // setTheme has to run before setContentView so the inflated views take the chosen style.
        if (this.themeMode == 1) {
            this.setTheme(R.style.DarkTheme);
        } else {
            this.setTheme(R.style.AppTheme);
        }

        this.setContentView(R.layout.activity_video_preview);
        View contentView = this.findViewById(android.R.id.content);
        this.setParentLayout(contentView);
        this.dbHelper = new DatabaseHelper(this);
        AppBarLayout appBar = (AppBarLayout) this.findViewById(R.id.appBar);
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.backButton = (ImageView) this.findViewById(R.id.backbtn);
        this.channelImage = (ImageView) this.findViewById(R.id.channelimg);
        this.channelName = (TextView) this.findViewById(R.id.channelname);
        this.storyBookmark = (ImageView) this.findViewById(R.id.storybookmark);
        this.storyShare = (ImageView) this.findViewById(R.id.storyshare);
        this.reportButton = (ImageView) this.findViewById(R.id.report);
        this.storyTitleTextView = (TextView) this.findViewById(R.id.storytitle);
        this.recipesRecycler = (RecyclerView) this.findViewById(R.id.recipesrecycler);
        this.progressBar = (CircularProgressIndicator) this.findViewById(R.id.progressBar);
        Intent intent = this.getIntent();
        // A missing extra becomes the text "null" through String.valueOf, so the substring below
        // always has a string to work on.
        this.youtubeUrl = String.valueOf(intent.getStringExtra("storyurl"));
        // The video id is the part of the URL after the last '='
        this.videoId = this.getYoutubeUrl().substring(this.getYoutubeUrl().lastIndexOf("=") + 1);
        this.storyImgUrl = String.valueOf(intent.getStringExtra("storyimgurl"));
        this.author = String.valueOf(intent.getStringExtra("auther"));
        this.authorImg = String.valueOf(intent.getStringExtra("autherimg"));
        this.storyTitle = String.valueOf(intent.getStringExtra("storytitle"));
        String blockedVideos = preferences.getString("blockedListVideo", "");
        String blockedChannels = preferences.getString("blockedListChannel", "");
        // Go back home when the video or its channel is in a blocked list
        if (StringsKt.contains(blockedVideos, "|" + this.getYoutubeUrl() + "|", false)
                || StringsKt.contains(blockedChannels, "|" + this.author + "|", false)) {
            Toast.makeText(this, this.getString(R.string.blocked_content), Toast.LENGTH_SHORT).show();
            this.startActivity(new Intent(this, HomeActivity.class));
            // finishAffinity closes this activity and those below it in the same task; the rest of
            // onCreate still runs.
            this.finishAffinity();
        }

        this.toolbar.setTitle(this.storyTitle);
        YouTubePlayerView playerView = (YouTubePlayerView) this.findViewById(R.id.playerview);
        Lifecycle lifecycle = this.getLifecycle();
        // As a lifecycle observer, the player view receives this activity's lifecycle events.
        lifecycle.addObserver(playerView);
        VideoPlayerListener playerListener = new VideoPlayerListener(this, 2);
        playerView.addYouTubePlayerListener(playerListener);
        this.backButton.setOnClickListener(new VideoShareMenuListener(this, 1));
        // An empty author image hides the channel image; Glide is still asked to load into it
        // below.
        if (this.authorImg.equals("")) {
            this.channelImage.setVisibility(View.GONE);
        }

        RequestBuilder requestBuilder = Glide.with(this.getApplicationContext()).load(this.authorImg).centerCrop();
        requestBuilder.into(this.channelImage);
        this.channelName.setText(androidx.datastore.preferences.protobuf.i_2.d(this.author));
        this.storyTitleTextView.setText(androidx.datastore.preferences.protobuf.i_2.d(this.storyTitle));
        this.reportButton.setOnClickListener(new VideoShareMenuListener(this, 2));

        // Analytics errors are caught and dropped so they cannot stop the screen from opening.
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString("screen_class", "VideoPreviewActivity");
            String eventName = this.getString(R.string.appname) + "_Video_Preview_Activity";
            analytics.logEvent(eventName, params);
        } catch (Exception ignored) {
        }

        // Only the title is URL-encoded; lang, region and the category name are appended as they
        // are.
        String url = "https://api-host.example/" + this.getString(R.string.hbrecipes2) + "/commoncodes/videopagerecipegrid.php?lang=" + lang + "&catname=" + this.getString(R.string.catname) + "&region=" + region + "&videotitle=";
        String encodedTitle;
        try {
            // UTF-8 is a charset every Java platform supports, so the checked exception is
            // rethrown unchecked through sneakyThrow instead of being declared.
            encodedTitle = URLEncoder.encode(this.storyTitle, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
        url = url + encodedTitle;
        // The column count comes from an integer resource, so it can vary with resource qualifiers
        // such as screen size.
        GridLayoutManager layoutManager = new GridLayoutManager(this, this.getResources().getInteger(R.integer.grid_screen_size_finder));
        this.recipesRecycler.setLayoutManager(layoutManager);
        this.progressBar.setVisibility(View.VISIBLE);
        URL requestUrl = null;

        try {
            // When the URL is malformed, requestUrl stays null and is passed to the request as
            // null.
            requestUrl = new URL(url);
        } catch (MalformedURLException ignored) {
        }

        // Fetch the recipe grid in the background, then handle the result on the main thread
        Deferred fetchResult = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideoPreviewRecipesRequest(requestUrl, null));
        // The main-thread coroutine passes the Deferred and this activity to loadRecipeVideos,
        // which suspends on the continuation it is given.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, cont) -> VideoPreviewContinuationKt.loadRecipeVideos(fetchResult, this, (Continuation) cont));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The count sits in a mutable IntRef so the click listener holds the same box rather than
        // a copied int.
        Ref.IntRef bookmarkCount = new Ref.IntRef();
        Cursor cursor = this.dbHelper.getWritableDatabase()
                .rawQuery("SELECT COUNT (*) FROM kitchenstories WHERE storyurl = ?", new String[]{this.videoId});
        // COUNT(*) always returns exactly one row, so moveToFirst lands on it and getInt(0) reads
        // the count.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        bookmarkCount.element = count;
        // Any count above zero shows the filled icon; zero shows the outlined bookmark.
        this.storyBookmark.setImageResource(count > 0 ? R.drawable.faverg : R.drawable.ic_bookmark_border_black_24dp);
        this.storyBookmark.setOnClickListener(new ClickDispatcher(15, bookmarkCount, this));
        this.storyShare.setOnClickListener(new VideoShareMenuListener(this, 0));
    }

    public final void setParentLayout(View view) {
        this.parentLayout = view;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
