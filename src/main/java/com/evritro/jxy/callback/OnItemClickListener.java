package com.evritro.jxy.callback;

/**
 * recycle view item点击事件
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
