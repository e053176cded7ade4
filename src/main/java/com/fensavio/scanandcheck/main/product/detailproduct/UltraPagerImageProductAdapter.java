/*
 * Supplies one pager page per image model, inflating a new image view when the pager asks for a
 * position and removing it when the pager discards it. A page whose model is null or whose URL is
 * empty shows the default product drawable, and any other page loads its image from the URL. The
 * page view is itself the key object handed back to the pager, so identity comparison is enough to
 * match them.
 */
package com.fensavio.scanandcheck.main.product.detailproduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.product.model.ImageProductModel;

import java.util.List;

public class UltraPagerImageProductAdapter extends PagerAdapter {
    private List<ImageProductModel> mListProductImage;
    private Context mContext;

    public UltraPagerImageProductAdapter(List<ImageProductModel> mListProductImage, Context context) {
        this.mListProductImage = mListProductImage;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list is held as passed, so its size at call time decides how many pages the pager
        // builds.
        return mListProductImage.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // Inflated with a null root, so no layout params come from the container; the view is
        // attached by addView below.
        View view = layoutInflater.inflate(R.layout.view_image_product, null);

        ImageView imageView = view.findViewById(R.id.iv_product);
        // Either check alone picks the fallback, so a missing model and a model without a URL look
        // the same on screen.
        if (mListProductImage.get(position) == null || CommonUtils.isNullOrEmpty(mListProductImage.get(position).getUrl())) {
            imageView.setImageResource(R.drawable.ic_default_product);
        } else {
            ImageLoader.loadImage(mContext, mListProductImage.get(position).getUrl(), imageView);
        }
        // The pager expects the page to be in the container before the key is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of view_image_product to be a RelativeLayout, or a
        // ClassCastException is thrown.
        RelativeLayout view = (RelativeLayout) object;
        container.removeView(view);
    }
}
