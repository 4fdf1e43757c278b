package app.shop.main;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.telvoro.uandi.VideoActivity;

/**
 * Player listener for VideoActivity: once the player is ready it loads the video whose id follows
 * "embed/" in the video URL (parts is that URL split at "embed/").
 */
public class VideoPlayerListener extends AbstractYouTubePlayerListener {
    public final VideoActivity activity;
    public final String[] parts;

    public VideoPlayerListener(VideoActivity activity, String[] parts) {
        this.activity = activity;
        this.parts = parts;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        youTubePlayer.loadVideo(parts[1], 0f);
    }
}
