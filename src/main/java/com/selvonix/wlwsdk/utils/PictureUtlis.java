/*
 * Loads images into ImageViews through Glide. Each method builds one Glide request that differs
 * only in its RequestOptions: crop mode (center crop, fit center, center inside or circle crop)
 * and whether placeholder and error images are set. Glide.with(context) ties each request to that
 * context's lifecycle. Only loadImageWithWidth also changes the view itself, resizing its height
 * once the picture has loaded.
 */
package com.selvonix.wlwsdk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide. model is what Glide loads: a URL or file path, a resource id, a
 * Uri or a File. placeholder is shown while loading and when loading fails.
 */
public class PictureUtlis {

    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /** Center-cropped. */
    public static void loadImageViewHolder(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadImageViewHolder(Context context, Object model, int placeholder, ImageView imageView) {
        // The same resource serves as both placeholder and error image, so a failed load keeps
        // showing it.
        Glide.with(context).load(model).apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /** Whole image, not cropped. */
    public static void loadImageViewHolderNoCrop(Context context, Object model, int placeholder, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().fitCenter().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /** The old picture stays while loading; placeholder shows only when loading fails. */
    public static void loadImageViewHolderNoPlace(Context context, Object model, int error, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().centerCrop().error(error)).into(imageView);
    }

    /** No placeholder: the view stays empty while loading; error shows when loading fails. */
    public static void loadImageViewHolderNoPlaceholder(Context context, Object model, int error, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().fitCenter().error(error)).into(imageView);
    }

    public static void loadCircularImageViewHolder(Context context, Object model, ImageView imageView) {
        // circleCropTransform crops the picture to a circle within the view's bounds.
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircularImageViewHolder(Context context, Object model, int placeholder, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadImageCenterInside(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().centerInside()).into(imageView);
    }

    public static void loadImageCenterInside(Context context, Object model, int placeholder, ImageView imageView) {
        Glide.with(context).load(model).apply(new RequestOptions().centerInside().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadImageWithWidth(Context context, Object model, ImageView imageView) {
        // 0 means no placeholder, because the overload below sets placeholder and error only for a
        // non-zero resource id.
        loadImageWithWidth(context, model, 0, imageView);
    }

    /**
     * Fills the view's width and sets its height to keep the picture's aspect ratio (banners,
     * posters).
     */
    public static void loadImageWithWidth(Context context, Object model, int placeholder, final ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // Resource id 0 is never a valid Android resource, so it stands for "no image" here.
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        // The listener sees the loaded drawable before it is put into the view, which lets the
        // view's height be set from the drawable's size.
        Glide.with(context).load(model).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its normal failure handling, showing the
                // error image if one was set.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                int width = imageView.getWidth();
                // A view that is not yet laid out has width 0, and a drawable without intrinsic
                // size reports -1. Either case skips resizing, which also avoids dividing by zero.
                if (width > 0 && resource.getIntrinsicWidth() > 0) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Example: a view 1080 px wide and a 750 x 300 image give 1080 * 300 / 750 =
                    // 432 px. Integer division drops any fraction.
                    params.height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.setLayoutParams(params);
                }
                // Returning false lets Glide still put the drawable into the view itself.
                return false;
            }
        }).into(imageView);
    }
}
