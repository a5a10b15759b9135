// Stand-in for the photo picker's settings (placeholder until the publish job).
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {
    public void setType(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCopyMode(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setSelectMode(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setMaxSelectNum(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setRecordVideoDefinition(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setRecordVideoSecond(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCropW(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCropH(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCompressQuality(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setImageSpanCount(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCompressFlag(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCompressW(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCompressH(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setThemeStyle(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setPreviewColor(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCompleteColor(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setPreviewBottomBgColor(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setBottomBgColor(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCheckedBoxDrawable(int value) { throw new UnsupportedOperationException("publish job"); }
    public void setCompress(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setEnablePixelCompress(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setEnableQualityCompress(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setShowCamera(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setEnablePreview(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setEnableCrop(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setPreviewVideo(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setCheckNumMode(boolean value) { throw new UnsupportedOperationException("publish job"); }
    public void setSelectMedia(List<LocalMedia> media) { throw new UnsupportedOperationException("publish job"); }
}
