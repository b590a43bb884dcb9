/*
 * Opens the PictureSelector gallery to pick and crop one image, loading thumbnails through
 * GlideEngine, and hands the chosen media to a caller-supplied Callback.
 */
package com.selvonix.wlwsdk.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selvonix.wlwsdk.widge.GlideEngine;

import java.util.List;

public class MPictureSelector {

    /**
     * x and y set the crop aspect ratio, such as 1 and 1 for a square; at most one item can be
     * chosen, GIFs are listed, and rotating and scaling are allowed while cropping.
     */
    public static void SingleCrop(Activity activity, int x, int y ,Callback callback){
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .previewVideo(false)
                .openClickSound(true)
                .isGif(true)
                .previewEggs(true)
                .previewImage(true)
                .enableCrop(true)
                .withAspectRatio(x,y)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        callback.onResult(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Receives the selection list produced by the picker.
     */
    public interface Callback {
        void onResult(List<LocalMedia> result);
    }
}
