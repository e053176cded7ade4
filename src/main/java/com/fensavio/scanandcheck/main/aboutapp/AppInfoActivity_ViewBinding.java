/*
 * ButterKnife binder for AppInfoActivity. The constructor stores tv_info into mTvInfo and attaches
 * a debounced click listener on tool_bar_back that calls onClickBack. unbind clears the field,
 * detaches the listener and drops the target, and it may succeed only once.
 */
package com.fensavio.scanandcheck.main.aboutapp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.scanandcheck.R;

public class AppInfoActivity_ViewBinding implements Unbinder {
    private AppInfoActivity target;

    private View toolBarBackView;

    @UiThread
    public AppInfoActivity_ViewBinding(AppInfoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppInfoActivity_ViewBinding(final AppInfoActivity target, View source) {
        this.target = target;

        // Throws if tv_info is missing or is not a BaseTextView, and the message names the field.
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", BaseTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClickBack'");
        // The view is kept so unbind can detach its listener later.
        toolBarBackView = view;
        // The debouncing listener drops rapid repeat taps, so onClickBack runs once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AppInfoActivity target = this.target;
        // Clearing the target right after this check makes a second unbind throw rather than
        // silently repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvInfo = null;

        // Detaching the listener stops later taps from calling into an unbound activity.
        toolBarBackView.setOnClickListener(null);
        toolBarBackView = null;
    }
}
