package com.fensavio.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** Loads images from URLs into views with one shared Picasso. */
public class ImageLoader {
    private static Picasso sPicasso;

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        // Picasso refuses an empty path; null just clears the request.
        sPicasso.load(CommonUtils.isNullOrEmpty(url) ? null : url).into(imageView);
    }
}
