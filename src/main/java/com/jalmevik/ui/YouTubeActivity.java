/*
 * Plays one YouTube video full screen with no title bar. onCreate reads the video id from the "id"
 * extra and the developer key from string resources. It then starts the player view with this
 * activity as its listener. On success the video is loaded, and a failure shows a long toast with
 * the result.
 */
package com.jalmevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.horoscop.zodiac.signs.R;

public class YouTubeActivity extends YouTubeBaseActivity implements
    YouTubePlayer.OnInitializedListener {

  Intent intent;
  private String developerKey, videoId;

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Window features must be requested before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_youtube);

    intent = getIntent();
    videoId = intent.getStringExtra("id");
    developerKey = getResources().getString(R.string.youtube_developer_key);

    YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
    youTubePlayerView.initialize(developerKey, this);
  }


  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    // The toast shows the initialization result's text directly, and the player stays empty.
    Toast.makeText(this, "Oh no! " + result.toString(), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                                      boolean wasRestored) {

    // player.loadVideo is called with videoId only on a fresh start, not when the player was restored.
    if (null != player && !wasRestored) {
      player.loadVideo(videoId);
    }
  }
}
