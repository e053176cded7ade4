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

import java.util.List;

/**
 * Row of home news over a list shared with the owner, who notifies after changing it.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {
    private List<HomeResponse.Body.Home.News> listNews;
    private Context context;
    private ItemClickListener itemClickListener;

    public NewsAdapter(List<HomeResponse.Body.Home.News> listNews, Context context) {
        this.listNews = listNews;
        this.context = context;
    }

    @NonNull
    @Override
    public NewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsHolder holder, int position) {
        // Every field is set on each bind, so a recycled row keeps nothing of its previous item.
        HomeResponse.Body.Home.News item = listNews.get(position);
        if (!CommonUtils.isNullOrEmpty(item.getUrlImage())) {
            ImageLoader.loadImage(context, item.getUrlImage(), holder.ivNews);
        } else {
            holder.ivNews.setImageResource(R.drawable.ic_null_history);
        }
        holder.tvTitleNews.setText(item.getTitle() != null ? item.getTitle() : "");
        holder.tvContentNews.setText(item.getContent() != null ? item.getContent() : "");
    }

    @Override
    public int getItemCount() {
        return listNews.size();
    }

    public class NewsHolder extends RecyclerView.ViewHolder {
        public ImageView ivNews;
        public TextView tvTitleNews;
        public TextView tvContentNews;

        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            ivNews = itemView.findViewById(R.id.iv_news);
            tvTitleNews = itemView.findViewById(R.id.tv_title_news);
            tvContentNews = itemView.findViewById(R.id.tv_content_news);
            // The position is read at click time, so a recycled holder reports its current item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onClick(listNews.get(position));
                    }
                }
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onClick(HomeResponse.Body.Home.News newsInfo);
    }
}
