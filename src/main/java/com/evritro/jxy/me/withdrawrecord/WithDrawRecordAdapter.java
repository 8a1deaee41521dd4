/*
 * Shows each withdrawal record as a row with its formatted amount and time. Each row shows either
 * a retry button or a status label, chosen by the record's flag. Button taps are reported by
 * position to one optional listener. The list is the caller's own instance, so the caller changes
 * it and then calls notifyDataSetChanged.
 */
package com.evritro.jxy.me.withdrawrecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.jxy.R;
import com.evritro.jxy.entity.been.WithDrawRecordBeen;
import com.evritro.jxy.utils.NumberUtil;

import java.util.List;

public class WithDrawRecordAdapter extends RecyclerView.Adapter<WithDrawRecordAdapter.ViewHolder> {
    Context mContext;
    /**
     * This is the caller's list, not a copy. getItemCount and binding always read its current
     * contents.
     */
    List<WithDrawRecordBeen> mData;
    OnWithdrawListener onWithdrawListener;

    public WithDrawRecordAdapter(Context mContext, List<WithDrawRecordBeen> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public void setOnWithdrawListener(OnWithdrawListener onWithdrawListener) {
        this.onWithdrawListener = onWithdrawListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params without adding it
        // to the RecyclerView here.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WithDrawRecordBeen been = mData.get(position);
        holder.tvMoney.setText(NumberUtil.getMoneyNumber(been.getMoney()));
        holder.tvTime.setText(been.getTime());
        // Exactly one of the retry area and the status label is visible for a record.
        if(been.isShowBtn()) {
            holder.viewWithdraw.setVisibility(View.VISIBLE);
            holder.tvState.setVisibility(View.GONE);
        } else {
            holder.viewWithdraw.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
        }
        // The status text is set even when the label is hidden. A recycled holder therefore never
        // shows stale text once it becomes visible.
        holder.tvState.setText(been.getStatusText());
        // A fresh listener is set on every bind. It reports the position captured at bind time.
        holder.btnWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnWithdrawListener is called, or when it is given null, do
                // nothing.
                if(onWithdrawListener != null)
                    onWithdrawListener.onWithdraw(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnWithdrawListener {
        void onWithdraw(int position);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the row's own view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.lay_withdraw)
        View viewWithdraw;
        @BindView(R.id.btn_withdraw)
        Button btnWithdraw;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
