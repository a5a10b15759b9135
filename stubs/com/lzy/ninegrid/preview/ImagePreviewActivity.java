// Stand-in for the nine-grid image library's (com.lzy.ninegrid) full-screen image preview.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the current image alone, fetched once with no cache, whereas the library pages
        // through all images with a zoom from the thumbnail.
        final ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ArrayList<ImageInfo> infos = (ArrayList<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        final String url = infos.get(getIntent().getIntExtra(CURRENT_ITEM, 0)).getBigImageUrl();
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                runOnUiThread(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                Log.w("ImagePreview", url, e);
            }
        }).start();
    }
}
