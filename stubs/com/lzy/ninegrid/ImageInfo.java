// Stand-in for the nine-grid image library's image description (placeholder until the profile job).
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    public void setImageViewWidth(int width) { throw new UnsupportedOperationException("profile job"); }
    public void setImageViewHeight(int height) { throw new UnsupportedOperationException("profile job"); }
    public void setImageViewX(int x) { throw new UnsupportedOperationException("profile job"); }
    public void setImageViewY(int y) { throw new UnsupportedOperationException("profile job"); }
    public void setBigImageUrl(String url) { throw new UnsupportedOperationException("profile job"); }
    public void setThumbnailUrl(String url) { throw new UnsupportedOperationException("profile job"); }
}
