/*
 * Renders each DescIncomeItemBeen of a caller-supplied list as one row of item_qxz_desc_income,
 * showing a one-based rank, time, nickname, formatted amount and a circular portrait. The adapter
 * keeps a reference to the caller's list and does not copy it. The owner therefore changes that
 * list in place and then calls notifyDataSetChanged for new rows to appear.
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
import com.evritro.jxy.entity.been.DescIncomeItemBeen;
import com.evritro.jxy.utils.NumberUtil;

import java.util.List;

public class DescIncomeRecordAdapter extends RecyclerView.Adapter<DescIncomeRecordAdapter.ViewHolder> {



    Context mContext;
    List<DescIncomeItemBeen> data;
    /**
     * The list must not be null, because getItemCount and onBindViewHolder use it without checks.
     */
    public DescIncomeRecordAdapter(Context context, List<DescIncomeItemBeen> data){
        this.mContext = context;
        this.data = data;
    }

    @Override
    public DescIncomeRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DescIncomeRecordAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qxz_desc_income,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DescIncomeItemBeen been=data.get(position);
        // Rank is position plus one, so the first row (position 0) shows 1.
        holder.tvPosition.setText(String.valueOf(position+1));
        holder.tvTime.setText(been.getTime());
        holder.tvName.setText(been.getNick());
        // The amount is formatted by NumberUtil.getMoneyNumber and gets a currency sign in front.
        holder.tvMoney.setText("￥"+NumberUtil.getMoneyNumber(been.getMoney()));
        // The portrait is loaded through Glide with the application's shared circle options, so
        // every row's head image is drawn the same way.
        Glide.with(mContext)
                .load(been.getPortrait())
                .apply(MyApplication.getInstance().getCircleOptions())
                .into(holder.ivHead);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it reflects whatever the owner last
        // put there.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields below from the row view; they stay null until this runs.
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_head)
        ImageView ivHead;
    }


}
