/*
 * Plays a YouTube video whose URL comes in the "VideoURL" extra. The player view observes the
 * activity lifecycle, and the URL pieces go to VideoPlayerListener.
 */
package com.telvoro.uandi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.shop.main.VideoPlayerListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_layout);

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player);
        getLifecycle().addObserver(youTubePlayerView);
        String url = getIntent().getStringExtra("VideoURL");
        // Example: a URL ending in "embed/abc" splits into the prefix and "abc"; a URL without
        // "embed/" stays as a single element.
        String[] parts = url.split("embed/");
        youTubePlayerView.addYouTubePlayerListener(new VideoPlayerListener(VideoActivity.this, parts));
    }

}
