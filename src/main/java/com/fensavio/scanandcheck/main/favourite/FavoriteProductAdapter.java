/*
 * Renders favourite ScanProductModel entries into rows of the row_scan_history layout, the same
 * layout the history list uses, with the time fields hidden. The adapter reads the list it was
 * given at construction directly, so the owner changes that list and then notifies the adapter. A
 * tap on a row passes the model at the holder's current position to the single listener set
 * through setIFavoriteProductAdapterListener. When no listener is set, taps are ignored.
 */
package com.fensavio.scanandcheck.main.favourite;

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

public class FavoriteProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list, not a copy, and getItemCount treats a null list as empty.
     */
    private List<ScanProductModel> mDataSets;
    private final Context context;
    private IFavoriteProductAdapterListener mIFavoriteProductAdapterListener;

    public FavoriteProductAdapter(List<ScanProductModel> dataSets, Context context) {
        this.mDataSets = dataSets;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scan_history, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ScanProductModel mModel = mDataSets.get(position);
        ViewHolderItem mViewHolderItem = (ViewHolderItem) holder;
        // Null or empty values are set to "" explicitly because rows are recycled; without the
        // else branches a row would keep the text of the item it showed before.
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

        // Favourites show no scan time
        mViewHolderItem.timeTitle.setVisibility(View.GONE);
        mViewHolderItem.time.setVisibility(View.GONE);
        // Only a link starting with "http" (which also matches "https") is loaded from the
        // network; a missing or other value shows ic_null_history, which also replaces an image
        // left over from a recycled row.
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
        BaseTextView timeTitle;
        ImageView ivProduct;

        public ViewHolderItem(final View view) {
            super(view);
            this.gtin = view.findViewById(R.id.tv_code);
            this.rlRow = view.findViewById(R.id.rl_row);
            this.name = view.findViewById(R.id.tv_name_product);
            this.time = view.findViewById(R.id.tv_time);
            this.timeTitle = view.findViewById(R.id.tv_title_time);
            this.ivProduct = view.findViewById(R.id.iv_product);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIFavoriteProductAdapterListener != null) {
                        // The model is read at the holder's position at the moment of the tap, so
                        // it matches the list as it is then, not as it was at bind time.
                        mIFavoriteProductAdapterListener.onClick(mDataSets.get(getAdapterPosition()));
                    }
                }
            });
        }

    }

    /**
     * This replaces any earlier listener, and passing null turns taps off.
     */
    public void setIFavoriteProductAdapterListener(IFavoriteProductAdapterListener mIFavoriteProductAdapterListener) {
        this.mIFavoriteProductAdapterListener = mIFavoriteProductAdapterListener;
    }


    public interface IFavoriteProductAdapterListener {

        void onClick(ScanProductModel mModel);
    }
}
