/*
 * Connects FavoriteProductActivity's view fields and its back-button handler to views in its
 * layout, and undoes this on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument one searches any given root. unbind may be called only once,
 * because a second call throws IllegalStateException.
 */
package com.fensavio.scanandcheck.main.favourite;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.scanandcheck.R;

public class FavoriteProductActivity_ViewBinding implements Unbinder {
    private FavoriteProductActivity target;

    private View toolBarBackView;

    @UiThread
    public FavoriteProductActivity_ViewBinding(FavoriteProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavoriteProductActivity_ViewBinding(final FavoriteProductActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has a different type.
        target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", BaseTextView.class);
        target.mRvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'mRvFavorite'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClickBack'");
        // The view is kept so that unbind can remove its click listener later.
        toolBarBackView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely after one
        // another, so a double tap calls onClickBack only once.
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
        FavoriteProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the null check above.
        this.target = null;

        target.mTvNull = null;
        target.mRvFavorite = null;

        toolBarBackView.setOnClickListener(null);
        toolBarBackView = null;
    }
}
