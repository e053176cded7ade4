/*
 * ButterKnife binder for TermOfUseActivity. The constructor stores the wb_terms_of_use WebView
 * into mWebView and attaches a debounced click listener on tool_bar_back that calls onClickBack.
 * unbind clears mWebView, detaches the listener and drops the target, and a second call throws.
 */
package com.fensavio.scanandcheck.main.aboutapp;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.scanandcheck.R;

public class TermOfUseActivity_ViewBinding implements Unbinder {
    private TermOfUseActivity target;

    private View toolBarBackView;

    @UiThread
    public TermOfUseActivity_ViewBinding(TermOfUseActivity target) {
        // Searching from the decor view covers the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermOfUseActivity_ViewBinding(final TermOfUseActivity target, View source) {
        this.target = target;

        // Throws if wb_terms_of_use is missing or is not a WebView, and the message names
        // mWebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_terms_of_use, "field 'mWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClickBack'");
        // The reference is kept so unbind can remove the listener it sets.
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
        TermOfUseActivity target = this.target;
        // Because the target is cleared just after this check, only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling mWebView drops the activity's reference to the bound WebView.
        target.mWebView = null;

        toolBarBackView.setOnClickListener(null);
        toolBarBackView = null;
    }
}
