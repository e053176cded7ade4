/*
 * A bottom-menu entry that reads a numeric menu id and an icon resource from its XML attributes,
 * inflates its icon layout into itself and tints the icon grey. A tap passes the stored id to
 * whichever listener was set through setListener, and setActiveItem recolors the icon to show
 * selection.
 */
package com.fensavio.scanandcheck.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fensavio.scanandcheck.R;

public class MenuBottomItem extends RelativeLayout {
    private ImageView imgIcon;
    private int mMenuId;
    private Context mContext;
    private IMenuItem mListener;

    public MenuBottomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MenuBottomItem, 0, 0);

        // A missing id attribute becomes 0.
        mMenuId = attributes.getInt(R.styleable.MenuBottomItem_menuId, 0);

        // Falls back to -1 when the icon attribute is absent, and that value goes to
        // setImageResource as is.
        int sourceImage = attributes.getResourceId(R.styleable.MenuBottomItem_menuIcon, -1);
        // Both values are read before recycling, because the TypedArray must not be used after it
        // is returned to its pool.
        attributes.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // attachToRoot is true, so the inflated children become children of this view, which
            // is where image_icon is looked up next.
            inflater.inflate(R.layout.ui_menu_item, this, true);
        }

        imgIcon = findViewById(R.id.image_icon);
        imgIcon.setImageResource(sourceImage);
        // This starting tint is md_grey_500, while setActiveItem(false) applies md_grey_400.
        imgIcon.setColorFilter(ResourcesCompat.getColor(context.getResources(), R.color.md_grey_500, null));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setListener has been called do nothing.
                if (mListener != null) {
                    mListener.menuItemOnClick(mMenuId);
                }
            }
        });
    }

    /**
     * Each call only replaces the color filter and stores no selection state, so the caller
     * decides which single item is active.
     */
    public void setActiveItem(boolean isActive) {
        if (isActive) {
            imgIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        } else {
            imgIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.md_grey_400));
        }
    }

    public int getMenuId() {
        return mMenuId;
    }

    public void setListener(IMenuItem listener) {
        mListener = listener;
    }

    public interface IMenuItem {
        void menuItemOnClick(int menuId);
    }
}
