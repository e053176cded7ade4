package com.fensavio.scanandcheck.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.home.model.HomeResponse;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.List;

/**
 * Grid of home products over a list shared with the owner, who notifies after changing it.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {
    private List<HomeResponse.Body.Home.ListItem> listProduct;
    private Context context;
    private ItemClickListener itemClickListener;

    public ProductAdapter(List<HomeResponse.Body.Home.ListItem> listProduct, Context context) {
        this.listProduct = listProduct;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_product_item, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // Every field is set on each bind, so a recycled row keeps nothing of its previous item.
        HomeResponse.Body.Home.ListItem item = listProduct.get(position);
        if (!CommonUtils.isNullOrEmpty(item.getProductImageURL())) {
            ImageLoader.loadImage(context, item.getProductImageURL(), holder.ivProduct);
        } else {
            holder.ivProduct.setImageResource(R.drawable.ic_default_product);
        }
        holder.tvNameProduct.setText(item.getProductName() != null ? item.getProductName() : "");
        holder.ratingProduct.setRating(item.getRankGtin() != null ? item.getRankGtin() : 0f);
    }

    @Override
    public int getItemCount() {
        return listProduct.size();
    }

    public class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView ivProduct;
        public TextView tvNameProduct;
        public SimpleRatingBar ratingProduct;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            ivProduct = itemView.findViewById(R.id.iv_product);
            tvNameProduct = itemView.findViewById(R.id.tv_name_product);
            ratingProduct = itemView.findViewById(R.id.rating_product);
            // The position is read at click time, so a recycled holder reports its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onClick(listProduct.get(position));
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(HomeResponse.Body.Home.ListItem productInfo);
    }
}
