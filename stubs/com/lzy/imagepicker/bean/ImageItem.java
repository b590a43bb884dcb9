// Stand-in for the lzy image picker (com.lzy.imagepicker): one picked or shown image.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Local file path or URL of the image. */
    public String path;
}
