/*
 * Shows a list of ShareDescIncomeItemBeen entries in a RecyclerView, one row each, built from the
 * item_qxz_share_from_desc_income layout and bound through ViewHolder.
 */
package com.evritro.jxy.qxz.income;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evritro.jxy.R;
import com.evritro.jxy.application.MyApplication;
import com.evritro.jxy.entity.been.ShareDescIncomeItemBeen;

import java.util.List;

public class ShareFromDescAdapter extends RecyclerView.Adapter<ShareFromDescAdapter.ViewHolder> {
    Context mContext;
    /**
     * Held by reference, not copied, and read on every getItemCount and bind, so it must not be
     * null.
     */
    List<ShareDescIncomeItemBeen> data;

    public ShareFromDescAdapter(Context context, List<ShareDescIncomeItemBeen> list) {
        this.mContext = context;
        this.data = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_qxz_share_from_desc_income, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShareDescIncomeItemBeen shareDescIncomeItemBeen = data.get(position);
        // The rank is 1-based, so position 0 shows "1".
        holder.tvPosition.setText(String.valueOf(position + 1));
        holder.tvTitle.setText(shareDescIncomeItemBeen.getTitle());
        holder.tvName.setText(shareDescIncomeItemBeen.getNick());
        // The yuan sign is prefixed to the money value exactly as the entry returns it, without
        // formatting.
        holder.tvMoney.setText("￥" + shareDescIncomeItemBeen.getMoney());
        // The portrait is loaded into ivHead with the application's shared circle options.
        Glide.with(mContext).load(shareDescIncomeItemBeen.getPortrait()).
                apply(MyApplication.getInstance().getCircleOptions()).into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from the row view, so they are set before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
