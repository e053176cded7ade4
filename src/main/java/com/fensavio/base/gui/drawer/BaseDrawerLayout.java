package com.fensavio.base.gui.drawer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/** The app's drawer layout, used in layouts. */
public class BaseDrawerLayout extends DrawerLayout {
    public BaseDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
