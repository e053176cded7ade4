/*
 * Builds one banner view per URL on demand, adds it to the pager container and returns the view
 * itself as the page key, which isViewFromObject compares by identity and destroyItem removes. The
 * page count comes only from the URL list, and titles are optional, so a shorter title list leaves
 * later pages without a caption. Both lists are kept by reference and read at call time.
 */
package com.fensavio.scanandcheck.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;

import java.util.ArrayList;

/**
 * Home banner: one page per image URL, with the title at the same position when there is one.
 */
public class UltraPagerAdapter extends PagerAdapter {
    private ArrayList<String> mUrls;
    private ArrayList<String> mTitles;
    private Context mContext;

    // isMultiScr is kept in the signature for the caller; every banner page fills the pager.
    public UltraPagerAdapter(boolean isMultiScr, ArrayList<String> urls, ArrayList<String> titles, Context context) {
        this.mUrls = urls;
        this.mTitles = titles;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Titles play no part: 3 URLs with 2 titles give 3 pages.
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the inflated view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so that the explicit addView below is the only attach.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_banner, container, false);
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        TextView tvTitle = view.findViewById(R.id.tv_banner_title);
        String url = mUrls.get(position);
        if (!CommonUtils.isNullOrEmpty(url)) {
            ImageLoader.loadImage(mContext, url, ivBanner);
        } else {
            ivBanner.setImageResource(R.drawable.ic_default_product);
        }
        // With 2 titles and position 2, the size check fails before get is called, so there is no
        // out-of-range read; GONE makes the missing caption take no space.
        if (mTitles != null && position < mTitles.size() && !CommonUtils.isNullOrEmpty(mTitles.get(position))) {
            tvTitle.setText(mTitles.get(position));
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The pager relies on instantiateItem adding the page itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
