/*
 * Binds product items from a list shared with its owner into grid cells that show an image, a name
 * and a star rating, and forwards taps to an optional listener. The list is read directly by
 * getItemCount and onBindViewHolder. The owner changes it in place and then notifies the adapter.
 */
package com.fensavio.scanandcheck.main.product.listproduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.product.model.ListProductResponse;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

public class ListProductAdapter extends RecyclerView.Adapter<ListProductAdapter.ProductHolder> {
    /**
     * Kept as the caller's list, not a copy; changes by the owner show up after a notify call.
     */
    private List<ListProductResponse.Body.Homeitem.ListItem> listProduct;
    private Context context;
    private ItemClickListener itemClickListener;

    public ListProductAdapter(List<ListProductResponse.Body.Homeitem.ListItem> listProduct, Context context) {
        this.listProduct = listProduct;
        this.context = context;
    }

    @NonNull
    @Override
    public ListProductAdapter.ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView's layout params
        // apply while the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_product_item, parent, false);
        return new ListProductAdapter.ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListProductAdapter.ProductHolder holder, final int position) {
        // Holders are recycled, so a null image, name or rating is cleared rather than leaving
        // whatever the holder showed for its previous item; ImageLoader clears on a null URL.
        final ListProductResponse.Body.Homeitem.ListItem item = listProduct.get(position);
        ImageLoader.loadImage(context, item.getProductImageURL(), holder.ivProduct);
        if (item.getProductName() != null) {
            holder.tvNameProduct.setText(item.getProductName());
        } else {
            holder.tvNameProduct.setText("");
        }
        if (item.getRankGtin() != null) {
            // The rank is a boxed value, checked for null before it is unboxed into setRating; a
            // null rank shows a rating of 0.
            holder.mSimpleRatingBarProduct.setRating(item.getRankGtin());
        } else {
            holder.mSimpleRatingBarProduct.setRating(0);
        }
        // A new listener is set on every bind and replaces the one from the holder's previous
        // item. It looks up the item by the bound position when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still gets taps, and a null
                // one makes taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(listProduct.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listProduct.size();
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView ivProduct;
        public SimpleRatingBar mSimpleRatingBarProduct;
        public TextView tvNameProduct;
        public TextView tvBrand;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);

            mSimpleRatingBarProduct = itemView.findViewById(R.id.rating_product);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvBrand = itemView.findViewById(R.id.tv_brand);
            tvNameProduct = itemView.findViewById(R.id.tv_name_product);

        }
    }

    /**
     * Can be called at any time; passing null stops tap forwarding.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The callback gets the list item itself rather than its position.
     */
    public interface ItemClickListener {
        void onClick(ListProductResponse.Body.Homeitem.ListItem item);
    }
}
