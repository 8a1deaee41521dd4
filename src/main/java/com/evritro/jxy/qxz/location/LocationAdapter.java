package com.evritro.jxy.qxz.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.jxy.R;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.LocalItem;

import java.util.List;

/**
 * 地区列表：点击有下级地区的省份时在其后展开（再点收起）下级地区，所有点击都交给监听者
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    Context mContext;
    List<LocalItem> data;
    OnItemClickListener mListener;

    public LocationAdapter(Context context, List<LocalItem> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LocalItem item = data.get(position);
        holder.tvName.setText(item.isProvince() ? item.getName() : "    " + item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                LocalItem item = data.get(position);
                List<LocalItem> subs = item.getSubs();
                if (subs != null && subs.size() > 0) {
                    boolean expanded = position + 1 < data.size() && data.get(position + 1) == subs.get(0);
                    if (expanded) {
                        data.subList(position + 1, position + 1 + subs.size()).clear();
                    } else {
                        data.addAll(position + 1, subs);
                    }
                    notifyDataSetChanged();
                }
                if (mListener != null) {
                    mListener.onItemClick(position);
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
