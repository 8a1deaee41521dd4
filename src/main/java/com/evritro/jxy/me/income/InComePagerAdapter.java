/*
 * Supplies a fixed set of pages, one per title, each holding a vertical RecyclerView. All page
 * views are inflated up front in the constructor. As a result getRecyView is already filled before
 * any page is shown, and the owner can attach adapters at once.
 */
package com.evritro.jxy.me.income;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evritro.jxy.R;

import java.util.ArrayList;
import java.util.List;

public class InComePagerAdapter extends PagerAdapter {

    Context context;
    String[] mDatas;
    List<View> mContentView;
    List<RecyclerView> mRcys;

    public InComePagerAdapter(Context ctx, String[] datas) {
        context = ctx;
        mDatas = datas;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = new ArrayList<>();
        mRcys = new ArrayList<>();
        // One page per title; an empty title array gives no pages and an empty list from
        // getRecyView.
        for (int i = 0; i < mDatas.length; i++) {
            View view = inflater.inflate(R.layout.item_income_viewpager, null);
            RecyclerView rcy = (RecyclerView) view.findViewById(R.id.rcy_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rcy.setLayoutManager(linearLayoutManager);
            mRcys.add(rcy);
            mContentView.add(view);
        }
    }

    public List<RecyclerView> getRecyView(){
        return mRcys;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas[position];
    }

    @Override
    public int getCount() {
        return mDatas.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in mContentView, so re-adding it later keeps its RecyclerView and
        // adapter.
        container.removeView(mContentView.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mContentView.get(position));
        return mContentView.get(position);
    }
}
