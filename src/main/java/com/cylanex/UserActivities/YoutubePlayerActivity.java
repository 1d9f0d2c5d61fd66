/*
 * ButterKnife binds the two views, then the player view is initialized with this activity as its
 * listener. The video is loaded only in onInitializationSuccess, and an initialization failure is
 * shown as its result text in a snackbar.
 */
package com.cylanex.UserActivities;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylanex.R;
import com.cylanex.adapters.VideoPlayerAdapter;
import com.cylanex.utils.CommonUtils;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the exercise video whose YouTube URL is the "link" extra.
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @BindView(R.id.youtube_player)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.youtube_parent)
    FrameLayout youtube_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // Has to follow setContentView, because bind looks the annotated views up in that layout.
        ButterKnife.bind(this);
        // The tree holds no developer key.
        youTubePlayerView.initialize("", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player comes back with its earlier video, so loading it again would start
        // that video over.
        if (!wasRestored)
            player.loadVideo(VideoPlayerAdapter.getYoutubeVideoId(getIntent().getStringExtra("link")));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // youtube_parent anchors the snackbar.
        CommonUtils.showSnackbar(youtube_parent, String.valueOf(result));
    }
}
