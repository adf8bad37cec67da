// Stand-in for the image library's view, which is not rebuilt: an ImageView that reads the image through the
// content resolver and shows it through ImageView's own calls.
package com.facebook.i.f;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class SimpleDraweeView extends ImageView {
    private a_2 hierarchy = new a_2();

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public a_2 getHierarchy() {
        return hierarchy;
    }

    public void setHierarchy(a_2 hierarchy) {
        this.hierarchy = hierarchy;
        setScaleType(hierarchy.scaleType);
    }

    public void setImageURI(String uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(uri))) {
            setImageDrawable(Drawable.createFromStream(in, uri));
        } catch (IOException e) {
            setImageDrawable(null);
        }
    }

    public void setActualImageResource(int resId) {
        setImageResource(resId);
    }
}
