/*
 * Inflates one row per enterprise and fills its image from the enterprise's image URL through
 * ImageLoader, or a default drawable when the URL is null or empty. Both getItemCount and
 * onBindViewHolder read the list at call time, so if it changes without a notify call,
 * RecyclerView's idea of the rows and the list disagree.
 */
package com.fensavio.scanandcheck.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.home.model.HomeResponse;

import java.util.List;

/**
 * Grid of enterprise logos over a list shared with the owner, who notifies after changing it.
 */
public class EnterpriseAdapter extends RecyclerView.Adapter<EnterpriseAdapter.EnterpriseHolder> {
    private List<HomeResponse.Body.Home.Enterprise> listEnterprise;
    private Context context;

    public EnterpriseAdapter(List<HomeResponse.Body.Home.Enterprise> listEnterprise, Context context) {
        this.listEnterprise = listEnterprise;
        this.context = context;
    }

    @NonNull
    @Override
    public EnterpriseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_enterprise, parent, false);
        return new EnterpriseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnterpriseHolder holder, int position) {
        // position comes from RecyclerView and lies in 0 to getItemCount() - 1.
        HomeResponse.Body.Home.Enterprise item = listEnterprise.get(position);
        if (!CommonUtils.isNullOrEmpty(item.getImage())) {
            ImageLoader.loadImage(context, item.getImage(), holder.ivEnterprise);
        } else {
            // The fallback is set explicitly because holders are recycled; without it a row with
            // no image would keep the previous enterprise's logo.
            holder.ivEnterprise.setImageResource(R.drawable.ic_default_product);
        }
        // Only the image is bound here, so the name reaches the row solely as its content
        // description; a null name clears it.
        holder.ivEnterprise.setContentDescription(item.getName());
    }

    @Override
    public int getItemCount() {
        return listEnterprise.size();
    }

    /**
     * Caches the image view so each bind skips findViewById.
     */
    public class EnterpriseHolder extends RecyclerView.ViewHolder {
        public ImageView ivEnterprise;

        public EnterpriseHolder(@NonNull View itemView) {
            super(itemView);
            ivEnterprise = itemView.findViewById(R.id.iv_enterprise);
        }
    }
}
