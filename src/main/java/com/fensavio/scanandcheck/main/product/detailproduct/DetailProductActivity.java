/*
 * Shows the details of one scanned product and lets a signed-in user rate it, mark it as a
 * favorite and add or delete its images. onCreateFinish looks the barcode up first, and a
 * not-found answer falls back to a GTIN lookup. Either setup method fills the views and sets gtin,
 * and the comment, favorite, history and image calls all use it as their key. mImageProductModels
 * feeds both the thumbnail list and the pager, and the upload and delete callbacks change it.
 * Favorites and scan history are lists held by PreferenceManager; each change reads the whole
 * list, changes it and writes it back.
 */
package com.fensavio.scanandcheck.main.product.detailproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.Gson;
import com.fensavio.base.android.BaseButton;
import com.fensavio.base.android.BaseEditText;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.component.CommonCallBack;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.DateUtil;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.base.util.RxUtility;
import com.fensavio.base.util.SoftKeyboardUtil;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.api.model.DeleteImageResponse;
import com.fensavio.scanandcheck.core.api.model.GetInfoProductByBarcode;
import com.fensavio.scanandcheck.core.api.model.GetInfoProductByGtin;
import com.fensavio.scanandcheck.core.api.model.GetRateResponse;
import com.fensavio.scanandcheck.core.api.model.SaveImageResponse;
import com.fensavio.scanandcheck.core.constants.AppConstants;
import com.fensavio.scanandcheck.core.firebase.AppFirebaseStorage;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.core.util.FileUtils;
import com.fensavio.scanandcheck.main.auth.signin.SignInActivity;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;
import com.fensavio.scanandcheck.main.product.model.CommentModel;
import com.fensavio.scanandcheck.main.product.model.ImageProductModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Screen flow: initView binds views and builds both lists, initData reads the intent extras, and
 * onCreateFinish starts the lookups, so every API callback runs with the adapters already in
 * place.
 */
public class DetailProductActivity extends BaseActivity {

    @BindView(R.id.tv_location) BaseTextView mTvLocation;
    @BindView(R.id.tv_business_info) BaseTextView mTvBusinessInfo;
    @BindView(R.id.tv_tax) BaseTextView mTvTax;
    @BindView(R.id.tv_business_address) BaseTextView mTvBusinessAddress;
    @BindView(R.id.tv_business_phone) BaseTextView mTvBusinessPhone;
    @BindView(R.id.tv_business_fax) BaseTextView mTvBusinessFax;
    @BindView(R.id.tv_business_email) BaseTextView mTvBusinessEmail;
    @BindView(R.id.tv_business_web) BaseTextView mTvBusinessWeb;
    @BindView(R.id.tv_code) BaseTextView mTvCode;
    @BindView(R.id.tv_brand) BaseTextView mTvBrand;
    @BindView(R.id.tv_owner) BaseTextView mTvOwner;
    @BindView(R.id.tv_product_verify) BaseTextView mTvVerifyProduct;
    @BindView(R.id.tv_product_verify_des) BaseTextView mTvVerifyProductDes;
    @BindView(R.id.tv_total_comment) BaseTextView mTvTotalComment;
    @BindView(R.id.tv_product_name) BaseTextView mTvNameProduct;
    @BindView(R.id.tv_des) BaseTextView mTvDes;
    @BindView(R.id.tv_product_title) BaseTextView mTvToolbarTitle;
    @BindView(R.id.tv_enter_comment) BaseTextView mTvEnterComment;
    @BindView(R.id.rl_detail_business_info) RelativeLayout mRlDetailBusinessInfo;
    @BindView(R.id.ultra_viewpager) UltraViewPager ultraViewPager;

    @BindView(R.id.rl_enter_comment) RelativeLayout mRlEnterComment;
    @BindView(R.id.rl_load_more_comment) RelativeLayout mRlLoadMoreComment;

    @BindView(R.id.iv_business_more) ImageView mIvBusinessMore;
    @BindView(R.id.iv_business_shorten) ImageView mIvBusinessShorten;
    @BindView(R.id.iv_product_more) ImageView mIvProductMore;
    @BindView(R.id.iv_product_shorten) ImageView mIvProductShorten;
    @BindView(R.id.iv_favourite) ImageView mIvFavorite;
    @BindView(R.id.iv_close_comment) ImageView mIvCloseComment;

    @BindView(R.id.view_mask) View mViewMask;

    @BindView(R.id.rl_verify) RelativeLayout mRlVerify;

    @BindView(R.id.btn_complaints) BaseButton mBtnComplaints;
    @BindView(R.id.btn_enter_comment) BaseButton mBtnEnterComment;

    @BindView(R.id.rating)
    SimpleRatingBar mSimpleRatingBar;

    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;

    @BindView(R.id.rv_list_image)
    RecyclerView mRvListImageProduct;

    @BindView(R.id.scrollview_content)
    NestedScrollView mNestedScrollViewContent;

    @BindView(R.id.rating_product)
    SimpleRatingBar mSimpleRatingBarProduct;

    @BindView(R.id.cv_image_product) CardView mCVImgProduct;

    @BindView(R.id.et_comment) BaseEditText mEtComment;

    @BindView(R.id.tv_null) BaseTextView mTvNull;
    @BindView(R.id.rl_info_product) RelativeLayout rlInfoProduct;

    /**
     * Thumbnail adapter over mImageProductModels; each change to that list below is followed by
     * notifyDataSetChanged on it.
     */
    private RvImageProductAdapter mRvImageProductAdapter;
    private RvCommentAdapter mRvCommentAdapter;
    /**
     * Rebuilt by each setupUltraPagerImageProduct call from a fresh copy of the image list, so the
     * pager reflects the list only after that call.
     */
    private PagerAdapter adapter;
    /**
     * For any user type other than 0, the setup methods put an entry with id -1 and an empty URL
     * at index 0 ahead of the real images. Pager positions and the delete size check both allow
     * for it.
     */
    private ArrayList<ImageProductModel> mImageProductModels = new ArrayList<>();
    private ArrayList<CommentModel> mCommentModelArrayList = new ArrayList<>();
    /**
     * Read from the intent; stays empty when the activity starts without extras.
     */
    private String barcode = "";
    private static final String KEY_BARCODE = "KEY_BARCODE";
    private static final String KEY_SAVE_HISTORY = "KEY_SAVE_HISTORY";
    private static final String KEY_SCAN_TIME = "KEY_SCAN_TIME";
    private boolean isSaveToHistory = false;

    /**
     * The image returned by the picker, held until onResume reads its bytes; its name also ends
     * the storage path in uploadImage.
     */
    private Image imageUpload;
    /**
     * Empty until one of the two setup methods reads a GTIN from the response. Favorites and
     * history are skipped while it is empty, but comments and ratings still send it as it is.
     */
    private String gtin = "";
    /**
     * Mirrors whether gtin is in the stored favorites; set on each detail load and flipped on each
     * favorite tap.
     */
    private boolean statusFavorite;
    private String nameProduct = "";
    private String imgLink = "";
    /**
     * Scan time already formatted by initData; it is stored with history and favorite entries, not
     * the raw millisecond value.
     */
    private String time = "";
    private Disposable getPhotoDisposable;
    /**
     * Set by onActivityResult and cleared by onResume, so the upload starts once per pick and not
     * on every resume.
     */
    private boolean isBackFromPickPhoto = false;

    /**
     * Packs the barcode, scan time in milliseconds and the save-to-history flag under the private
     * keys that initData reads back.
     */
    public static Intent getStartIntent(Context context, String barcode, long scanTime, boolean isSaveHistory) {
        Intent intent = new Intent(context, DetailProductActivity.class);
        Bundle args = new Bundle();
        args.putString(KEY_BARCODE, barcode);
        args.putLong(KEY_SCAN_TIME, scanTime);
        args.putBoolean(KEY_SAVE_HISTORY, isSaveHistory);
        intent.putExtras(args);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_product;
    }

    @Override
    public int getToolbarId() {
        // Returning 0 means no toolbar view is given to the base class; the screen draws its own
        // title in mTvToolbarTitle.
        return 0;
    }

    @Override
    protected void initToolbar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Duration 0 moves the comment panel 250dp down at once, so it starts hidden.
        // showEnterComment slides it back to 0 and hideEnterComment returns it to 250dp.
        mRlEnterComment.animate().translationY(GUIUtilAndroid.getPixcelFromDip(this, 250)).setDuration(0);
        setupListComment();
        setupListImageProduct();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            barcode = extras.getString(KEY_BARCODE);
            isSaveToHistory = extras.getBoolean(KEY_SAVE_HISTORY);
            // The scan time is formatted once here with the app's scan date pattern, and the
            // stored string is reused by saveHistoryScan and the favorite entries.
            time = DateUtil.convertTime(extras.getLong(KEY_SCAN_TIME), AppConstants.DATE_SCAN);
        }

        // Storage is initialised once per process, before any upload from this screen can run.
        if (!AppFirebaseStorage.isInit()) {
            Log.e("iii", "init fire base storeage !!!");
            AppFirebaseStorage.init();
        }
    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {
        showLoading();
        new Repository().getInfoProductByBarcode(
                PreferenceManager.getInstances().getDeviceToken(),
                barcode, AppConstants.APP_LANGUAGE, new ApiCallBack() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        // On success the history entry is written only after setupDetailView. That
                        // order matters because saveHistoryScan needs gtin, nameProduct and
                        // imgLink from that setup. A success without an inner data object changes
                        // no view and shows no message.
                        if (response.isSuccess()) {
                            GetInfoProductByBarcode data = (GetInfoProductByBarcode)response.getData();
                            if (data != null) {
                                if (data.getData() != null) {
                                    setupDetailView(data.getData());
                                    if (isSaveToHistory) {
                                        saveHistoryScan();
                                    }
                                }
                            } else {
                                showErrorMessage(response.getMessage());
                            }
                        } else {
                            // Not found switches to the GTIN lookup. Any other failure hides the
                            // content and favorite icon and puts the server message in the
                            // empty-state text.
                            if (response.isNotFound()) {
                                //get detail product by gtin
                                getInfoDetailProduct();
                            } else {
                                mNestedScrollViewContent.setVisibility(View.GONE);
                                mTvNull.setVisibility(View.VISIBLE);
                                mIvFavorite.setVisibility(View.GONE);
                                mTvNull.setText(response.getMessage());
                                showErrorPopup();
                            }
                        }
                        // Runs on every outcome. On the not-found path the GTIN lookup has not
                        // answered yet, so gtin still holds its earlier value, which is empty on
                        // first load; the lookup loads the comments again once it sets gtin.
                        loadListComment();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBackFromPickPhoto) {
            isBackFromPickPhoto=false;
            if (imageUpload != null) {
                // Reads the picked file's bytes in an Observable composed with the app's scheduler
                // helper. The emitter sends one array and never completes, so the subscriber
                // disposes the subscription itself after the first value.
                getPhotoDisposable = Observable.create(emitter -> {
                    byte[] bytesFile = FileUtils.getContentFile(imageUpload);
                    emitter.onNext(bytesFile);
                }).compose(RxUtility.applyMainThreadSchedulers())
                        .subscribe(imageFile -> {
                            getPhotoDisposable.dispose();
                            // A null or zero-length array shows the image error toast and stops
                            // here. A read error reaches the same toast through
                            // checkFilesUpload(null).
                            if (checkFilesUpload((byte[]) imageFile)) {
                                uploadImage((byte[])imageFile);
                            }
                        }, error -> checkFilesUpload(null));
            } else {
                Log.e("iii", "imageUpload null !");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A read still running when the screen closes is dropped, so no upload starts after it.
        if (getPhotoDisposable != null) {
            getPhotoDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results are handled; other request codes go straight to the base class.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            imageUpload = ImagePicker.getFirstImageOrNull(data);
            isBackFromPickPhoto = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_back)
    protected void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_product_more)
    protected void onClickShowMoreProduct() {
        // The more and shorten icons swap visibility, so only one of them can be tapped at a time
        // while the description shows or hides.
        mIvProductMore.setVisibility(View.GONE);
        mIvProductShorten.setVisibility(View.VISIBLE);
        mTvDes.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_product_shorten)
    protected void onClickShortenProduct() {
        mIvProductMore.setVisibility(View.VISIBLE);
        mIvProductShorten.setVisibility(View.GONE);
        mTvDes.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_business_more)
    protected void onClickBusinessMore() {
        mIvBusinessMore.setVisibility(View.GONE);
        mIvBusinessShorten.setVisibility(View.VISIBLE);
        mRlDetailBusinessInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_business_shorten)
    protected void onClickBusinessShorten() {
        mIvBusinessMore.setVisibility(View.VISIBLE);
        mIvBusinessShorten.setVisibility(View.GONE);
        mRlDetailBusinessInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_favourite)
    protected void onFavoriteClick() {
        if (PreferenceManager.getInstances().getUserName() != null) {
            if (!CommonUtils.isNullOrEmpty(gtin)) {
                // The flag flips and the icon changes right away. Each stored entry is built from
                // the current name, image link and scan time.
                if (statusFavorite) {
                    statusFavorite = false;
                    removeProductFavorite(new ScanProductModel(gtin, nameProduct, imgLink, time));
                    mIvFavorite.setImageResource(R.drawable.ic_favourite);
                } else {
                    statusFavorite = true;
                    addProductFavorite(new ScanProductModel(gtin, nameProduct, imgLink, time));
                    mIvFavorite.setImageResource(R.drawable.ic_favorite_fill);
                }
            }
        } else {
            // Shows the message; its action callback opens SignInActivity.
            showErrorMessage("Hãy đăng nhập để sử dụng chức năng này!", new CommonCallBack() {
                @Override
                public void onAction(Object o) {
                    startActivity(SignInActivity.getStartIntent(DetailProductActivity.this));
                }
            });
        }
    }

    @OnClick(R.id.iv_close_comment)
    protected void onCloseComment() {
        hideEnterComment();
    }

    @OnClick(R.id.tv_enter_comment)
    protected void onEnterComment() {
        if (!CommonUtils.isNullOrEmpty(PreferenceManager.getInstances().getUserName())) {
            showEnterComment();
        } else {
            showErrorMessage("Hãy đăng nhập để sử dụng chức năng này!", new CommonCallBack() {
                @Override
                public void onAction(Object o) {
                    startActivity(SignInActivity.getStartIntent(DetailProductActivity.this));
                }
            });
        }
    }

    @OnClick(R.id.btn_enter_comment)
    protected void onComment() {
        // Needs both text and a rating above 0, otherwise it shows the validation message. The
        // rating is cast to int, so 3.5 stars is sent as "3".
        if (!CommonUtils.isNullOrEmpty(mEtComment.getText().toString()) && mSimpleRatingBar.getRating() > 0) {
            showLoading();
            new Repository().rate(
                    PreferenceManager.getInstances().getDeviceToken(),
                    gtin, mEtComment.getText().toString(),
                    String.valueOf((int)mSimpleRatingBar.getRating()), new ApiCallBack() {
                        @Override
                        public void onComplete(ApiResponse response) {
                            hideLoading();
                            // On success the comments are reloaded and the panel hidden.
                            // hideEnterComment also clears the text and resets the rating to 0.
                            if (response.isSuccess()) {
                                loadListComment();
                                hideEnterComment();
                            } else {
                                showErrorMessage(response.getMessage());
                            }
                        }
                    });
        } else {
            showErrorMessage("Vui lòng điền đánh giá cho sản phẩm !");
        }
    }

    private void saveHistoryScan() {
        // Copies the stored history, appends one entry and writes the whole list back. There is no
        // duplicate check, so scanning the same product twice stores two entries. Of the shown
        // methods, only the barcode success path calls this.
        if (!CommonUtils.isNullOrEmpty(gtin)) {
            ArrayList<ScanProductModel> listHistory = new ArrayList<>();
            if (PreferenceManager.getInstances().getListScanProduct() != null) {
                listHistory.addAll(PreferenceManager.getInstances().getListScanProduct());
            }
            listHistory.add(new ScanProductModel(gtin, nameProduct, imgLink, time));
            PreferenceManager.getInstances().setListScanProduct(listHistory);
        }
    }

    /**
     * The GTIN lookup sends a user name, password and CPC value with the language and the scanned
     * barcode.
     */
    private void getInfoDetailProduct() {
        String userName = "YOUR_API_USERNAME";
        String password = "YOUR_API_PASSWORD";
        String CPC = "YOUR_CPC_KEY";
        new Repository().getInfoProductByGtin(userName, password, CPC, AppConstants.APP_LANGUAGE, barcode, new ApiCallBack() {
            @Override
            public void onComplete(ApiResponse response) {
                Log.e("iii", "" + response);
                // The body is parsed from the raw response with Gson, and it counts as found only
                // when data is present and the response code is 1. Then gtin is set and the
                // comments are loaded again for it; anything else shows the not-found popup.
                GetInfoProductByGtin data = new Gson().fromJson(response.getRawData(), GetInfoProductByGtin.class);
                if (data != null && data.getData() != null && data.getResponseCode() == 1) {
                    setupDetailViewByGtin(data.getData());
                    loadListComment();
                } else {
                    showErrorPopup();
                }
            }
        });
    }

    /**
     * Each field comes wrapped in an object read through getValue. A null wrapper leaves that view
     * as the layout set it.
     */
    private void setupDetailViewByGtin(GetInfoProductByGtin.Data data) {
        if (data.getProductName() != null) {
            mTvNameProduct.setText(data.getProductName().getValue());
            nameProduct = data.getProductName().getValue();
        }

        // This source gives at most one image URL, so the list gets that one entry with id 1,
        // after the leading placeholder for non-zero user types.
        if (data.getProductImageURL() != null) {
            mCVImgProduct.setVisibility(View.GONE);
            ultraViewPager.setVisibility(View.VISIBLE);
            imgLink = data.getProductImageURL().getValue();
            mImageProductModels.clear();

            if (PreferenceManager.getInstances().getUserType() != 0) {
                mImageProductModels.add(new ImageProductModel(-1, "", 1));
                mRvImageProductAdapter.setShowDelete(true);
            } else {
                mRvImageProductAdapter.setShowDelete(false);
            }

            mImageProductModels.add(new ImageProductModel(1, data.getProductImageURL().getValue(), 0));

            mRvImageProductAdapter.notifyDataSetChanged();
            setupUltraPagerImageProduct();
        } else {
            // Without an image the placeholder is still added for non-zero user types, so they can
            // upload one, and the static image card is shown instead of the pager.
            if (PreferenceManager.getInstances().getUserType() != 0) {
                mImageProductModels.add(new ImageProductModel(-1, "", 1));
                mRvImageProductAdapter.setShowDelete(true);
                mRvImageProductAdapter.notifyDataSetChanged();
            }
            mCVImgProduct.setVisibility(View.VISIBLE);
            ultraViewPager.setVisibility(View.GONE);
        }
        if (data.getGtin() != null) {
            mTvCode.setText(data.getGtin().getValue());
            mTvToolbarTitle.setText(data.getGtin().getValue());
            gtin = data.getGtin().getValue();

            statusFavorite = isFavoriteProduct(gtin);
            if (statusFavorite) {
                mIvFavorite.setImageResource(R.drawable.ic_favorite_fill);
            } else {
                mIvFavorite.setImageResource(R.drawable.ic_favourite);
            }
        }
        if (data.getBrandName() != null) {
            mTvBrand.setText(data.getBrandName().getValue());
        }
        if (data.getProductDescription() != null) {
            mTvDes.setText(data.getProductDescription().getValue());
        }

        // Results from this lookup always get the same fixed red banner text with the description
        // hidden, whatever the company data holds.
        mTvVerifyProduct.setText("Thông tin do tổ chức sử dụng mã số mã vạch tự kê khai");
        mTvVerifyProductDes.setVisibility(View.GONE);
        mRlVerify.setBackgroundColor(getResources().getColor(R.color.md_red_500));

        if (data.getCompanyName() != null) {
            mTvOwner.setText(data.getCompanyName().getValue());
        }
        if (data.getManufacturerGLN() != null) {
            mTvLocation.setText(data.getManufacturerGLN().getValue());
        }
        if (data.getManufacturerPartyName() != null) {
            mTvBusinessInfo.setText(data.getManufacturerPartyName().getValue());
        }
        if (data.getBizLicenseNo() != null) {
            mTvTax.setText(data.getBizLicenseNo().getValue());
        }
        if (data.getAddress() != null) {
            mTvBusinessAddress.setText(data.getAddress().getValue());
        }
        if (data.getPhone() != null) {
            mTvBusinessPhone.setText(data.getPhone().getValue());
        }
        if (data.getFax() != null) {
            mTvBusinessFax.setText(data.getFax().getValue());
        }
        if (data.getEmail() != null) {
            mTvBusinessEmail.setText(data.getEmail().getValue());
        }
        if (data.getWebsite() != null) {
            mTvBusinessWeb.setText(data.getWebsite().getValue());
        }
    }

    private void setupDetailView(GetInfoProductByBarcode.Data data) {
        // A value of 1 shows the product info block and any other value hides it; null leaves the
        // block as it was.
        if (data.getIsGtinGlnCode() != null) {
            if (data.getIsGtinGlnCode() == 1) {
                rlInfoProduct.setVisibility(View.VISIBLE);
            } else {
                rlInfoProduct.setVisibility(View.GONE);
            }
        }

        if (data.getItem() == null) {
            return;
        }
        GetInfoProductByBarcode.Item item = data.getItem();

        if (item != null) {

            if (!CommonUtils.isNullOrEmpty(item.getName())) {
                mTvNameProduct.setText(item.getName());
                nameProduct = item.getName();
            }

            // The first image's URL becomes imgLink for history and favorites. Every image is
            // listed with its server id, which onDelete later sends back.
            if (item.getImages() != null && item.getImages().size() > 0) {
                mCVImgProduct.setVisibility(View.GONE);
                ultraViewPager.setVisibility(View.VISIBLE);
                imgLink = item.getImages().get(0).getUrl();

                mImageProductModels.clear();
                if (PreferenceManager.getInstances().getUserType() != 0) {
                    mImageProductModels.add(new ImageProductModel(-1, "", 1));
                    mRvImageProductAdapter.setShowDelete(true);
                } else {
                    mRvImageProductAdapter.setShowDelete(false);
                }

                for (int i = 0; i < item.getImages().size(); i++) {
                    mImageProductModels.add(new ImageProductModel(item.getImages().get(i).getId(),
                                                                  item.getImages().get(i).getUrl(), 0));
                }

                mRvImageProductAdapter.notifyDataSetChanged();
                setupUltraPagerImageProduct();
            } else {
                if (PreferenceManager.getInstances().getUserType() != 0) {
                    mImageProductModels.add(new ImageProductModel(-1, "", 1));
                    mRvImageProductAdapter.setShowDelete(true);
                    mRvImageProductAdapter.notifyDataSetChanged();
                }
                mCVImgProduct.setVisibility(View.VISIBLE);
                ultraViewPager.setVisibility(View.GONE);
            }

            // Sets gtin from the item; an empty GTIN leaves the previous value and the favorite
            // icon as they were.
            if (!CommonUtils.isNullOrEmpty(item.getGtin())) {
                mTvCode.setText(item.getGtin());
                mTvToolbarTitle.setText(item.getGtin());
                gtin = item.getGtin();

                statusFavorite = isFavoriteProduct(gtin);
                if (statusFavorite) {
                    mIvFavorite.setImageResource(R.drawable.ic_favorite_fill);
                } else {
                    mIvFavorite.setImageResource(R.drawable.ic_favourite);
                }
            }

            if (!CommonUtils.isNullOrEmpty(item.getBrandName())) {
                mTvBrand.setText(item.getBrandName());
            }

            if (!CommonUtils.isNullOrEmpty(item.getDescription())) {
                mTvDes.setText(item.getDescription());
            }

            if (data.getCompany() != null) {
                GetInfoProductByBarcode.Company company = data.getCompany();

                // A non-empty company message wins. Its colors come as hex without "#", so a value
                // like "FF0000" becomes "#FF0000" for Color.parseColor, which throws
                // IllegalArgumentException on a value it cannot parse.
                if (company.getMsg() != null && company.getMsg().length() > 0) {
                    mTvVerifyProduct.setText(company.getMsg());
                    mTvVerifyProduct.setTextColor(Color.parseColor("#" + company.getColorText()));
                    mTvVerifyProductDes.setVisibility(View.GONE);
                    mRlVerify.setBackgroundColor(Color.parseColor("#" + company.getColor()));
                } else {
                    // With no message, hasDebt false gives the self-declared banner. True or null
                    // gives the warning title with the debt description shown, both on red.
                    if (company.getHasDebt() != null) {
                        if (!company.getHasDebt()) {
                            mTvVerifyProduct.setText("Thông tin do tổ chức sử dụng mã số mã vạch tự kê khai");
                            mTvVerifyProductDes.setVisibility(View.GONE);
                            mRlVerify.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                        } else {
                            if (company.getHasDebt()) {
                                mTvVerifyProduct.setText("Cảnh báo");
                                mRlVerify.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                                mTvVerifyProductDes.setVisibility(View.VISIBLE);
                                mTvVerifyProductDes.setText("Doanh nghiệp chưa hoàn thành nghĩa vụ đóng phí cho nhà nước");
                            }
                        }
                    } else {
                        mTvVerifyProduct.setText("Cảnh báo");
                        mRlVerify.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                        mTvVerifyProductDes.setVisibility(View.VISIBLE);
                        mTvVerifyProductDes.setText("Doanh nghiệp chưa hoàn thành nghĩa vụ đóng phí cho nhà nước");
                    }
                }

                // Company fields are written only when non-empty, so missing values keep whatever
                // the layout or an earlier load set.
                if (!CommonUtils.isNullOrEmpty(company.getBrandOwner())) {
                    mTvOwner.setText(company.getBrandOwner());
                }

                if (!CommonUtils.isNullOrEmpty(company.getLocation())) {
                    mTvLocation.setText(company.getLocation());
                }

                if (!CommonUtils.isNullOrEmpty(company.getInfo())) {
                    mTvBusinessInfo.setText(company.getInfo());
                }

                if (!CommonUtils.isNullOrEmpty(company.getTaxCode())) {
                    mTvTax.setText(company.getTaxCode());
                }

                if (!CommonUtils.isNullOrEmpty(company.getAddress())) {
                    mTvBusinessAddress.setText(company.getAddress());
                }

                if (!CommonUtils.isNullOrEmpty(company.getPhone())) {
                    mTvBusinessPhone.setText(company.getPhone());
                }

                if (!CommonUtils.isNullOrEmpty(company.getFax())) {
                    mTvBusinessFax.setText(company.getFax());
                }

                if (!CommonUtils.isNullOrEmpty(company.getEmail())) {
                    mTvBusinessEmail.setText(company.getEmail());
                }

                if (!CommonUtils.isNullOrEmpty(company.getWebsite())) {
                    mTvBusinessWeb.setText(company.getWebsite());
                }
            }
        }
    }

    public void showEnterComment() {
        // The mask appears at once while the panel slides up over 300 ms.
        mViewMask.setVisibility(View.VISIBLE);
        mRlEnterComment.animate()
                .translationY(0)
                .setDuration(300);
    }

    public void hideEnterComment() {
        // The keyboard is hidden before the panel slides away, and the text and rating are reset
        // so the next opening starts empty.
        SoftKeyboardUtil.hideSoftKeyBoard(this);
        mViewMask.setVisibility(View.GONE);
        mEtComment.setText("");
        mSimpleRatingBar.setRating(0);
        mRlEnterComment.animate()
                .translationY(GUIUtilAndroid.getPixcelFromDip(this, 250))
                .setDuration(300);

    }

    private void loadListComment() {
        // Shows loading itself and hides it on any response, which also ends the loading started
        // in onCreateFinish.
        showLoading();
        new Repository().getComment(
                PreferenceManager.getInstances().getDeviceToken(),
                gtin, new ApiCallBack() {
                    @Override
                    public void onComplete(ApiResponse response) {
                        hideLoading();
                        if (response.isSuccess()) {
                            GetRateResponse data = (GetRateResponse)response.getData();
                            if (data != null && data.getData() != null) {
                                GetRateResponse.RateGtin rateGtin = data.getData().getRateGtin();
                                // The total is shown in parentheses, e.g. 12 ratings gives "
                                // (12)", and the average sets the product rating bar.
                                mTvTotalComment.setText(" (" + rateGtin.getTotalRate() + ")");
                                mSimpleRatingBarProduct.setRating(rateGtin.getAvgRate());

                                // The comment list is replaced only when the server returns at
                                // least one entry, so an empty answer keeps the comments already
                                // shown.
                                if (rateGtin.getRateByGtinList() != null && rateGtin.getRateByGtinList().size() > 0) {
                                    mCommentModelArrayList.clear();
                                    for (int i = 0; i < rateGtin.getRateByGtinList().size(); i++) {
                                        GetRateResponse.RateByGtin item = rateGtin.getRateByGtinList().get(i);
                                        mCommentModelArrayList.add(new CommentModel(item.getId(), item.getUserId().getName(),
                                                item.getUserId().getAvatar(), item.getComment(), item.getRate(), item.getCreatedAt()));
                                    }
                                    mRvCommentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // Not found means the product has no ratings yet and stays silent;
                            // other failures show the server message.
                            if (!response.isNotFound()) {
                                showErrorMessage(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Builds the horizontal thumbnail strip and wires its tap, delete and add callbacks to the
     * pager, the server and the picker.
     */
    private void setupListImageProduct() {
        mRvImageProductAdapter = new RvImageProductAdapter(mImageProductModels, this);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvListImageProduct.setLayoutManager(layoutManager);
        mRvListImageProduct.setAdapter(mRvImageProductAdapter);
        mRvImageProductAdapter.setIRvImageProductAdapterListener(new RvImageProductAdapter.IRvImageProductAdapterListener() {
            @Override
            public void onClick(ImageProductModel imageProductModel) {
                // Finds the tapped entry by id. For user type 1 the pager list skips the
                // placeholder, so list index 2 becomes pager page 1; other types use the index as
                // it is.
                for (int i = 0; i < mImageProductModels.size(); i++) {
                    if (imageProductModel.getId() == mImageProductModels.get(i).getId()) {
                        if (PreferenceManager.getInstances().getUserType() == 1) {
                            ultraViewPager.setCurrentItem(i - 1);
                        } else {
                            ultraViewPager.setCurrentItem(i);
                        }
                    }
                }
            }

            @Override
            public void onDelete(ImageProductModel imageProductModel) {
                // Asks for confirmation first. The server delete uses the image's server id and
                // the current gtin.
                showDialogConfirm("Thông báo", "Bạn có muốn xóa ảnh sản phẩm này ?", "Đồng ý", "Hủy", new CommonCallBack() {
                    @Override
                    public void onAction(Object data) {
                        showLoading();
                        new Repository().deleteImageProduct(imageProductModel.getId(), gtin, new ApiCallBack() {
                            @Override
                            public void onComplete(ApiResponse response) {
                                hideLoading();
                                if (response.isSuccess()) {
                                    DeleteImageResponse deleteImageResponse = (DeleteImageResponse)response.getData();
                                    if (deleteImageResponse != null) {
                                        // The server's reply message is shown as a popup, and the
                                        // first entry with the same id is then removed from the
                                        // list.
                                        showErrorMessage(deleteImageResponse.getMsg());

                                        for (int i = 0; i < mImageProductModels.size(); i++) {
                                            if (imageProductModel.getId() == mImageProductModels.get(i).getId()) {
                                                mImageProductModels.remove(i);
                                                break;
                                            }
                                        }

                                        mRvImageProductAdapter.notifyDataSetChanged();
                                        // The pager stays only while the list holds more than
                                        // defaultPos entries; for user type 1 that means the
                                        // placeholder plus at least one image, otherwise the
                                        // static image card is shown.
                                        int defaultPos = 0;
                                        if (PreferenceManager.getInstances().getUserType() == 1) {
                                            defaultPos = 1;
                                        }

                                        if (mImageProductModels.size() > defaultPos) {
                                            setupUltraPagerImageProduct();
                                        } else {
                                            ultraViewPager.setVisibility(View.GONE);
                                            mCVImgProduct.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    showErrorMessage(response.getMessage());
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onAddImage() {
                ImagePicker.create(DetailProductActivity.this)
                        .limit(1).start();
            }
        });
    }

    private void setupListComment() {
        mRvCommentAdapter = new RvCommentAdapter(mCommentModelArrayList, this);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        mRvComment.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the comment list scrolls with the outer
        // NestedScrollView and not on its own.
        mRvComment.setNestedScrollingEnabled(false);
        mRvComment.setAdapter(mRvCommentAdapter);
    }

    /**
     * A linear scan comparing stored GTINs with equals; a null or empty stored list gives false.
     */
    private boolean isFavoriteProduct(String productGtin) {
        if (PreferenceManager.getInstances().getListFavoriteProduct() != null
                && PreferenceManager.getInstances().getListFavoriteProduct().size() != 0) {
            ArrayList<ScanProductModel> listFavoriteProduct = PreferenceManager.getInstances().getListFavoriteProduct();
            for (int i = 0; i < listFavoriteProduct.size(); i++) {
                if (listFavoriteProduct.get(i).getGtin().equals(productGtin)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Removes the first stored entry with the same GTIN and writes the list back. Nothing is
     * written when the stored list is null or empty.
     */
    private void removeProductFavorite(ScanProductModel scanProductModel) {
        if (PreferenceManager.getInstances().getListFavoriteProduct() != null
                && PreferenceManager.getInstances().getListFavoriteProduct().size() != 0) {
            ArrayList<ScanProductModel> listFavoriteProduct = PreferenceManager.getInstances().getListFavoriteProduct();
            for (int i = 0; i < listFavoriteProduct.size(); i++) {
                if (listFavoriteProduct.get(i).getGtin().equals(scanProductModel.getGtin())) {
                    listFavoriteProduct.remove(i);
                    break;
                }
            }
            PreferenceManager.getInstances().setListFavoriteProduct(listFavoriteProduct);
        }
    }

    /**
     * Copies the stored list and appends the entry only when its GTIN is not already there, so
     * repeated adds keep one entry per GTIN. The list is written back even when nothing was added.
     */
    private void addProductFavorite(ScanProductModel scanProductModel) {
        ArrayList<ScanProductModel> listFavoriteProduct = new ArrayList<>();
        if (PreferenceManager.getInstances().getListFavoriteProduct() != null
                && PreferenceManager.getInstances().getListFavoriteProduct().size() != 0) {
            listFavoriteProduct.addAll(PreferenceManager.getInstances().getListFavoriteProduct());
        }
        if (!isFavoriteProduct(scanProductModel.getGtin())) {
            listFavoriteProduct.add(scanProductModel);
        }
        PreferenceManager.getInstances().setListFavoriteProduct(listFavoriteProduct);
    }

    private void uploadImage(byte[] file) {
        // Loading stays on through the storage upload and the server save, and ends in
        // uploadStringImage's callback or on upload failure.
        showLoading();
        // The object path is the folder, the GTIN and the file name, e.g. "photo.jpg" becomes
        // "/image/product/8930000000012/photo.jpg", so products don't overwrite each other's files.
        AppFirebaseStorage.uploadFile(getFolderUpload() + "/" + gtin + "/" + imageUpload.getName(), file, new CommonCallBack() {
            @Override
            public void onAction(Object data) {
                // A null result means the storage upload failed. Otherwise the result is taken as
                // the link string registered with the server next.
                if (data == null) {
                    hideLoading();
                    Toast.makeText(DetailProductActivity.this, "Upload fail", Toast.LENGTH_LONG).show();
                } else {
                    uploadStringImage((String)data);
                }
            }
        });
    }

    private String getFolderUpload() {
        return "/image/product";
    }

    /**
     * Accepts only a non-null, non-empty byte array; anything else shows the image error toast and
     * returns false.
     */
    private boolean checkFilesUpload(byte[] imageFile) {
        if (imageFile != null && imageFile.length != 0) {
            return true;
        } else {
            Toast.makeText(this, getResources().getString(R.string.msg_image_error), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Registers the uploaded link for the current gtin. The server's returned id and URL are
     * appended as a new list entry, and the pager is rebuilt and shown in place of the static
     * card.
     */
    private void uploadStringImage(String imageLink) {
        new Repository().saveImageProduct(imageLink, gtin, new ApiCallBack() {
            @Override
            public void onComplete(ApiResponse response) {
                hideLoading();
                if (response.isSuccess()) {
                    SaveImageResponse saveImageResponse = (SaveImageResponse)response.getData();

                    if (saveImageResponse != null && saveImageResponse.getImage() != null) {
                        ImageProductModel imageProductModel = new ImageProductModel(saveImageResponse.getImage().getId(),
                                saveImageResponse.getImage().getUrl(), 0);

                        mImageProductModels.add(imageProductModel);

                        mRvImageProductAdapter.notifyDataSetChanged();
                        setupUltraPagerImageProduct();

                        if (mImageProductModels.size() > 0) {
                            ultraViewPager.setVisibility(View.VISIBLE);
                            mCVImgProduct.setVisibility(View.GONE);
                        }

                    } else {
                        showErrorMessage(response.getMessage());
                    }
                } else {
                    showErrorMessage(response.getMessage());
                }
            }
        });
    }

    private void setupUltraPagerImageProduct() {
        // The pager gets its own copy of the images. For user type 1 it starts at index 1 to skip
        // the placeholder, so the pager and list indexes differ by one.
        ArrayList<ImageProductModel> imageProductModels = new ArrayList<>();
        if (PreferenceManager.getInstances().getUserType() == 1) {
            for (int i = 1; i < mImageProductModels.size(); i++) {
                imageProductModels.add(mImageProductModels.get(i));
            }
        } else {
            imageProductModels.addAll(mImageProductModels);
        }
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapter = new UltraPagerImageProductAdapter(imageProductModels, this);
        ultraViewPager.setAdapter(adapter);
        // Infinite loop needs more than one real image. With user type 1 a list of 3 (placeholder
        // and two images) is above 2 and loops, while 2 does not; with type 0 a list of 2 is above
        // 1 and loops.
        if (mImageProductModels.size() > PreferenceManager.getInstances().getUserType() + 1) {
            ultraViewPager.setInfiniteLoop(true);
        } else {
            ultraViewPager.setInfiniteLoop(false);
        }
    }

    private void showErrorPopup() {
        // The message ends with the scanned barcode, not the GTIN, since the GTIN may never have
        // been found.
        showErrorMessage("Không tìm thấy thông tin với mã " + barcode);
    }
}
