/*
 * Shows products in a two-column grid and opens the detail screen for a tapped one. Once the base
 * activity reports creation finished, it requests page 1 of size 300 from the repository. It then
 * copies the nested item list from a successful response into a field it shares with the adapter.
 * The adapter is built with the first data and only notified after that. The back icon in the
 * layout closes the screen.
 */
package com.fensavio.scanandcheck.main.product.listproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;
import com.fensavio.scanandcheck.main.product.model.ListProductResponse;

import java.util.ArrayList;
import java.util.List;

public class ListProductActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvProduct;
    private ImageView ivBack;
    private ListProductAdapter listProductAdapter;
    /**
     * The same list instance is handed to the adapter and refilled in place, so the adapter sees
     * new items without being replaced.
     */
    private List<ListProductResponse.Body.Homeitem.ListItem> listProduct = new ArrayList<>();

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ListProductActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_product;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvProduct = findViewById(R.id.rv_product);
        ivBack = findViewById(R.id.tool_bar_back);

        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {
        getListProduct();
    }

    private void getListProduct() {
        // Cleared before the request so a repeated call does not append a second copy of the
        // items.
        listProduct.clear();
        showLoading();
        new Repository().getListProduct(1, 300, new ApiCallBack() {
            @Override
            public void onComplete(ApiResponse response) {
                // Hidden before the result is checked, so the loading indicator goes away on both
                // success and failure.
                hideLoading();
                if (response.isSuccess()) {
                    ListProductResponse model = (ListProductResponse) response.getData();
                    // Each level of the nested body is checked; a missing or empty list leaves the
                    // grid as it was and shows no message.
                    if (model != null && model.getBody() != null && model.getBody().getHomeitem() != null
                            && model.getBody().getHomeitem().getListItem() != null
                            && model.getBody().getHomeitem().getListItem().size() > 0){
                        listProduct.addAll(model.getBody().getHomeitem().getListItem());
                        setupListProduct();
                    }
                } else {
                    // Only a failed response reaches this branch; an empty successful response
                    // stays silent.
                    showErrorMessage(response.getMessage());
                }
            }
        });
    }

    private void setupListProduct() {
        // On the first success this builds the adapter, a grid with span count 2, the animator and
        // the click handler. Later calls only notify, because the adapter already holds
        // listProduct.
        if (listProductAdapter == null) {
            listProductAdapter = new ListProductAdapter(listProduct, this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            rvProduct.setLayoutManager(layoutManager);
            rvProduct.setItemAnimator(new DefaultItemAnimator());
            rvProduct.setAdapter(listProductAdapter);
            listProductAdapter.setItemClickListener(new ListProductAdapter.ItemClickListener() {
                @Override
                public void onClick(ListProductResponse.Body.Homeitem.ListItem item) {
                    // Opens the detail screen with the item's gtin, a timestamp of 0 and false.
                    // ScanFragment passes the scan time and true instead.
                    startActivity(DetailProductActivity.getStartIntent(ListProductActivity.this, item.getGtin(), 0, false));
                }
            });
        } else {
            listProductAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so other views never reach this method.
        if (v == ivBack) {
            onBackPressed();
        }
    }
}
