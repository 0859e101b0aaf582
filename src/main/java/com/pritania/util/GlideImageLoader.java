/*
 * Bridges the banner library's ImageLoader to Glide, so each banner page's path, whether a URL or
 * a resource id, loads into its ImageView.
 */
package com.pritania.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * banner 图片加载（url 或资源 id）
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
