// Stand-in for the Tiny image compression library's callback (com.zxy.tiny): receives the compressed file.
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {
    /** Called on the main thread; outfile is the compressed JPEG, or null when the source could not be read. */
    void callback(boolean isSuccess, Bitmap bitmap, String outfile);
}
