/*
 * Renders scan-history ScanProductModel entries into row_scan_history rows that show the code,
 * name, scan time and product image. The adapter reads the list passed at construction directly,
 * so the owner changes that list and then calls a notify method. A row tap passes the model at the
 * holder's current position to the listener set through setIScanHistoryAdapterListener. Nothing
 * happens when no listener is set.
 */
package com.fensavio.scanandcheck.main.history.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.history.model.ScanProductModel;

import java.util.List;

public class ScanHistoryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, not a copy, and getItemCount treats a null list as empty.
     */
    private List<ScanProductModel> mDataSets;
    private final Context context;
    private ScanHistoryAdapter.IScanHistoryAdapterListener mIScanHistoryAdapterListener;

    public ScanHistoryAdapter(List<ScanProductModel> dataSets, Context context) {
        this.mDataSets = dataSets;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scan_history, parent, false);
        return new ScanHistoryAdapter.ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ScanProductModel mModel = mDataSets.get(position);
        ScanHistoryAdapter.ViewHolderItem mViewHolderItem = (ScanHistoryAdapter.ViewHolderItem) holder;
        // Missing values are set to "" rather than skipped because rows are recycled; otherwise a
        // row would keep text from its previous item.
        if (!CommonUtils.isNullOrEmpty(mModel.getGtin())) {
            mViewHolderItem.gtin.setText(mModel.getGtin());
        } else {
            mViewHolderItem.gtin.setText("");
        }
        if (!CommonUtils.isNullOrEmpty(mModel.getName())) {
            mViewHolderItem.name.setText(mModel.getName());
        } else {
            mViewHolderItem.name.setText("");
        }
        // The stored time string is shown exactly as saved, with no formatting.
        if (!CommonUtils.isNullOrEmpty(mModel.getTime())) {
            mViewHolderItem.time.setText(mModel.getTime());
        } else {
            mViewHolderItem.time.setText("");
        }

        // Only a link starting with "http" (which also matches "https") is loaded; any other or
        // missing value shows ic_null_history, which also clears an image left from a recycled
        // row.
        if (!CommonUtils.isNullOrEmpty(mModel.getImgLink())) {
            if (mModel.getImgLink().startsWith("http")) {
                ImageLoader.loadImage(context, mModel.getImgLink(), mViewHolderItem.ivProduct);
            } else {
                mViewHolderItem.ivProduct.setImageResource(R.drawable.ic_null_history);
            }
        } else {
            mViewHolderItem.ivProduct.setImageResource(R.drawable.ic_null_history);
        }

        // Extra bottom margin on the last row
        if (position == mDataSets.size() - 1) {
            GUIUtilAndroid.setLayoutMarginBottom(mViewHolderItem.rlRow, GUIUtilAndroid.getPixcelFromDip(context, 60.0F));
        } else {
            GUIUtilAndroid.setLayoutMarginBottom(mViewHolderItem.rlRow, GUIUtilAndroid.getPixcelFromDip(context, 6.0F));
        }
    }

    @Override
    public int getItemCount() {
        if (mDataSets == null) {
            return 0;
        }
        return mDataSets.size();
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {
        BaseTextView gtin;
        BaseTextView name;
        RelativeLayout rlRow;
        BaseTextView time;
        ImageView ivProduct;

        public ViewHolderItem(final View view) {
            super(view);
            this.gtin = view.findViewById(R.id.tv_code);
            this.rlRow = view.findViewById(R.id.rl_row);
            this.name = view.findViewById(R.id.tv_name_product);
            this.time = view.findViewById(R.id.tv_time);
            this.ivProduct = view.findViewById(R.id.iv_product);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RecyclerView.NO_POSITION is -1, and passing it to mDataSets.get would throw
                    // IndexOutOfBoundsException, so that case is filtered out before the lookup.
                    if (mIScanHistoryAdapterListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The item is looked up by the holder's current position when clicked, not
                        // by the position it was bound at; a row with none then ignores the tap.
                        mIScanHistoryAdapterListener.onClick(mDataSets.get(getAdapterPosition()));
                    }
                }
            });
        }

    }

    /**
     * This replaces any earlier listener, and passing null turns taps off.
     */
    public void setIScanHistoryAdapterListener(ScanHistoryAdapter.IScanHistoryAdapterListener mIScanHistoryAdapterListener) {
        this.mIScanHistoryAdapterListener = mIScanHistoryAdapterListener;
    }


    public interface IScanHistoryAdapterListener {

        void onClick(ScanProductModel mModel);
    }
}
