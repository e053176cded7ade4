/*
 * Lists news items and opens a tapped one in DetailNewsActivity. setupListNews wires the adapter
 * to mItemNewsList, which the adapter holds by reference. getListNews fetches from Repository,
 * replaces the list contents in place and notifies the adapter. The adapter's click listener
 * passes the item's link to DetailNewsActivity.getStartIntent.
 */
package com.fensavio.scanandcheck.main.news.listNews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavio.base.component.BaseActivity;
import com.fensavio.base.services.api.ApiCallBack;
import com.fensavio.base.services.api.ApiResponse;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.Repository;
import com.fensavio.scanandcheck.core.api.model.GetListNewsResponse;
import com.fensavio.scanandcheck.main.news.DetailNewsActivity;

import java.util.ArrayList;
import java.util.List;

public class ListNewsActivity extends BaseActivity {
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;

    private RvListNewsAdapter mRvListNewsAdapter;
    /**
     * The adapter reads this same list directly, so it must be changed in place; assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<GetListNewsResponse.ItemNews> mItemNewsList = new ArrayList<>();
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ListNewsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_news;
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
        // Binding has to happen before setupListNews, which uses mRvNews.
        ButterKnife.bind(this);
        setupListNews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreateFinish(Bundle savedInstanceState) {
        getListNews();
    }

    @OnClick(R.id.tool_bar_back)
    protected void onClickBack() {
        onBackPressed();
    }

    private void setupListNews() {
        mRvListNewsAdapter = new RvListNewsAdapter(mItemNewsList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvNews.setLayoutManager(linearLayoutManager);
        mRvNews.setAdapter(mRvListNewsAdapter);

        mRvListNewsAdapter.setIRvListNewsAdapterListener(new RvListNewsAdapter.IRvListNewsAdapterListener() {
            @Override
            public void onClick(GetListNewsResponse.ItemNews itemNews) {
                // The item's link goes straight into the launch Intent, so an item with a null or
                // empty link opens a blank detail screen, because DetailNewsActivity skips loading
                // in that case.
                ListNewsActivity.this.startActivity(DetailNewsActivity.getStartIntent(ListNewsActivity.this, itemNews.getLink()));
            }

        });
    }

    private void getListNews() {
        // The loading indicator stays up until the callback runs, and the callback hides it first
        // on both the success and the failure path.
        showLoading();
        new Repository().getListNews(new ApiCallBack<GetListNewsResponse>() {
            @Override
            public void onComplete(ApiResponse<GetListNewsResponse> response) {
                hideLoading();
                // Only a failed response shows an error message. A successful one with missing
                // data or no items leaves the previous rows on screen with no message.
                if(response.isSuccess()){
                    GetListNewsResponse getListNewsResponse = response.getData();
                    if(getListNewsResponse != null && getListNewsResponse.getData() != null
                    && getListNewsResponse.getData().getHomeNews() != null) {
                        GetListNewsResponse.HomeNews homeNews = getListNewsResponse.getData().getHomeNews();
                        if(homeNews.getItemNews() != null && homeNews.getItemNews().size() > 0) {
                            // Clearing and then adding keeps the same list object the adapter
                            // holds, so notifyDataSetChanged redraws every row from the new
                            // contents.
                            mItemNewsList.clear();
                            mItemNewsList.addAll(homeNews.getItemNews());
                            Log.e("iii",mItemNewsList.toString());
                            mRvListNewsAdapter.notifyDataSetChanged();
                        }

                    }
                }else{
                    showErrorMessage(response.getMessage());
                }
            }
        });
    }
}
