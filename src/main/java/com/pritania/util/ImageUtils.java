/*
 * Loads images from URLs into ImageViews with Glide, tied to the view's context, as plain,
 * centre-cropped, circular or rounded-corner images.
 */
package com.pritania.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /**
     * The catch covers only errors thrown while starting the request, such as Glide refusing a
     * destroyed Activity. A failed download arrives later and is not seen here.
     */
    public static void loadImgByUrl(ImageView imageView, String url){
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .centerCrop()
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadImg(ImageView imageView, String url){
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method has no try block, so errors thrown while starting the request reach the caller.
     * dp goes to GlideRoundTransform as given, and thumbnail(0.3f) first shows a copy at 30% size.
     */
    public static void loadCornersImage(ImageView imageView, String url, int dp) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(dp));

        Glide
                .with(imageView.getContext())
                .load(url)
                .apply(options)
                .thumbnail(0.3f)
                .into(imageView);
    }

    /**
     * CircleCrop is applied as the bitmap transform, so the image is cut to a circle.
     */
    public static void loadRound(ImageView imageView, String url){
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
