/*
 * Hosts the main screen. It stacks three frames for home, scan and history content and shows only
 * one at a time. It also has a bottom menu with home and history items, a left drawer that offers
 * either sign-in or the signed-in user's details, and a slide-up panel for typing a barcode by
 * hand. ButterKnife binds the views in initView; onCreateFinish then requests camera permission,
 * registers the bottom menu and loads the home fragment. The scan and history fragments are
 * created only on first selection and are kept afterwards. The drawer header is rebuilt from
 * PreferenceManager on create, on resume and on logout.
 */
package com.fensavio.scanandcheck.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavio.base.android.BaseEditText;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.component.CommonCallBack;
import com.fensavio.base.gui.drawer.BaseDrawerLayout;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.base.util.SoftKeyboardUtil;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.core.ui.MenuBottomItem;
import com.fensavio.scanandcheck.core.util.GrantPermissionUtils;
import com.fensavio.scanandcheck.main.aboutapp.AppInfoActivity;
import com.fensavio.scanandcheck.main.aboutapp.ContactActivity;
import com.fensavio.scanandcheck.main.auth.signin.SignInActivity;
import com.fensavio.scanandcheck.main.favourite.FavoriteProductActivity;
import com.fensavio.scanandcheck.main.history.view.HistoryFragment;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;
import com.fensavio.scanandcheck.main.scan.ScanFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends BaseActivity implements MenuBottomItem.IMenuItem {
    @BindView(R.id.home_frame_content)
    FrameLayout mFrameLayoutHome;
    @BindView(R.id.scan_frame_content)
    FrameLayout mFrameLayoutScan;
    @BindView(R.id.history_frame_content)
    FrameLayout mFrameLayoutHistory;
    @BindView(R.id.menu_home)
    MenuBottomItem mMenuBottomHome;
    @BindView(R.id.menu_history)
    MenuBottomItem mMenuBottomHistory;

    @BindView(R.id.drawer_layout)
    BaseDrawerLayout mDrawerLayout;
    @BindView(R.id.side_bar)
    LinearLayout mLeftMenu;
    @BindView(R.id.tool_bar_menu)
    ImageView mIvMenuLeft;
    @BindView(R.id.iv_header_menu)
    ImageView mIvHeaderMenu;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.rl_logout)
    RelativeLayout mRlLogout;
    @BindView(R.id.rl_info_user)
    RelativeLayout mRlInfoUser;
    @BindView(R.id.tv_name_user)
    BaseTextView mTvNameUser;
    @BindView(R.id.tv_phone_user)
    BaseTextView mTvPhoneUser;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;

    @BindView(R.id.view_mask)
    View mViewMask;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.rl_enter_text_barcode)
    RelativeLayout mRlEnterTextBarcode;
    @BindView(R.id.et_barcode)
    BaseEditText mEtBarcode;

    /**
     * This list holds the bottom items that receive the active flag. setupMenuBottom fills it
     * once, and setActiveMenuBottomItem walks it.
     */
    private ArrayList<MenuBottomItem> arrMenuBottom = new ArrayList<>();
    /**
     * Each fragment reference doubles as a flag: null means that frame's fragment has not been
     * created yet.
     */
    private HomeFragment mHomeFragment;
    private ScanFragment mScanFragment;
    private HistoryFragment mHistoryFragment;

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity in the task and finishes
        // the activities above it. The extra SCAN_ORIENTATION_LOCKED is always false here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SCAN_ORIENTATION_LOCKED", false);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Views must be bound before setupHeaderLeftMenu reads the drawer header fields.
        ButterKnife.bind(this);
        setupHeaderLeftMenu();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {
        GrantPermissionUtils.requestCameraPermission(this, new CommonCallBack() {
            @Override
            public void onAction(Object obj) {
                // If the callback reports false, meaning camera permission was refused, the task
                // is moved to the background rather than the activity being finished.
                if (!(Boolean) obj) {
                    moveTaskToBack(true);
                }
            }
        });
        setupMenuBottom();
        loadHomeFrg();
        // The scan button is a square one fifth of the screen width. For 1080 pixels, 1080 * 300 /
        // 1500 = 216 pixels, applied to both width and height.
        int width = GUIUtilAndroid.getScreenSize(this).x * 300 / 1500;
        GUIUtilAndroid.setWidth(this, mIvScan, width);
        GUIUtilAndroid.setHeight(this, mIvScan, width);

        // The typed-barcode panel starts invisible and is pushed down 180 dp with zero duration,
        // so the first showEnterBarcodeView can slide it up into place.
        mRlEnterTextBarcode.setVisibility(View.INVISIBLE);
        mRlEnterTextBarcode.animate().translationY(GUIUtilAndroid.getPixcelFromDip(this,
                180)).setDuration(0);
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer when it is open; otherwise it sends the task to the background
        // instead of finishing the activity.
        if (mDrawerLayout.isDrawerOpen(mLeftMenu)) {
            mDrawerLayout.closeDrawer(mLeftMenu);
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is refreshed on every resume, so a sign-in made in SignInActivity shows when
        // the user returns.
        setupHeaderLeftMenu();
    }

    @OnClick({R.id.tool_bar_menu})
    protected void onClickDrawerMenu() {
        showLeftMenu();
    }

    @OnClick({R.id.iv_scan_barcode})
    protected void onClickScanTextBarcode() {
        // Null or empty input returns early, and the panel stays open.
        if (mEtBarcode.getText() == null || CommonUtils.isNullOrEmpty(mEtBarcode.getText().toString())) {
            return;
        }
        // The current time in milliseconds and true are passed along with the typed barcode.
        long time = new Date().getTime();
        startActivity(DetailProductActivity.getStartIntent(this, mEtBarcode.getText().toString(), time, true));
        hideEnterBarcodeView();
    }

    @OnClick({R.id.iv_close})
    protected void onClickCloseEnterBarcodeView() {
        SoftKeyboardUtil.hideSoftKeyBoard(this);
        hideEnterBarcodeView();
    }

    @OnClick(R.id.iv_scan)
    protected void onClickIvScan() {
        // This passes 0 as the id, so only a bottom item whose menu id equals 0 stays active. The
        // scan frame then becomes the only visible frame.
        setActiveMenuBottomItem(0);
        if (mScanFragment == null) {
            loadScanFrg();
        }
        mFrameLayoutHome.setVisibility(View.GONE);
        mFrameLayoutScan.setVisibility(View.VISIBLE);
        mFrameLayoutHistory.setVisibility(View.GONE);
        // The menu icon is tinted light for the home and scan frames and dark primary for history.
        mIvMenuLeft.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.light_primary_text, null));
    }

    @OnClick(R.id.rl_favorite_product)
    protected void onClickFavoriteProduct() {
        // showLeftMenu toggles the drawer, so when the drawer is open it is closed before the new
        // activity starts.
        showLeftMenu();
        startActivity(FavoriteProductActivity.getStartIntent(this));
    }

    @OnClick(R.id.rl_contact)
    protected void onContact() {
        showLeftMenu();
        startActivity(ContactActivity.getStartIntent(this));
    }

    @OnClick(R.id.rl_about_app)
    protected void onAboutApp() {
        showLeftMenu();
        startActivity(AppInfoActivity.getStartIntent(this));
    }

    @OnClick(R.id.rl_login)
    protected void onClickLogin() {
        showLeftMenu();
        startActivity(SignInActivity.getStartIntent(this));
    }

    @OnClick(R.id.rl_logout)
    protected void onClickLogout() {
        showLeftMenu();
        // Clearing the cached credentials empties the stored user name. setupHeaderLeftMenu then
        // rereads it and resets the whole header, including the login and logout rows.
        PreferenceManager.getInstances().clearUserNamePasswordCache();
        mRlLogin.setVisibility(View.VISIBLE);
        mRlLogout.setVisibility(View.GONE);
        setupHeaderLeftMenu();
    }

    @Override
    public void menuItemOnClick(int menuId) {
        final Resources resource = getResources();
        setActiveMenuBottomItem(menuId);
        // Any id other than the home id is handled as history.
        if (menuId == resource.getInteger(R.integer.menu_home)) {
            if (mHomeFragment == null) {
                loadHomeFrg();
            }
            mFrameLayoutHome.setVisibility(View.VISIBLE);
            mFrameLayoutScan.setVisibility(View.GONE);
            mFrameLayoutHistory.setVisibility(View.GONE);
            mIvMenuLeft.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.light_primary_text, null));
        } else {
            if (mHistoryFragment == null) {
                loadHistoryFrg();
            } else {
                // An existing history fragment reloads its data each time its tab is selected; the
                // home fragment is not reloaded on reselection.
                mHistoryFragment.reloadData();
            }
            mFrameLayoutHome.setVisibility(View.GONE);
            mFrameLayoutScan.setVisibility(View.GONE);
            mFrameLayoutHistory.setVisibility(View.VISIBLE);
            mIvMenuLeft.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        }
    }

    private void loadHomeFrg() {
        // Each load method creates a new fragment and replaces the content of its own frame. The
        // methods are only reached while the matching field is null, apart from the first home
        // load in onCreateFinish.
        mHomeFragment = HomeFragment.newInstance();
        replaceFragment(R.id.home_frame_content, mHomeFragment, false);
    }

    private void loadScanFrg() {
        mScanFragment = ScanFragment.newInstance();
        replaceFragment(R.id.scan_frame_content, mScanFragment, false);
    }

    private void loadHistoryFrg() {
        mHistoryFragment = HistoryFragment.newInstance();
        replaceFragment(R.id.history_frame_content, mHistoryFragment, false);
    }

    private void showLeftMenu() {
        if (mDrawerLayout.isDrawerOpen(mLeftMenu)) {
            mDrawerLayout.closeDrawer(mLeftMenu);
        } else {
            mDrawerLayout.openDrawer(mLeftMenu);
        }
    }

    private void setActiveMenuBottomItem(int menuId) {
        for (MenuBottomItem obj : arrMenuBottom) {
            // An item is active exactly when its menu id equals the given id, and every other item
            // is cleared.
            obj.setActiveItem(obj.getMenuId() == menuId);
        }
    }

    private void setupMenuBottom() {
        arrMenuBottom.add(mMenuBottomHome);
        arrMenuBottom.add(mMenuBottomHistory);
        for (MenuBottomItem obj : arrMenuBottom) {
            obj.setListener(this);
        }
        // Home starts highlighted to match the home fragment that onCreateFinish loads.
        mMenuBottomHome.setActiveItem(true);
    }

    public void showEnterBarcodeView() {
        // The camera is paused while the panel is open and resumed in hideEnterBarcodeView. Both
        // steps are skipped if the scan fragment was never created.
        if (mScanFragment != null) {
            mScanFragment.setCameraEnable(false);
        }
        mViewMask.setVisibility(View.VISIBLE);
        mRlEnterTextBarcode.setVisibility(View.VISIBLE);
        mRlEnterTextBarcode.animate().translationY(0).setDuration(300);
    }

    public void hideEnterBarcodeView() {
        if (mScanFragment != null) {
            mScanFragment.setCameraEnable(true);
        }
        mViewMask.setVisibility(View.GONE);
        // Hiding clears the typed text and slides the panel back down by 180 dp over 300 ms. Its
        // visibility is left as it was; only the mask is set to GONE.
        mEtBarcode.setText("");
        mRlEnterTextBarcode.animate().translationY(GUIUtilAndroid.getPixcelFromDip(this,
                180)).setDuration(300);
    }

    public void showDialogWarningNoInternet() {
        // The dialog's only action moves the task to the background.
        showDialogConfirm("", "Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i internet !",
                "Ok", new CommonCallBack() {
                    @Override
                    public void onAction(Object obj) {
                        moveTaskToBack(true);
                    }
                });
    }

    private void setupHeaderLeftMenu() {
        // A non-empty stored user name counts as signed in. It switches the header to logout,
        // hides the header image and shows the user details.
        if (!CommonUtils.isNullOrEmpty(PreferenceManager.getInstances().getUserName())) {
            mRlLogin.setVisibility(View.GONE);
            mRlLogout.setVisibility(View.VISIBLE);
            mIvHeaderMenu.setVisibility(View.GONE);
            mRlInfoUser.setVisibility(View.VISIBLE);
            setupInfoUser();
        } else {
            mRlLogin.setVisibility(View.VISIBLE);
            mRlLogout.setVisibility(View.GONE);
            mIvHeaderMenu.setVisibility(View.VISIBLE);
            mRlInfoUser.setVisibility(View.GONE);
        }
    }

    private void setupInfoUser() {
        // The full name is set only when it is non-empty, otherwise the view keeps its previous
        // text. A missing avatar falls back to the default drawable, and the phone line shows the
        // stored user name.
        if (!CommonUtils.isNullOrEmpty(PreferenceManager.getInstances().getFullName())) {
            mTvNameUser.setText(PreferenceManager.getInstances().getFullName());
        }
        if (!CommonUtils.isNullOrEmpty(PreferenceManager.getInstances().getAvatar())) {
            ImageLoader.loadImage(this, PreferenceManager.getInstances().getAvatar(), mIvAvatar);
        } else {
            mIvAvatar.setImageResource(R.drawable.ic_avatar_default);
        }
        mTvPhoneUser.setText(PreferenceManager.getInstances().getUserName());
    }
}
