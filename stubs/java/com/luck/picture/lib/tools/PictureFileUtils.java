// Stand-in for PictureSelector 2.x's PictureFileUtils (LuckSiege, not served by any registry): the
// library deletes the compressed copies and camera files it made. This stand-in makes none (no
// compression, the files come from the answering screen), so there is nothing to delete.
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
    }
}
