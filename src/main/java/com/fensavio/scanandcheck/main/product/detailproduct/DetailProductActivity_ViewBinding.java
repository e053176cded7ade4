/*
 * Connects the product detail screen's layout to the activity's view fields and click handlers.
 * The constructor looks up each required view under a root view, casts it to the field's type and
 * stores it on the activity. Views that have a handler get a debouncing click listener that calls
 * the matching activity method. Those views are also kept in this object's own fields so that
 * unbind() can detach the listeners after nulling every activity field. Binding must happen once
 * the layout is in place, and unbind() may run only once.
 */
package com.fensavio.scanandcheck.main.product.detailproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.base.android.BaseButton;
import com.fensavio.base.android.BaseEditText;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.scanandcheck.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tmall.ultraviewpager.UltraViewPager;

public class DetailProductActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it as its "already cleared" guard.
   */
  private DetailProductActivity target;

  /**
   * This field and the view fields below it are kept only for views that have a click handler, so
   * unbind() can reach them to remove the listeners.
   */
  private View ivProductMoreView;

  private View ivProductShortenView;

  private View ivBusinessMoreView;

  private View ivBusinessShortenView;

  private View tvEnterCommentView;

  private View btnEnterCommentView;

  private View ivCloseCommentView;

  private View ivFavoriteView;

  private View toolBarBackView;

  /**
   * Uses the window's decor view as the search root, so every id is searched across the whole
   * window; the activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public DetailProductActivity_ViewBinding(DetailProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id, or a view of the wrong class, throws an exception
   * that quotes the description string, so a layout change that drops or retypes one of these ids
   * fails at bind time rather than later.
   */
  @UiThread
  public DetailProductActivity_ViewBinding(final DetailProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType performs the lookup and the cast together; the quoted text names the
    // field only for the error message.
    target.mNestedScrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'mNestedScrollViewContent'", NestedScrollView.class);
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", BaseTextView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvToolbarTitle'", BaseTextView.class);
    target.mTvNameProduct = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvNameProduct'", BaseTextView.class);
    target.mCVImgProduct = Utils.findRequiredViewAsType(source, R.id.cv_image_product, "field 'mCVImgProduct'", CardView.class);
    target.mRlVerify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'mRlVerify'", RelativeLayout.class);
    target.mTvVerifyProduct = Utils.findRequiredViewAsType(source, R.id.tv_product_verify, "field 'mTvVerifyProduct'", BaseTextView.class);
    target.mTvVerifyProductDes = Utils.findRequiredViewAsType(source, R.id.tv_product_verify_des, "field 'mTvVerifyProductDes'", BaseTextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", BaseTextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", BaseTextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", BaseTextView.class);
    // For views that have a handler, the view is found first as a plain View, then cast for the
    // field, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_product_more, "field 'mIvProductMore' and method 'onClickShowMoreProduct'");
    target.mIvProductMore = Utils.castView(view, R.id.iv_product_more, "field 'mIvProductMore'", ImageView.class);
    // Kept so unbind() can clear this listener; the activity field alone is nulled and would leave
    // the listener attached.
    ivProductMoreView = view;
    // A DebouncingOnClickListener runs doClick once, then ignores taps on all such listeners until
    // a posted runnable re-enables them, so a double tap cannot call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShowMoreProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_shorten, "field 'mIvProductShorten' and method 'onClickShortenProduct'");
    target.mIvProductShorten = Utils.castView(view, R.id.iv_product_shorten, "field 'mIvProductShorten'", ImageView.class);
    ivProductShortenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShortenProduct();
      }
    });
    target.mTvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mTvOwner'", BaseTextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", BaseTextView.class);
    target.mTvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'mTvBusinessInfo'", BaseTextView.class);
    target.mTvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTvTax'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_business_more, "field 'mIvBusinessMore' and method 'onClickBusinessMore'");
    target.mIvBusinessMore = Utils.castView(view, R.id.iv_business_more, "field 'mIvBusinessMore'", ImageView.class);
    ivBusinessMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBusinessMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_shorten, "field 'mIvBusinessShorten' and method 'onClickBusinessShorten'");
    target.mIvBusinessShorten = Utils.castView(view, R.id.iv_business_shorten, "field 'mIvBusinessShorten'", ImageView.class);
    ivBusinessShortenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBusinessShorten();
      }
    });
    target.mRlDetailBusinessInfo = Utils.findRequiredViewAsType(source, R.id.rl_detail_business_info, "field 'mRlDetailBusinessInfo'", RelativeLayout.class);
    target.mTvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'mTvBusinessPhone'", BaseTextView.class);
    target.mTvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'mTvBusinessAddress'", BaseTextView.class);
    target.mTvBusinessFax = Utils.findRequiredViewAsType(source, R.id.tv_business_fax, "field 'mTvBusinessFax'", BaseTextView.class);
    target.mTvBusinessEmail = Utils.findRequiredViewAsType(source, R.id.tv_business_email, "field 'mTvBusinessEmail'", BaseTextView.class);
    target.mTvBusinessWeb = Utils.findRequiredViewAsType(source, R.id.tv_business_web, "field 'mTvBusinessWeb'", BaseTextView.class);
    target.mBtnComplaints = Utils.findRequiredViewAsType(source, R.id.btn_complaints, "field 'mBtnComplaints'", BaseButton.class);
    target.rlInfoProduct = Utils.findRequiredViewAsType(source, R.id.rl_info_product, "field 'rlInfoProduct'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_enter_comment, "field 'mTvEnterComment' and method 'onEnterComment'");
    target.mTvEnterComment = Utils.castView(view, R.id.tv_enter_comment, "field 'mTvEnterComment'", BaseTextView.class);
    tvEnterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterComment();
      }
    });
    target.mTvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'mTvTotalComment'", BaseTextView.class);
    target.mRlLoadMoreComment = Utils.findRequiredViewAsType(source, R.id.rl_load_more_comment, "field 'mRlLoadMoreComment'", RelativeLayout.class);
    target.mSimpleRatingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mSimpleRatingBar'", SimpleRatingBar.class);
    target.mRlEnterComment = Utils.findRequiredViewAsType(source, R.id.rl_enter_comment, "field 'mRlEnterComment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_comment, "field 'mBtnEnterComment' and method 'onComment'");
    target.mBtnEnterComment = Utils.castView(view, R.id.btn_enter_comment, "field 'mBtnEnterComment'", BaseButton.class);
    btnEnterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComment();
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_comment, "field 'mIvCloseComment' and method 'onCloseComment'");
    target.mIvCloseComment = Utils.castView(view, R.id.iv_close_comment, "field 'mIvCloseComment'", ImageView.class);
    ivCloseCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseComment();
      }
    });
    // Bound as a plain View, so no cast is done and any view class with this id is accepted.
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mSimpleRatingBarProduct = Utils.findRequiredViewAsType(source, R.id.rating_product, "field 'mSimpleRatingBarProduct'", SimpleRatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_favourite, "field 'mIvFavorite' and method 'onFavoriteClick'");
    target.mIvFavorite = Utils.castView(view, R.id.iv_favourite, "field 'mIvFavorite'", ImageView.class);
    ivFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClick();
      }
    });
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewPager'", UltraViewPager.class);
    target.mRvListImageProduct = Utils.findRequiredViewAsType(source, R.id.rv_list_image, "field 'mRvListImageProduct'", RecyclerView.class);
    // The back control has only a click method and no activity field, so unbind() detaches its
    // listener but has no field of it to null.
    view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onClickBack'");
    toolBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  /**
   * Nulls every bound field on the activity, then removes each stored click listener. A second
   * call throws, because the target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeat call is rejected even if this run fails partway.
    this.target = null;

    target.mNestedScrollViewContent = null;
    target.mTvNull = null;
    target.mTvToolbarTitle = null;
    target.mTvNameProduct = null;
    target.mCVImgProduct = null;
    target.mRlVerify = null;
    target.mTvVerifyProduct = null;
    target.mTvVerifyProductDes = null;
    target.mTvCode = null;
    target.mTvBrand = null;
    target.mTvDes = null;
    target.mIvProductMore = null;
    target.mIvProductShorten = null;
    target.mTvOwner = null;
    target.mTvLocation = null;
    target.mTvBusinessInfo = null;
    target.mTvTax = null;
    target.mIvBusinessMore = null;
    target.mIvBusinessShorten = null;
    target.mRlDetailBusinessInfo = null;
    target.mTvBusinessPhone = null;
    target.mTvBusinessAddress = null;
    target.mTvBusinessFax = null;
    target.mTvBusinessEmail = null;
    target.mTvBusinessWeb = null;
    target.mBtnComplaints = null;
    target.rlInfoProduct = null;
    target.mTvEnterComment = null;
    target.mTvTotalComment = null;
    target.mRlLoadMoreComment = null;
    target.mSimpleRatingBar = null;
    target.mRlEnterComment = null;
    target.mBtnEnterComment = null;
    target.mEtComment = null;
    target.mIvCloseComment = null;
    target.mViewMask = null;
    target.mRvComment = null;
    target.mSimpleRatingBarProduct = null;
    target.mIvFavorite = null;
    target.ultraViewPager = null;
    target.mRvListImageProduct = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity as its captured target.
    ivProductMoreView.setOnClickListener(null);
    ivProductMoreView = null;
    ivProductShortenView.setOnClickListener(null);
    ivProductShortenView = null;
    ivBusinessMoreView.setOnClickListener(null);
    ivBusinessMoreView = null;
    ivBusinessShortenView.setOnClickListener(null);
    ivBusinessShortenView = null;
    tvEnterCommentView.setOnClickListener(null);
    tvEnterCommentView = null;
    btnEnterCommentView.setOnClickListener(null);
    btnEnterCommentView = null;
    ivCloseCommentView.setOnClickListener(null);
    ivCloseCommentView = null;
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;
    toolBarBackView.setOnClickListener(null);
    toolBarBackView = null;
  }
}
