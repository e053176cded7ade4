/*
 * Builds the home screen from one network fetch: a collapsing app bar whose title shows only when
 * collapsed, an auto-scrolling banner pager, and lists of enterprises, products and news. Once the
 * view exists, getInfoHome empties the four lists held by the fragment, requests the home payload
 * through Repository, refills the lists and then sets up each display. Each setup method creates
 * its adapter over the shared list on its first call and afterwards only notifies it, so the same
 * list objects are reused across fetches. Taps on product or news items, and on tvProductMore and
 * tvNewsMore, open detail or list activities.
 */
package com.fensavio.scanandcheck.main.home;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseFragment;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.ui.AppBarStateChangeListener;
import com.fensavio.scanandcheck.main.home.adapter.EnterpriseAdapter;
import com.fensavio.scanandcheck.main.home.adapter.NewsAdapter;
import com.fensavio.scanandcheck.main.home.adapter.ProductAdapter;
import com.fensavio.scanandcheck.main.home.adapter.UltraPagerAdapter;
import com.fensavio.scanandcheck.main.home.model.HomeResponse;
import com.fensavio.scanandcheck.main.news.DetailNewsActivity;
import com.fensavio.scanandcheck.main.news.listNews.ListNewsActivity;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;
import com.fensavio.scanandcheck.main.product.listproduct.ListProductActivity;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private AppBarLayout mAppBarLayout;
    private BaseTextView mTitleToolbar;
    private UltraViewPager ultraViewPager;
    private RecyclerView rvEnterprise, rvProduct, rvNews;
    private TextView tvProductMore, tvNewsMore;

    private EnterpriseAdapter enterpriseAdapter;
    private ProductAdapter productAdapter;
    private NewsAdapter newsAdapter;

    /**
     * The fragment owns these four lists and passes them by reference to the adapters and the
     * pager; getInfoHome clears and refills them in place, so an adapter built earlier sees the
     * new data without being recreated.
     */
    private List<HomeResponse.Body.Home.Enterprise> listEnterprise = new ArrayList<>();
    private List<HomeResponse.Body.Home.Slide> listBanner = new ArrayList<>();
    private List<HomeResponse.Body.Home.ListItem> listProduct = new ArrayList<>();
    private List<HomeResponse.Body.Home.News> listNews = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        mAppBarLayout = view.findViewById(R.id.app_bar);
        mTitleToolbar = view.findViewById(R.id.tv_home_title);
        rvEnterprise = view.findViewById(R.id.rv_enterprise);
        ultraViewPager = view.findViewById(R.id.ultra_viewpager);
        rvProduct = view.findViewById(R.id.rv_product);
        rvNews = view.findViewById(R.id.rv_news);
        tvProductMore = view.findViewById(R.id.tv_product_more);
        tvProductMore.setOnClickListener(this);
        tvNewsMore = view.findViewById(R.id.tv_news_more);
        tvNewsMore.setOnClickListener(this);
        // The banner height follows the screen width at a 375:207 ratio. For a 1080-pixel-wide
        // screen, 1080 * 207 / 375 = 596 after integer division.
        int height = GUIUtilAndroid.getScreenSize(mContainerActivity).x * 207 / 375;
        GUIUtilAndroid.setHeight(mContainerActivity, ultraViewPager, height);
        String txtMore = "Xem th\u00eam";
        Spannable spannable = new SpannableString(txtMore);
        // One underline span covers the whole text, and that same spannable is set on both
        // tvProductMore and tvNewsMore.
        spannable.setSpan(new UnderlineSpan(), 0, txtMore.length(), 0);
        tvProductMore.setText(spannable);
        tvNewsMore.setText(spannable);
        // The toolbar title is shown only in the COLLAPSED state; every other state sets it to
        // GONE, not INVISIBLE.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (State.COLLAPSED == state) {
                    mTitleToolbar.setVisibility(View.VISIBLE);
                } else {
                    mTitleToolbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewCreatedFinish() {
        // The load starts here rather than in initData, so the views found in initView are already
        // bound when the callback fills them.
        getInfoHome();
    }

    private void getInfoHome() {
        mContainerActivity.showLoading();
        // The lists are cleared before each request, so repeated calls do not append a second copy
        // of each section.
        listBanner.clear();
        listEnterprise.clear();
        listProduct.clear();
        listNews.clear();
        Repository repository = new Repository();
        repository.getInfoHome(new ApiCallBack() {
            @Override
            public void onComplete(ApiResponse apiResponse) {
                // The loading indicator is hidden on success and on failure. A success whose
                // response, body or home is null fills nothing, sets up nothing and shows no
                // error.
                mContainerActivity.hideLoading();
                if (apiResponse.isSuccess()) {
                    HomeResponse response = (HomeResponse) apiResponse.getData();
                    if (response != null && response.getBody() != null && response.getBody().getHome() != null) {
                        listBanner.addAll(response.getBody().getHome().getSlide());
                        listEnterprise.addAll(response.getBody().getHome().getEnterprise());
                        listProduct.addAll(response.getBody().getHome().getListItems());
                        listNews.addAll(response.getBody().getHome().getNews());
                        // The setup calls run only after all four lists have been filled from the
                        // same response.
                        setupBanner();
                        setupEnterprise();
                        setupProduct();
                        setupNews();
                    }
                } else {
                    mContainerActivity.showErrorMessage(apiResponse.getMessage());
                }
            }
        });
    }

    private void setupBanner() {
        ArrayList<String> arrFileUrl = new ArrayList<>();
        ArrayList<String> arrTitle = new ArrayList<>();
        // Image URLs are taken from each slide's link in response order; the three captions below
        // are fixed strings and do not come from the response.
        for (int i = 0; i < listBanner.size(); i++) {
            arrFileUrl.add(listBanner.get(i).getLink());
        }
        arrTitle.add("Ch\u00e0o m\u1eebng t\u1edbi GS1 Vi\u1ec7t Nam \nNg\u00f4n ng\u1eef Th\u01b0\u01a1ng m\u1ea1i To\u00e0n c\u1ea7u");
        arrTitle.add("V\u1edbi \u1ee8ng d\u1ee5ng Scan and Check - Truy v\u1ea5n th\u00f4ng tin s\u1ea3n ph\u1ea9m, doanh nghi\u1ec7p m\u1ed9t c\u00e1ch d\u1ec5 d\u00e0ng");
        arrTitle.add("Mua s\u1eafm d\u1ec5 d\u00e0ng h\u01a1n - Cu\u1ed9c s\u1ed1ng t\u01b0\u01a1i \u0111\u1eb9p h\u01a1n");
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        UltraPagerAdapter pagerAdapter = new UltraPagerAdapter(false, arrFileUrl, arrTitle, mContainerActivity);
        ultraViewPager.setAdapter(pagerAdapter);
        ultraViewPager.initIndicator();
        // The indicator uses a red dot for the focused page, grey for the others, and a radius of
        // 5 dp converted to pixels for the current display density.
        ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(ResourcesCompat.getColor(mContainerActivity.getResources(), R.color.md_red_400, null))
                .setNormalColor(ResourcesCompat.getColor(mContainerActivity.getResources(), R.color.md_grey_400, null))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        mContainerActivity.getResources().getDisplayMetrics()));
        ultraViewPager.getIndicator().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ultraViewPager.getIndicator().setMargin(0, 0, 0, 16);
        // build() is called after orientation, colours, radius, gravity and margin are set;
        // infinite looping and a 2000 ms auto-scroll interval are applied afterwards.
        ultraViewPager.getIndicator().build();
        ultraViewPager.setInfiniteLoop(true);
        ultraViewPager.setAutoScroll(2000);
    }

    private void setupEnterprise() {
        // The first call builds a six-column grid. Later calls only refresh the existing adapter,
        // because listEnterprise is the same object that was refilled in place.
        if (enterpriseAdapter == null) {
            enterpriseAdapter = new EnterpriseAdapter(listEnterprise, mContainerActivity);
            GridLayoutManager layoutManager = new GridLayoutManager(mContainerActivity, 6);
            rvEnterprise.setLayoutManager(layoutManager);
            // With nested scrolling disabled, the grid moves with its enclosing scrolling parent
            // instead of scrolling on its own.
            rvEnterprise.setNestedScrollingEnabled(false);
            rvEnterprise.setItemAnimator(new DefaultItemAnimator());
            rvEnterprise.setAdapter(enterpriseAdapter);
        } else {
            enterpriseAdapter.notifyDataSetChanged();
        }
    }

    private void setupProduct() {
        if (productAdapter == null) {
            productAdapter = new ProductAdapter(listProduct, mContainerActivity);
            // Products use a two-column grid and follow the same create-once, notify-later pattern
            // as the enterprise grid.
            GridLayoutManager layoutManager = new GridLayoutManager(mContainerActivity, 2);
            rvProduct.setLayoutManager(layoutManager);
            rvProduct.setNestedScrollingEnabled(false);
            rvProduct.setItemAnimator(new DefaultItemAnimator());
            rvProduct.setAdapter(productAdapter);
            productAdapter.setItemClickListener(new ProductAdapter.ItemClickListener() {
                @Override
                public void onClick(HomeResponse.Body.Home.ListItem productInfo) {
                    // A product tap opens the detail screen by GTIN and passes 0 and false.
                    // MainActivity's typed-barcode path passes the current time and true instead.
                    startActivity(DetailProductActivity.getStartIntent(mContainerActivity,
                            productInfo.getGtin(), 0, false));
                }
            });
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    private void setupNews() {
        if (newsAdapter == null) {
            newsAdapter = new NewsAdapter(listNews, mContainerActivity);
            // News scrolls horizontally in a single row. Unlike the two grids, nested scrolling is
            // left enabled here.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContainerActivity, LinearLayoutManager.HORIZONTAL, false);
            rvNews.setLayoutManager(layoutManager);
            rvNews.setItemAnimator(new DefaultItemAnimator());
            rvNews.setAdapter(newsAdapter);
            newsAdapter.setItemClickListener(new NewsAdapter.ItemClickListener() {
                @Override
                public void onClick(HomeResponse.Body.Home.News newsInfo) {
                    // A news tap opens the detail screen with that item's link.
                    startActivity(DetailNewsActivity.getStartIntent(mContainerActivity, newsInfo.getLink()));
                }
            });
        } else {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the two fields; a click from any other view does
        // nothing.
        if (v == tvProductMore) {
            Intent intent = ListProductActivity.getStartIntent(mContainerActivity);
            startActivity(intent);
        } else if (v == tvNewsMore) {
            Intent intent = ListNewsActivity.getStartIntent(mContainerActivity);
            startActivity(intent);
        }
    }
}
