/*
 * ButterKnife binder for ContactActivity that binds no fields and only attaches a debounced click
 * listener on tool_bar_back calling onClickBack. unbind detaches that listener and clears the
 * target, and a second call throws.
 */
package com.fensavio.scanandcheck.main.aboutapp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.scanandcheck.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    private View toolBarBackView;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // Uses the decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tool_bar_back is absent, and the message names the onClickBack method.
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClickBack'");
        toolBarBackView = view;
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
        // No local copy of the target is taken, because there are no target fields to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listener stops taps from reaching the activity after unbinding.
        toolBarBackView.setOnClickListener(null);
        toolBarBackView = null;
    }
}
