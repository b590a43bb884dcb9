// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the gallery's settings, set in a chain and ended by forResult.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    /** Settings of the gallery being opened; read by PictureSelectorActivity. */
    static PictureSelectionModel current;

    private final PictureSelector selector;
    final int chooseMode;
    ImageEngine imageEngine;
    int maxSelectNum = 9;
    int maxVideoSelectNum;
    boolean previewImage = true;
    boolean previewVideo = true;
    boolean clickSound;
    boolean gif;
    boolean camera = true;
    boolean crop;
    int aspectRatioX, aspectRatioY;
    int videoMaxSecond;
    int recordVideoSecond;
    final List<String> selectedPaths = new ArrayList<>();
    OnResultCallbackListener<LocalMedia> listener;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    /** Draws the gallery's thumbnails; without one, Glide draws them. */
    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /** Largest number of videos (when images and videos are listed together); 0 means maxSelectNum. */
    public PictureSelectionModel maxVideoSelectNum(int max) {
        maxVideoSelectNum = max;
        return this;
    }

    /** Whether a long press on a picture shows it full screen. */
    public PictureSelectionModel previewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    /** Whether a long press on a video plays it. */
    public PictureSelectionModel previewVideo(boolean enable) {
        previewVideo = enable;
        return this;
    }

    /** The full-screen preview has no extra swipe effects. */
    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        clickSound = enable;
        return this;
    }

    /** Whether GIF pictures are listed. */
    public PictureSelectionModel isGif(boolean enable) {
        gif = enable;
        return this;
    }

    /** Whether the first cell takes a new picture (or video, for ofVideo) with the system camera. */
    public PictureSelectionModel isCamera(boolean enable) {
        camera = enable;
        return this;
    }

    /** Each picked picture also gets a copy cut to the aspect ratio around its centre (LocalMedia.getCutPath). */
    public PictureSelectionModel enableCrop(boolean enable) {
        crop = enable;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        return this;
    }

    /** The cut is made around the centre, with no gestures. */
    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    /** The cut is made around the centre, with no gestures. */
    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    /** Longer videos are not listed; 0 lists all. */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        videoMaxSecond = seconds;
        return this;
    }

    /** Time limit handed to the system camera when recording; 0 sets none. */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        recordVideoSecond = seconds;
        return this;
    }

    /** Media already picked: they start selected. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> medias) {
        selectedPaths.clear();
        for (LocalMedia media : medias) {
            selectedPaths.add(media.getPath());
        }
        return this;
    }

    /** The result comes back to the activity's onActivityResult; read it with PictureSelector.obtainMultipleResult. */
    public void forResult(int requestCode) {
        current = this;
        selector.activity.startActivityForResult(new Intent(selector.activity, PictureSelectorActivity.class), requestCode);
    }

    /** The result comes back to the listener. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        current = this;
        selector.activity.startActivity(new Intent(selector.activity, PictureSelectorActivity.class));
    }
}
