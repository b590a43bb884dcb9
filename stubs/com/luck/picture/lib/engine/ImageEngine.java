// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the app's way of drawing a thumbnail in the gallery.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /** Draws the picture, or a frame of the video, at the local path into the view. */
    void loadImage(Context context, String path, ImageView imageView);
}
