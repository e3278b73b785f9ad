/*
 * Lets Banner load each image through Glide, passing path unchanged as the model and tying the
 * request to context.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载：path 为图片地址，由 Glide 载入。
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
