/*
 * Renders one page's income records in a RecyclerView, each row showing an amount, a name and a
 * creation time. It reads directly from the list it was given, so the owner adds items to that
 * same list and then notifies the adapter.
 */
package com.evritro.jxy.me.income;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.IncomeShowItemBeen;
import com.evritro.jxy.utils.DateUtil;
import com.evritro.jxy.utils.NumberUtil;

import java.util.List;

public class InComeAdapter extends RecyclerView.Adapter<InComeAdapter.ItemViewHolder> {
    Context mContext;
    List<IncomeShowItemBeen> mData;

    /**
     * With 0 the row shows the raw coin count; with 1 it formats the same coin value as money.
     */
    int type = 0;

    public InComeAdapter(Context context, List<IncomeShowItemBeen> data) {
        mContext = context;
        mData = data;
    }

    public void setType(int t) {
        type = t;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_income, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        IncomeShowItemBeen been = mData.get(position);
        // With type 1 the coin value goes through NumberUtil.getMoneyNumber and gets the money
        // suffix; otherwise it is printed as is with the coin suffix.
        if (type == 1) {
            holder.tvGold.setText("+" + NumberUtil.getMoneyNumber(been.getCoin()) + " 元");
        } else {
            holder.tvGold.setText("+" + been.getCoin() + " 金币");
        }
        holder.tvTitle.setText(been.getName());
        holder.tvTime.setText(DateUtil.getYMDHMDate(been.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so appended items appear after
        // notifyDataSetChanged.
        return mData.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gold)
        TextView tvGold;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
