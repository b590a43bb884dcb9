/*
 * Keeps one shared MediaPlayer that loops a video file onto a given surface. playMedia stops any
 * earlier player, then prepares asynchronously and starts once ready. stopMedia ends the player
 * and releases it.
 */
package com.selvonix.wlwsdk.widge.camera;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

/**
 * Plays a recorded video onto a surface, looping, until stopMedia().
 */
public class MediaPlayerManager {
    private static MediaPlayerManager instance;
    private MediaPlayer player;

    private MediaPlayerManager() {
    }

    public static MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    public void playMedia(Surface surface, String path) {
        // Only one player runs at a time, so the previous one is released first.
        stopMedia();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setSurface(surface);
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once; playback starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMedia() {
        if (player != null) {
            try {
                // stop() throws IllegalStateException when the player is not yet prepared; the
                // player is still released.
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.release();
            player = null;
        }
    }
}
