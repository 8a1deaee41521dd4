/*
 * Displays a list of DescInfoItemBeen rows in a RecyclerView. onCreateViewHolder inflates
 * item_desc_info, and the ViewHolder binds its child views through ButterKnife. onBindViewHolder
 * then fills those views from the list entry at the same index. The list passed to the constructor
 * is held by reference, so getItemCount and every bind read its current contents.
 */
package com.evritro.jxy.qxz.desc;

import android.content.Context;
import android.graphics.Color;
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
import com.evritro.jxy.entity.been.DescInfoItemBeen;

import java.util.List;

/**
 * @Description 提现记录适配器
 */
public class DescInfoRecordAdapter extends RecyclerView.Adapter<DescInfoRecordAdapter.ViewHolder>{

    Context context;
    /**
     * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder both read
     * it, so it must not be null.
     */
    List<DescInfoItemBeen> data;

    public DescInfoRecordAdapter(Context context, List<DescInfoItemBeen> been) {
        this.context = context;
        this.data = been;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_desc_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DescInfoItemBeen been = data.get(position);
        // Rows are numbered from one: position 0 shows "1".
        holder.tvPosition.setText(String.valueOf(position + 1));
        holder.tvPhone.setText(been.getPhone());
        holder.tvState.setText(been.getStatus());
        // A status equal to the not-yet-withdrawn text is drawn in #f78311, and every other status
        // in #646464. Both branches must set the color because holders are recycled and would
        // otherwise keep an old color. getStatus must not return null here, or equals throws.
        if (been.getStatus().equals("尚未提现")) {
            holder.tvState.setTextColor(Color.parseColor("#f78311"));
        }else {
            holder.tvState.setTextColor(Color.parseColor("#646464"));
        }
        holder.tvTime.setText(been.getTime());
        holder.tvMoney.setText("￥" + been.getMoney());

        // The divider is hidden only for the last row. With 3 entries, positions 0 and 1 show it
        // and position 2 does not. The VISIBLE branch restores it on a recycled holder that last
        // showed the final row.
        if (position != data.size() - 1) {
            holder.viewLine.setVisibility(View.VISIBLE);
        }else {
            holder.viewLine.setVisibility(View.GONE);
        }

        // Loads the portrait URL into ivHead using the circle options shared through
        // MyApplication.
        Glide.with(context).load(been.getPortrait()).apply(MyApplication.getInstance().getCircleOptions()).
                into(holder.ivHead);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
