package com.evritro.jxy.qxz.income;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.ShareIncomeItemBeen;
import com.evritro.jxy.utils.NumberUtil;

import java.util.List;

/**
 * 分享收入记录，其他收入记录也用它显示
 */
public class ShareIncomeRecordAdapter extends RecyclerView.Adapter<ShareIncomeRecordAdapter.ViewHolder> {
    Context mContext;
    List<? extends ShareIncomeItemBeen> data;

    public ShareIncomeRecordAdapter(Context context, List<? extends ShareIncomeItemBeen> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_income_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShareIncomeItemBeen been = data.get(position);
        holder.tvTitle.setText(been.getTitle());
        holder.tvTime.setText(been.getTime());
        holder.tvMoney.setText("￥" + NumberUtil.getMoneyNumber(been.getMoney()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvMoney;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
