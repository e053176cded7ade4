/*
 * Shows the stored favourite products as a list with the newest first, or a placeholder text when
 * there are none. initView binds the views through ButterKnife and attaches the adapter to the
 * shared mScanFavoriteModels list. onCreateFinish then refills that same list from
 * PreferenceManager and tells the adapter to redraw. onCreateFinish needs setupList to have run
 * first, because it uses mScanFavoriteAdapter. Tapping a row opens DetailProductActivity for that
 * product's gtin, and the toolbar back button acts like the system back.
 */
package com.fensavio.scanandcheck.main.favourite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseActivity;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;

import java.util.ArrayList;

public class FavoriteProductActivity extends BaseActivity {

    @BindView(R.id.rv_favorite)
    RecyclerView mRvFavorite;
    @BindView(R.id.tv_null)
    BaseTextView mTvNull;

    private FavoriteProductAdapter mScanFavoriteAdapter;
    /**
     * The adapter holds this same list, so it is filled in place with clear and add rather than
     * replaced; a new list object would leave the adapter showing the old one.
     */
    private ArrayList<ScanProductModel> mScanFavoriteModels = new ArrayList<>();

    /**
     * The intent carries no extras, because the screen reads all its data from PreferenceManager.
     */
    public static Intent getStartIntent(Context context){
        return new Intent(context, FavoriteProductActivity.class);
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite_product;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        // setupList must come after bind, since it sets the layout manager and adapter on
        // mRvFavorite, which bind has just assigned.
        setupList();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {
        // A null list and an empty list both take the else branch, which hides the list and shows
        // the placeholder.
        if (PreferenceManager.getInstances().getListFavoriteProduct() != null &&
                PreferenceManager.getInstances().getListFavoriteProduct().size() > 0) {
            mRvFavorite.setVisibility(View.VISIBLE);
            mTvNull.setVisibility(View.GONE);
            mScanFavoriteModels.clear();
            // Newest favourites first
            for (int i = PreferenceManager.getInstances().getListFavoriteProduct().size() - 1; i >= 0; i--) {
                mScanFavoriteModels.add(PreferenceManager.getInstances().getListFavoriteProduct().get(i));
            }
            // A full refresh is needed here because the list was changed directly, without any
            // per-item notifications.
            mScanFavoriteAdapter.notifyDataSetChanged();
        } else {
            mRvFavorite.setVisibility(View.GONE);
            mTvNull.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tool_bar_back)
    protected void onClickBack() {
        onBackPressed();
    }


    private void setupList(){
        mScanFavoriteAdapter = new FavoriteProductAdapter(mScanFavoriteModels, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvFavorite.setLayoutManager(layoutManager);
        mRvFavorite.setAdapter(mScanFavoriteAdapter);
        mScanFavoriteAdapter.setIFavoriteProductAdapterListener(new FavoriteProductAdapter.IFavoriteProductAdapterListener() {
            @Override
            public void onClick(ScanProductModel model) {
                // The gtin picks the product, and 0L and false fill the remaining
                // DetailProductActivity arguments, as the history screen also passes them.
                startActivity(DetailProductActivity.getStartIntent(FavoriteProductActivity.this, model.getGtin(), 0L, false));
            }
        });
    }
}
