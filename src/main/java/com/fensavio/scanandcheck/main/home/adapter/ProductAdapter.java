package com.fensavio.scanandcheck.main.home.adapter;

import android.content.Context;

import com.fensavio.scanandcheck.main.home.model.HomeResponse;
import com.fensavio.scanandcheck.main.product.listproduct.ListProductAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The product list's grid cards over the home products. The list is read through a live view, so
 * the owner still refills it in place and notifies.
 */
public class ProductAdapter extends ListProductAdapter {

    public ProductAdapter(List<HomeResponse.Body.Home.ListItem> listProduct, Context context) {
        super(Collections.unmodifiableList(listProduct), context);
    }

    public void setItemClickListener(final ItemClickListener itemClickListener) {
        super.setItemClickListener(item -> itemClickListener.onClick((HomeResponse.Body.Home.ListItem) item));
    }

    public interface ItemClickListener {
        void onClick(HomeResponse.Body.Home.ListItem productInfo);
    }
}
