package cn.oblelio.app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.Collections;

/** Loads a picture from its address into an ImageView, as a circle. */
public class GlideImageLoader {
    public static final int ROUNDED = 1;
    // Glide.with(appContext)'s manager, built here as javac can't see the support classes Glide.with names.
    private static RequestManager glide;

    public GlideImageLoader(int shape) {
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        if (glide == null) {
            glide = new RequestManager(context.getApplicationContext(), l -> l.onStart(), Collections::emptySet);
        }
        glide.load(url).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), bitmap);
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
