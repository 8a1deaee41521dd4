package com.evritro.jxy.qxz.withdraw;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.callback.OnItemClickListener;

import java.util.List;

/**
 * 提现金额选择：第一项默认选中，点击的金额高亮
 */
public class WithdrawNumAdapter extends RecyclerView.Adapter<WithdrawNumAdapter.ViewHolder> {
    Context mContext;
    List<String> data;
    OnItemClickListener mListener;
    int mCheckPosition = 0;

    public WithdrawNumAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_withdraw_num, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvNum.setText(data.get(position) + "元");
        boolean checked = position == mCheckPosition;
        holder.tvNum.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        holder.tvNum.setBackgroundColor(checked ? Color.parseColor("#e64340") : Color.parseColor("#eeeeee"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(mCheckPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;

        public ViewHolder(View view) {
            super(view);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
