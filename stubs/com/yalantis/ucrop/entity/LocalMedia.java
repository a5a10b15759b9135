// Stand-in for the photo picker's picked item (placeholder until the publish job).
package com.yalantis.ucrop.entity;

public class LocalMedia {
    public String getCompressPath() { throw new UnsupportedOperationException("publish job"); }
}
