/*
 * Drives one MediaPlayer that plays a URL onto a SurfaceView. The constructor sets the source and
 * the listeners. When the surface is created, the display is attached and an asynchronous prepare
 * starts, and preparation then starts playback. Info and error codes are forwarded to the
 * PlayerCallBack. setStop and setRelease are the caller's ways to end playback; after setRelease
 * the null checks make the surface callbacks do nothing.
 */
package com.bramevan.bxz.ui.activity.live;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Plays a live room's stream (its pull URL) on a SurfaceView with Android's MediaPlayer. Player
 * infos and errors go to the PlayerCallBack with MediaPlayer's codes.
 */
public class MediaPlayerManage implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {

    public interface PlayerCallBack {
        void OnInfoListener(int what);

        void mOnErrorListener(int what);
    }

    private final PlayerCallBack callBack;
    private MediaPlayer mediaPlayer;
    /**
     * Set once prepareAsync has been issued, so a recreated surface only reattaches the display;
     * calling prepareAsync again on a preparing or prepared player throws IllegalStateException.
     */
    private boolean prepareRequested;

    public MediaPlayerManage(Context context, SurfaceView surfaceView, String url, PlayerCallBack callBack) {
        this.callBack = callBack;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
            // A bad source is reported as MEDIA_ERROR_IO, and the surface is never hooked up, so
            // no prepare follows.
            callBack.mOnErrorListener(MediaPlayer.MEDIA_ERROR_IO);
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // A surface that already exists does not fire surfaceCreated for a newly added callback,
        // so it is called by hand here.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer == null) return;
        mediaPlayer.setDisplay(holder);
        if (!prepareRequested) {
            prepareRequested = true;
            mediaPlayer.prepareAsync();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        callBack.OnInfoListener(what);
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The extra code is the more specific one when it is present: what=1 with extra=-1004
        // reports -1004. Returning true keeps MediaPlayer from calling a completion listener.
        callBack.mOnErrorListener(extra != 0 ? extra : what);
        return true;
    }

    public void setStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            // Cleared so that after a stop, the next surfaceCreated prepares the player again.
            prepareRequested = false;
        }
    }

    public void setRelease() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
