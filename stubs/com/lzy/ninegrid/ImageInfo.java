// Stand-in for the nine-grid image library's (com.lzy.ninegrid) image description.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;
    private int imageViewWidth;
    private int imageViewHeight;
    private int imageViewX;
    private int imageViewY;

    public void setImageViewWidth(int width) {
        imageViewWidth = width;
    }

    public void setImageViewHeight(int height) {
        imageViewHeight = height;
    }

    public void setImageViewX(int x) {
        imageViewX = x;
    }

    public void setImageViewY(int y) {
        imageViewY = y;
    }

    public void setBigImageUrl(String url) {
        bigImageUrl = url;
    }

    public void setThumbnailUrl(String url) {
        thumbnailUrl = url;
    }

    /**
     * This is the only getter here; the library also reads back the thumbnail and view bounds.
     */
    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
