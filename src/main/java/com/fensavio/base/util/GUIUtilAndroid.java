package com.fensavio.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/** Sizes and layout parameters of views. */
public class GUIUtilAndroid {
    public static Point getScreenSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static void setWidth(Context context, View view, int px) {
        ViewGroup.LayoutParams params = layoutParams(view);
        params.width = px;
        view.setLayoutParams(params);
    }

    public static void setHeight(Context context, View view, int px) {
        ViewGroup.LayoutParams params = layoutParams(view);
        params.height = px;
        view.setLayoutParams(params);
    }

    public static int getPixcelFromDip(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static void setLayoutMarginBottom(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = px;
            view.setLayoutParams(params);
        }
    }

    private static ViewGroup.LayoutParams layoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
