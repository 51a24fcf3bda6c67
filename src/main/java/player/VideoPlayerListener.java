package player;

import com.melvonex.burgerandpizzarecipes.VideoPreviewActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

/**
 * Player listener of the video preview screen: once the player is ready it loads and plays the
 * screen's video id.
 */
public final class VideoPlayerListener extends AbstractYouTubePlayerListener {
    public final VideoPreviewActivity activity;
    public final int kind;

    public VideoPlayerListener(VideoPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        // loadVideo starts playback, unlike cueVideo, and 0f plays from the start. videoId is read
        // when the player is ready, so it has to be set by then.
        youTubePlayer.loadVideo(this.activity.videoId, 0f);
    }
}
