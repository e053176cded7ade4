/*
 * Shows a list of product comments in a RecyclerView, one row per CommentModel. Each row shows the
 * user name, comment text, avatar, a reformatted date and a star rating. Each field that is
 * missing is reset to an empty or default value, so recycled rows never show a previous comment's
 * data. The list is held by reference, so callers change it in place and notify the adapter.
 */
package com.fensavio.scanandcheck.main.product.detailproduct;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensavio.base.android.BaseTextView;
import com.fensavio.base.util.CommonUtils;
import com.fensavio.base.util.DateUtil;
import com.fensavio.base.util.ImageLoader;
import com.fensavio.scanandcheck.R;
import com.fensavio.scanandcheck.main.product.model.CommentModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RvCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount() reports zero and no row is bound.
     */
    private List<CommentModel> mDataSets;
    private final Context context;
    private IRvCommentAdapterListener mIRvCommentAdapterListener;

    public RvCommentAdapter(List<CommentModel> datas, Context context) {
        this.mDataSets = datas;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView's layout params apply and
        // the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_comment_product, parent, false);
        return new ViewHolderItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentModel data = mDataSets.get(position);
        final ViewHolderItem realHolder = (ViewHolderItem) holder;
        // Null or empty values are set to "" rather than skipped, because a recycled holder would
        // otherwise keep the text of the last comment it showed.
        if (!CommonUtils.isNullOrEmpty(data.getUserName())) {
            realHolder.tvUserName.setText(data.getUserName());
        } else {
            realHolder.tvUserName.setText("");
        }
        if (!CommonUtils.isNullOrEmpty(data.getComment())) {
            realHolder.tvComment.setText(data.getComment());
        } else {
            realHolder.tvComment.setText("");
        }
        if (!CommonUtils.isNullOrEmpty(data.getAvatar())) {
            ImageLoader.loadImage(context,data.getAvatar(),realHolder.ivAvatar);
        } else {
            // Resets the image explicitly so a recycled holder does not keep another user's
            // avatar.
            realHolder.ivAvatar.setImageResource(R.drawable.ic_avatar_default);
        }
        if (!CommonUtils.isNullOrEmpty(data.getDate())) {
            Log.e("iii",data.getDate());
            // Input must match the pattern with milliseconds and a numeric zone offset; output has
            // the form day/month/year, a dash, then 24-hour hours and minutes.
            realHolder.tvDate.setText(DateUtil.convertDateStringToAnotherFormat(data.getDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy - HH:mm"));
        } else {
            realHolder.tvDate.setText("");
        }
        // A zero rate still sets the bar to 0, so a recycled row does not keep the previous
        // comment's stars.
        if (data.getRate() != 0f) {
            realHolder.mSimpleRatingBar.setRating(data.getRate());
        } else {
            realHolder.mSimpleRatingBar.setRating(0f);
        }

    }

    @Override
    public int getItemCount() {
        if(mDataSets==null){
            return 0;
        }
        return mDataSets.size();
    }

    public void setIRvCommentAdapterListener(
            IRvCommentAdapterListener mIRvCommentAdapterListener) {
        this.mIRvCommentAdapterListener = mIRvCommentAdapterListener;
    }
    public interface IRvCommentAdapterListener {

    }

    /**
     * Looks up the row's child views once per holder, so binding can reuse them without searching
     * the view tree again.
     */
    public class ViewHolderItem extends RecyclerView.ViewHolder {
        BaseTextView tvUserName,tvDate,tvComment;
        SimpleRatingBar mSimpleRatingBar;
        CircleImageView ivAvatar;

        public ViewHolderItem(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvDate = view.findViewById(R.id.tv_date);
            tvComment = view.findViewById(R.id.tv_cmt);
            mSimpleRatingBar = view.findViewById(R.id.rating);
            ivAvatar = view.findViewById(R.id.iv_avatar);

        }



    }
}
