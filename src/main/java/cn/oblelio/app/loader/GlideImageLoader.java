package cn.oblelio.app.loader;

import android.content.Context;
import android.widget.ImageView;

public class GlideImageLoader {
    public static final int ROUNDED = 1;

    public GlideImageLoader(int shape) {
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        throw new UnsupportedOperationException("visits job");
    }
}
