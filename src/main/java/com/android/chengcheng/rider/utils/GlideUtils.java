/*
 * Static wrappers over Glide that load a URL or file path into an ImageView; Glide.with(context)
 * ties each request to that context's lifecycle.
 */
package com.android.chengcheng.rider.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * 加载头像，圆形ImageView不做渐变动画
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // Without the fade, the image is simply swapped in once loaded.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    /**
     * 加载网络图片或本地文件路径
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
