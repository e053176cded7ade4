/*
 * Looks up each required view of MainActivity by id, stores it in the activity's fields, and
 * attaches debounced click listeners that call the activity's handler methods. The two-argument
 * constructor does all of the work; the one-argument form binds against the window's decor view,
 * so the activity's content must already be set. Views that carry a listener are also kept in this
 * object's own fields so that unbind can detach them later. unbind clears the activity's fields
 * first and the listeners after, and can succeed only once per binding.
 */
package com.fensavio.scanandcheck.main.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensavio.base.android.BaseEditText;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.gui.drawer.BaseDrawerLayout;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.ui.MenuBottomItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MainActivity's views and click handlers, in the form ButterKnife generates.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * Kept apart from the activity's own field so the listener can still be removed after unbind
     * has nulled the activity's fields.
     */
    private View toolBarMenuView;

    private View rlLoginView;

    private View rlLogoutView;

    private View ivCloseView;

    private View ivScanView;

    private View ivScanBarcodeView;

    private View rlFavoriteProductView;

    private View rlContactView;

    private View rlAboutAppView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searching from the decor view covers the whole window; it must run after the content
        // view is set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text only names the field in that error.
        target.mFrameLayoutHome = Utils.findRequiredViewAsType(source, R.id.home_frame_content, "field 'mFrameLayoutHome'", FrameLayout.class);
        target.mFrameLayoutScan = Utils.findRequiredViewAsType(source, R.id.scan_frame_content, "field 'mFrameLayoutScan'", FrameLayout.class);
        target.mFrameLayoutHistory = Utils.findRequiredViewAsType(source, R.id.history_frame_content, "field 'mFrameLayoutHistory'", FrameLayout.class);
        target.mMenuBottomHome = Utils.findRequiredViewAsType(source, R.id.menu_home, "field 'mMenuBottomHome'", MenuBottomItem.class);
        target.mMenuBottomHistory = Utils.findRequiredViewAsType(source, R.id.menu_history, "field 'mMenuBottomHistory'", MenuBottomItem.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", BaseDrawerLayout.class);
        target.mLeftMenu = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mLeftMenu'", LinearLayout.class);
        // An id that has both a field and a handler is found once untyped, cast for the field,
        // then reused for the listener; the description names both so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.tool_bar_menu, "field 'mIvMenuLeft' and method 'onClickDrawerMenu'");
        target.mIvMenuLeft = Utils.castView(view, R.id.tool_bar_menu, "field 'mIvMenuLeft'", ImageView.class);
        toolBarMenuView = view;
        // ButterKnife's debouncing listener ignores clicks until the main thread re-enables it
        // after the current click, and that flag is shared among these listeners, so two quick
        // taps on bound views run only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDrawerMenu();
            }
        });
        // Field only, no handler, so no separate view reference is kept for unbind.
        target.mIvHeaderMenu = Utils.findRequiredViewAsType(source, R.id.iv_header_menu, "field 'mIvHeaderMenu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_login, "field 'mRlLogin' and method 'onClickLogin'");
        target.mRlLogin = Utils.castView(view, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
        rlLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'mRlLogout' and method 'onClickLogout'");
        target.mRlLogout = Utils.castView(view, R.id.rl_logout, "field 'mRlLogout'", RelativeLayout.class);
        rlLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogout();
            }
        });
        target.mRlInfoUser = Utils.findRequiredViewAsType(source, R.id.rl_info_user, "field 'mRlInfoUser'", RelativeLayout.class);
        target.mTvNameUser = Utils.findRequiredViewAsType(source, R.id.tv_name_user, "field 'mTvNameUser'", BaseTextView.class);
        target.mTvPhoneUser = Utils.findRequiredViewAsType(source, R.id.tv_phone_user, "field 'mTvPhoneUser'", BaseTextView.class);
        // Typed as the third-party CircleImageView; a plain ImageView under this id would fail the
        // type check here.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        // Bound as a plain View, so any view type under this id is accepted.
        target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickCloseEnterBarcodeView'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloseEnterBarcodeView();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClickIvScan'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvScan();
            }
        });
        target.mRlEnterTextBarcode = Utils.findRequiredViewAsType(source, R.id.rl_enter_text_barcode, "field 'mRlEnterTextBarcode'", RelativeLayout.class);
        target.mEtBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'mEtBarcode'", BaseEditText.class);
        // Click-only ids: no field in the activity, so the stored view is unbind()'s only way back.
        view = Utils.findRequiredView(source, R.id.iv_scan_barcode, "method 'onClickScanTextBarcode'");
        ivScanBarcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScanTextBarcode();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_favorite_product, "method 'onClickFavoriteProduct'");
        rlFavoriteProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFavoriteProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onContact'");
        rlContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_app, "method 'onAboutApp'");
        rlAboutAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboutApp();
            }
        });
    }

    /**
     * Clears target before anything else, so a repeated call fails without touching the activity;
     * then nulls every field it set, then removes each listener. After this the activity's bound
     * fields are null, and any later use of them throws NullPointerException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The first unbind left target null, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayoutHome = null;
        target.mFrameLayoutScan = null;
        target.mFrameLayoutHistory = null;
        target.mMenuBottomHome = null;
        target.mMenuBottomHistory = null;
        target.mDrawerLayout = null;
        target.mLeftMenu = null;
        target.mIvMenuLeft = null;
        target.mIvHeaderMenu = null;
        target.mRlLogin = null;
        target.mRlLogout = null;
        target.mRlInfoUser = null;
        target.mTvNameUser = null;
        target.mTvPhoneUser = null;
        target.mIvAvatar = null;
        target.mViewMask = null;
        target.mIvClose = null;
        target.mIvScan = null;
        target.mRlEnterTextBarcode = null;
        target.mEtBarcode = null;

        // Each anonymous listener captures the activity; removing it drops that reference from
        // views that may outlive the activity.
        toolBarMenuView.setOnClickListener(null);
        toolBarMenuView = null;
        rlLoginView.setOnClickListener(null);
        rlLoginView = null;
        rlLogoutView.setOnClickListener(null);
        rlLogoutView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        ivScanBarcodeView.setOnClickListener(null);
        ivScanBarcodeView = null;
        rlFavoriteProductView.setOnClickListener(null);
        rlFavoriteProductView = null;
        rlContactView.setOnClickListener(null);
        rlContactView = null;
        rlAboutAppView.setOnClickListener(null);
        rlAboutAppView = null;
    }
}
