// Stand-in for the photo picker's entry point (placeholder until the publish job).
package com.luck.picture.lib.model;

import android.content.Context;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class PictureConfig {
    public static a_2 c;
    public a_2 a;

    public static void init(FunctionConfig config) { throw new UnsupportedOperationException("publish job"); }
    public static PictureConfig getPictureConfig() { throw new UnsupportedOperationException("publish job"); }
    public void openPhoto(Context context, a_2 listener) { throw new UnsupportedOperationException("publish job"); }
    public void externalPicturePreview(Context context, int position, List<LocalMedia> media) { throw new UnsupportedOperationException("publish job"); }

    public interface a_2 {
        void onSelectSuccess(List<LocalMedia> list);
    }
}
