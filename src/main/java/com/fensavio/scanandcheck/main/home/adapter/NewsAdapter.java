package com.fensavio.scanandcheck.main.home.adapter;

import android.content.Context;

import com.fensavio.scanandcheck.main.home.model.HomeResponse;
import com.fensavio.scanandcheck.main.news.listNews.RvListNewsAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The news list's rows over the home news. The list is read through a live view, so the owner
 * still refills it in place and notifies.
 */
public class NewsAdapter extends RvListNewsAdapter {

    public NewsAdapter(List<HomeResponse.Body.Home.News> listNews, Context context) {
        super(Collections.unmodifiableList(listNews), context);
    }

    public void setItemClickListener(final ItemClickListener itemClickListener) {
        setIRvListNewsAdapterListener(itemNews -> itemClickListener.onClick((HomeResponse.Body.Home.News) itemNews));
    }

    public interface ItemClickListener {
        void onClick(HomeResponse.Body.Home.News newsInfo);
    }
}
