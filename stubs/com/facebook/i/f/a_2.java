// Stand-in for the image library's view settings (its hierarchy): it keeps the scale type for the view.
package com.facebook.i.f;

import android.widget.ImageView;

public class a_2 {
    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public void a(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
