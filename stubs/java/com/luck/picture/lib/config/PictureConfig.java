// Stand-in for PictureSelector 2.x's PictureConfig (LuckSiege, not served by any registry): the
// constants the project uses, plus the result-intent key of this stand-in.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;

    /** Result-intent extra: ArrayList<String> of the chosen files' paths. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
