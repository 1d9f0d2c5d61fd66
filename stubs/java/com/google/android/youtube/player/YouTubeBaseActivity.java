// Stand-in for the YouTube Android Player API, which was never published to a package registry and
// renders through the YouTube app, which cannot be had here. The activity that hosts a YouTubePlayerView.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
