// Stand-in for the YouTube Android Player API, which was never published to a package registry and
// renders through the YouTube app, which cannot be had here. Why a player could not be
// initialised; the stand-in player always initialises, so it reports none.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
