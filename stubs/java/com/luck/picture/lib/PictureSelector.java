// Stand-in for PictureSelector 2.x (LuckSiege, not served by any registry): instead of the library's
// own gallery and camera screens, forResult starts the system pick intent (ACTION_GET_CONTENT for the
// gallery, ACTION_IMAGE_CAPTURE for the camera) for a result on the activity given to create(). The
// answering screen hands the chosen files back in the result intent as an ArrayList<String> of file
// paths under PictureConfig.EXTRA_RESULT_SELECTION, which obtainMultipleResult reads.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (paths != null) {
                for (String path : paths) {
                    result.add(new LocalMedia(path));
                }
            }
        }
        return result;
    }
}
