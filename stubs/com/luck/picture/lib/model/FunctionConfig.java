// Stands in for the photo picker's settings (PictureSelector's FunctionConfig); keeps what the stand-in picker reads.
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {
    int compressW;
    int compressQuality;

    /**
     * Only the compress width and quality are kept; every other setter here ignores its value,
     * whereas the library's config applies it to the picker.
     */
    public void setType(int value) { }
    public void setCopyMode(int value) { }
    public void setSelectMode(int value) { }
    public void setMaxSelectNum(int value) { }
    public void setRecordVideoDefinition(int value) { }
    public void setRecordVideoSecond(int value) { }
    public void setCropW(int value) { }
    public void setCropH(int value) { }
    public void setCompressQuality(int value) { compressQuality = value; }
    public void setImageSpanCount(int value) { }
    public void setCompressFlag(int value) { }
    public void setCompressW(int value) { compressW = value; }
    public void setCompressH(int value) { }
    public void setThemeStyle(int value) { }
    public void setPreviewColor(int value) { }
    public void setCompleteColor(int value) { }
    public void setPreviewBottomBgColor(int value) { }
    public void setBottomBgColor(int value) { }
    public void setCheckedBoxDrawable(int value) { }
    public void setCompress(boolean value) { }
    public void setEnablePixelCompress(boolean value) { }
    public void setEnableQualityCompress(boolean value) { }
    public void setShowCamera(boolean value) { }
    public void setEnablePreview(boolean value) { }
    public void setEnableCrop(boolean value) { }
    public void setPreviewVideo(boolean value) { }
    public void setCheckNumMode(boolean value) { }
    public void setSelectMedia(List<LocalMedia> media) { }
}
