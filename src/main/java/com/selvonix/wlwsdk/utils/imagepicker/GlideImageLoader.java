/*
 * Gives ImagePicker a way to draw a picture by handing each request to Glide.
 */
package com.selvonix.wlwsdk.utils.imagepicker;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;

/**
 * The image picker's image loading, done by Glide.
 */
public class GlideImageLoader implements ImagePicker.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide decodes the picture at the requested width by height and crops its middle, so the
        // cell fills with no stretching.
        Glide.with(activity).load(path).apply(new RequestOptions().override(width, height).centerCrop()).into(imageView);
    }
}
