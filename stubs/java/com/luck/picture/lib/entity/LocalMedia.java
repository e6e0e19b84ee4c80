// Stand-in for PictureSelector 2.x's LocalMedia (LuckSiege, not served by any registry): one chosen
// file. The stand-in does not compress, so isCompressed() is false and getCompressPath() is null.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
