/*
 * RecyclerView adapter that draws SettingPresent's menu list. Rows whose label is empty use a
 * blank separator layout; the rest use a label-plus-tip layout. Every row, blank or not, reports
 * its position to the single OnItemClickListener.
 */
package com.evritro.jxy.me.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritro.jxy.R;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.SettingMenuBeen;

import java.util.List;

public class SettingAdapter  extends RecyclerView.Adapter {

    Context mContext;

    /**
     * Held as given, not copied. The activity creates a new adapter for each refresh instead of
     * changing this list.
     */
    List<SettingMenuBeen> mData;

    OnItemClickListener onItemClickListener;

    public SettingAdapter(Context context, List<SettingMenuBeen> data) {
        mContext = context;
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is what getItemViewType returns for labelled rows; any other type gets the
        // blank layout.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_setting, parent, false));
        } else {
            return new BlankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_setting_blank, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is captured when the row is bound, but the listener field is read at click
        // time. A listener set after binding therefore still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // Blank rows get only the click listener, since casting them to ViewHolder would fail.
        if (getItemViewType(position) == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SettingMenuBeen been = mData.get(position);

            viewHolder.tvMenu.setText(been.getMenu());
            viewHolder.tvMenuTip.setText(been.getTips());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty covers both null and empty labels, so either becomes a separator row.
        if (TextUtils.isEmpty(mData.get(position).getMenu())) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.tv_menu_tip)
        TextView tvMenuTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }
}
