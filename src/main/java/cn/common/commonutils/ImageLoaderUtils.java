/*
 * Loads an image URL into an ImageView with Glide, disk-caching it and cropping it to a circle
 * with GlideRoundTransformUtil.
 */
package cn.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.obnolor.R;

/**
 * 图片加载。
 */
public final class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    /** 圆形头像；加载中、地址为空或失败时显示默认头像 */
    public static void displayRound(Context context, ImageView imageView, String url) {
        // DiskCacheStrategy.ALL stores both the source data and the transformed result, so a
        // reload can skip the crop.
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.common_default_avatar)
                .error(R.drawable.common_default_avatar)
                .transform(new GlideRoundTransformUtil(context))
                .into(imageView);
    }
}
