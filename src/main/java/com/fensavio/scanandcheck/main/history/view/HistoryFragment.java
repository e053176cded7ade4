/*
 * Shows the stored scan history as a list with the newest first, or a placeholder text when
 * nothing has been scanned. initView looks up the views and attaches ScanHistoryAdapter to the
 * shared mScanProductModels list. onViewCreatedFinish then calls reloadData, which refills that
 * list from PreferenceManager. reloadData is public so it can be called again to refresh, but it
 * needs initView to have run first because it uses the views and adapter set there. Tapping a row
 * opens DetailProductActivity for the product's gtin.
 */
package com.fensavio.scanandcheck.main.history.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.component.BaseFragment;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.localstorage.PreferenceManager;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;
import com.fensavio.scanandcheck.main.product.detailproduct.DetailProductActivity;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment {
    private BaseTextView mTvNull;
    private RecyclerView mRvHistory;
    private ScanHistoryAdapter mScanHistoryAdapter;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private ArrayList<ScanProductModel> mScanProductModels = new ArrayList<>();

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initView(View rootView) {
        mTvNull = rootView.findViewById(R.id.tv_null);
        mRvHistory = rootView.findViewById(R.id.rv_history_scan);
        setupList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewCreatedFinish() {
        reloadData();
    }

    private void setupList(){
        // mContainerActivity is the context the adapter uses for image loading and for converting
        // dp to pixels.
        mScanHistoryAdapter = new ScanHistoryAdapter(mScanProductModels, mContainerActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContainerActivity);
        mRvHistory.setLayoutManager(layoutManager);
        mRvHistory.setAdapter(mScanHistoryAdapter);
        mScanHistoryAdapter.setIScanHistoryAdapterListener(new ScanHistoryAdapter.IScanHistoryAdapterListener() {
            @Override
            public void onClick(ScanProductModel model) {
                startActivity(DetailProductActivity.getStartIntent(mContainerActivity, model.getGtin(), 0L, false));
            }
        });
    }

    public void reloadData() {
        // A null or empty history takes the else branch, which only hides the list; items from an
        // earlier load stay in mScanProductModels.
        if (PreferenceManager.getInstances().getListScanProduct() != null
                && PreferenceManager.getInstances().getListScanProduct().size() != 0) {
            mRvHistory.setVisibility(View.VISIBLE);
            mTvNull.setVisibility(View.GONE);
            mScanProductModels.clear();
            // Newest scans first
            for (int i = PreferenceManager.getInstances().getListScanProduct().size() - 1; i >= 0; i--) {
                mScanProductModels.add(PreferenceManager.getInstances().getListScanProduct().get(i));
            }
            // A full refresh is needed because the list was changed directly, without per-item
            // notifications.
            mScanHistoryAdapter.notifyDataSetChanged();
        } else {
            mRvHistory.setVisibility(View.GONE);
            mTvNull.setVisibility(View.VISIBLE);
        }
    }
}
