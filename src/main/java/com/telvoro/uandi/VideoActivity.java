package com.telvoro.uandi;

import android.os.Bundle;

import b.a.a.n;

import app.shop.main.VideoPlayerListener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VideoActivity extends n {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_layout);

        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        a().a(youTubePlayerView);
        String Url = getIntent().getStringExtra("VideoURL");
        String[] sr = Url.split("embed/");
        youTubePlayerView.a(new VideoPlayerListener(VideoActivity.this, sr));
    }

}
