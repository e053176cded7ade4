/*
 * Turns a list of news items into rows with an image, a title and content text, and reports row
 * taps through IRvListNewsAdapterListener. The list passed to the constructor is kept by
 * reference, so the owner can change it and call a notify method to refresh. Each ViewHolderItem
 * sets up its views, corner clipping and click handler once. onBindViewHolder then fills them for
 * each position.
 */
package com.fensavio.scanandcheck.main.news.listNews;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.GUIUtilAndroid;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.core.api.model.GetListNewsResponse;

import java.util.List;

public class RvListNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is not copied, so getItemCount and both lookups by position read the caller's list
     * as it stands now.
     */
    private List<GetListNewsResponse.ItemNews> mDataSets;
    private final Context context;
    /**
     * Each row's click handler reads this field at tap time, so setting a new listener applies to
     * rows that already exist.
     */
    private IRvListNewsAdapterListener mIRvListNewsAdapterListener;

    public RvListNewsAdapter(List<GetListNewsResponse.ItemNews> mDataSets, Context context) {
        this.mDataSets = mDataSets;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news, parent, false);
        return new ViewHolderItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetListNewsResponse.ItemNews itemNews = mDataSets.get(position);
        // The cast holds because onCreateViewHolder only creates ViewHolderItem.
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        // Every view is set on each bind, including the empty cases, so a recycled row never keeps
        // the image or text of the item it showed before.
        if (!CommonUtils.isNullOrEmpty(itemNews.getUrlImage())) {
            ImageLoader.loadImage(context, itemNews.getUrlImage(), viewHolderItem.ivNews);
        } else {
            viewHolderItem.ivNews.setImageResource(R.drawable.ic_null_history);
        }
        if(!CommonUtils.isNullOrEmpty(itemNews.getTitle())) {
            viewHolderItem.tvTitleNews.setText(itemNews.getTitle());
        } else {
            viewHolderItem.tvTitleNews.setText("");
        }
        if(!CommonUtils.isNullOrEmpty(itemNews.getContent())) {
            viewHolderItem.tvContentNews.setText(itemNews.getContent());
        } else {
            viewHolderItem.tvContentNews.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mDataSets == null ? 0 : mDataSets.size();
    }


    /**
     * The holder is non-static so it can reach the adapter's context, listener and mDataSets.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {
        public ImageView ivNews;
        public BaseTextView tvTitleNews,tvContentNews;

        public ViewHolderItem(View itemView) {
            super(itemView);

            ivNews = itemView.findViewById(R.id.iv_news);
            tvTitleNews = itemView.findViewById(R.id.tv_title_news);
            tvContentNews = itemView.findViewById(R.id.tv_content_news);

            // Clip the news image to rounded corners
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The 8dp corner radius is converted to pixels by GUIUtilAndroid once per holder.
                final int radius = GUIUtilAndroid.getPixcelFromDip(context, 8.0F);
                ivNews.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The outline uses the view's current width and height each time it is
                        // requested, so the rounding follows resizes.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });

                ivNews.setClipToOutline(true);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener, or on a row with no position yet, taps do
                    // nothing.
                    if (mIRvListNewsAdapterListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read at tap time, not at bind time, so the item matches
                        // the row's current place after inserts or moves.
                        mIRvListNewsAdapterListener.onClick(mDataSets.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
    /**
     * Receives the item behind the tapped row.
     */
    public interface IRvListNewsAdapterListener {
        void onClick(GetListNewsResponse.ItemNews itemNews);
    }

    public void setIRvListNewsAdapterListener(IRvListNewsAdapterListener clickListener) {
        this.mIRvListNewsAdapterListener = clickListener;
    }
}
