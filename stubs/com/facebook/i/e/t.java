// Stand-in for the image library's scale types: g fills the frame, cropped.
package com.facebook.i.e;

import android.widget.ImageView;

public class t {
    public static final ImageView.ScaleType g = ImageView.ScaleType.CENTER_CROP;
}
