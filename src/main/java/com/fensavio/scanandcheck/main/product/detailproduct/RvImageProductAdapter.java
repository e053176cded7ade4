/*
 * Shows product images in a RecyclerView, choosing for each item either an image row or an "add
 * image" row from the model's type. Image rows load http URLs, or a placeholder otherwise, clip
 * the picture to rounded corners where the platform allows, and show a delete icon depending on
 * one adapter-wide flag. Taps on a row, on its delete icon and on the add row go to an optional
 * listener. Clicks are ignored while no listener is set.
 */
package com.fensavio.scanandcheck.main.product.detailproduct;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.product.model.ImageProductModel;

import java.util.List;

public class RvImageProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds selected from the model's type: 0 gives an image row and 1 gives an add row.
     */
    private final int VIEW_TYPE_IMAGE = 0;
    private final int VIEW_TYPE_ADD = 1;
    private List<ImageProductModel> mDataSets;
    private final Context context;
    private IRvImageProductAdapterListener mIRvImageProductAdapterListener;
    /**
     * Shared by all image rows and read only during binding; setShowDelete() does not notify the
     * adapter, so rows already on screen change only after they are rebound.
     */
    private boolean isShowDelete;

    public RvImageProductAdapter(List<ImageProductModel> datas, Context context) {
        this.mDataSets = datas;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates with the context passed to the constructor rather than the parent's, so row
        // theming follows that context.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view;
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                view = layoutInflater.inflate(R.layout.row_image_product, parent, false);
                viewHolder = new ViewHolderImageItem(view);
                break;
            case VIEW_TYPE_ADD:
                view = layoutInflater.inflate(R.layout.row_image_add_product, parent, false);
                viewHolder = new ViewHolderAddItem(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before dispatch, so both row kinds receive their model.
        ImageProductModel data = mDataSets.get(position);
        if (holder.getItemViewType() == VIEW_TYPE_IMAGE) {
            onBindImageType((ViewHolderImageItem) holder, data);
        } else if (holder.getItemViewType() == VIEW_TYPE_ADD) {
            onBindAddType((ViewHolderAddItem) holder, data);
        }
    }

    private void onBindAddType(ViewHolderAddItem holder, ImageProductModel data) {

    }

    private void onBindImageType(ViewHolderImageItem holder, ImageProductModel data) {
        if(!CommonUtils.isNullOrEmpty(data.getUrl())&&data.getUrl().startsWith("http")){
            ImageLoader.loadImage(context, data.getUrl(), holder.ivProduct);
        }else {
            holder.ivProduct.setImageResource(R.drawable.ic_default_product);
        }
        // Both states are set on every bind, because a recycled holder keeps whatever visibility
        // it had before.
        if(isShowDelete){
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else {
            holder.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mDataSets == null) {
            return 0;
        }
        return mDataSets.size();
    }

    /**
     * Type 0 maps to VIEW_TYPE_IMAGE and type 1 maps to VIEW_TYPE_ADD.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataSets.get(position).getType() == 0) {
            return VIEW_TYPE_IMAGE;
        } else if (mDataSets.get(position).getType() == 1) {
            return VIEW_TYPE_ADD;
        }
        return -1;
    }

    public void setIRvImageProductAdapterListener(IRvImageProductAdapterListener mIRvImageProductAdapterListener) {
        this.mIRvImageProductAdapterListener = mIRvImageProductAdapterListener;
    }

    /**
     * Callbacks for the add row, the delete icon and a tap on an image row; each receives the
     * model at the row's position when tapped, or no argument in the add row's case.
     */
    public interface IRvImageProductAdapterListener {
        void onAddImage();
        void onDelete(ImageProductModel data);
        void onClick(ImageProductModel data);
    }

    /**
     * The whole row is the tap target; no data is passed because the add action needs none.
     */
    public class ViewHolderAddItem extends RecyclerView.ViewHolder {

        ViewHolderAddItem(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIRvImageProductAdapterListener != null) {
                        mIRvImageProductAdapterListener.onAddImage();
                    }
                }
            });
        }

    }
    public class ViewHolderImageItem extends RecyclerView.ViewHolder {
        RelativeLayout rlBg;
        ImageView ivProduct,ivDelete;

        ViewHolderImageItem(View view) {
            super(view);
            rlBg = view.findViewById(R.id.rl_bg_image);
            ivProduct = view.findViewById(R.id.iv_product);
            ivDelete = view.findViewById(R.id.iv_delete);
            // Outline clipping exists from Lollipop onward; older devices show square corners. The
            // 8dp radius is converted to pixels once per holder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final int radius = GUIUtilAndroid.getPixcelFromDip(context,8.0F);
                ivProduct.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline is computed from the view's current size, so the rounded
                        // corners follow any later resize.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                ivProduct.setClipToOutline(true);
            }
            // The position is read at click time, so the item passed reflects any moves since the
            // row was bound; a row that has no position then (removed, or not laid out since a
            // change) ignores the tap.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIRvImageProductAdapterListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mIRvImageProductAdapterListener.onDelete(mDataSets.get(getAdapterPosition()));
                    }
                }
            });
            // A tap anywhere on the row, other than the delete icon, reports the item at the row's
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIRvImageProductAdapterListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mIRvImageProductAdapterListener.onClick(mDataSets.get(getAdapterPosition()));
                    }
                }
            });
        }

    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    /**
     * Does not refresh rows on its own; the caller must notify the adapter for the change to show.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }
}
