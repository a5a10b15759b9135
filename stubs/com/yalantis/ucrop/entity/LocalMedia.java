// Stands in for the photo picker's picked item (uCrop's LocalMedia).
package com.yalantis.ucrop.entity;

public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
