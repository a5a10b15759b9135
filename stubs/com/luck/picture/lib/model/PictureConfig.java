// Stands in for the photo picker's entry point (PictureSelector's PictureConfig): picks, compresses and previews a picture.
package com.luck.picture.lib.model;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private static FunctionConfig config;
    public static OnSelectResultCallback c;
    public OnSelectResultCallback a;

    public static void init(FunctionConfig functionConfig) {
        config = functionConfig;
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    /** Lists the device's Pictures folder; the chosen one goes to the listener compressed. */
    public void openPhoto(final Context context, OnSelectResultCallback listener) {
        // Unlike the library's own gallery screen with camera, crop and multi-select, this offers
        // a dialog of the Pictures folder's entries and always returns one item.
        a = listener;
        final File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        new AlertDialog.Builder(context).setItems(names, (d, which) -> {
            List<LocalMedia> list = new ArrayList<>();
            list.add(new LocalMedia(compress(context, files[which])));
            a.onSelectSuccess(list);
        }).show();
    }

    /** Scales down to the configured width into a JPEG in the app's cache. */
    private static String compress(Context context, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        int w = Math.min(config.compressW, bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, bitmap.getHeight() * w / bitmap.getWidth(), true);
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, config.compressQuality, os);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.getPath();
    }

    /**
     * Shows only the item at position in a dialog, with no swiping between items as in the
     * library.
     */
    public void externalPicturePreview(Context context, int position, List<LocalMedia> media) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(BitmapFactory.decodeFile(media.get(position).getCompressPath()));
        new AlertDialog.Builder(context).setView(image).show();
    }

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> list);
    }
}
