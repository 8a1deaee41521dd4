package com.evritro.jxy.qxz.article;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.ChannelItemBeen;

import java.util.List;

/**
 * 频道列表：点击的频道高亮，并通知监听者
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    Context mContext;
    List<ChannelItemBeen> data;
    OnItemClickListener mListener;
    int mCheckPosition = 0;

    public ChannelAdapter(Context context, List<ChannelItemBeen> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvName.setText(data.get(position).getName());
        boolean checked = position == mCheckPosition;
        holder.tvName.setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
        holder.tvName.setBackgroundColor(checked ? Color.parseColor("#e64340") : Color.parseColor("#eeeeee"));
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
        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
