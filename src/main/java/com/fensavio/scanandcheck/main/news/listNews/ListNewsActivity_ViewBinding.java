/*
 * Connects ListNewsActivity's views. The constructor puts rv_news into mRvNews and routes taps on
 * tool_bar_back to onClickBack. unbind releases both, and a second unbind throws.
 */
package com.fensavio.scanandcheck.main.news.listNews;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.scanandcheck.R;

public class ListNewsActivity_ViewBinding implements Unbinder {
  private ListNewsActivity target;

  private View toolBarBack;

  @UiThread
  public ListNewsActivity_ViewBinding(ListNewsActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListNewsActivity_ViewBinding(final ListNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClickBack'");
    toolBarBack = view;
    // The debouncing listener filters taps that arrive too close together before calling
    // onClickBack.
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
    ListNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.mRvNews = null;

    toolBarBack.setOnClickListener(null);
    toolBarBack = null;
  }
}
