/*
 * Shows a region picker: on creation it asks LocationPresent for the full region list, fills the
 * RecyclerView with it and shows the current region. Tapping a region with no sub-regions sends
 * that region's uri as an update. The presenter answers through the ILocationView callbacks, which
 * either refill the shared list or, after a successful update, broadcast a ChangeLocalEvent and
 * close the screen.
 */
package com.evritro.jxy.qxz.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jxy.R;
import com.evritro.jxy.base.BaseActivity;
import com.evritro.jxy.callback.OnItemClickListener;
import com.evritro.jxy.entity.been.LocalItem;
import com.evritro.jxy.entity.event.ChangeLocalEvent;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.request.UpdateLocalCityRequest;
import com.evritro.jxy.entity.result.BaseResult;
import com.evritro.jxy.entity.result.LocalListResult;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseLocationActivity extends BaseActivity implements ILocationView, OnItemClickListener {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    @BindView(R.id.tv_current_city)
    TextView mtvCurrentCity;

    @BindView(R.id.rcy_content)
    RecyclerView mRcy;

    LocationPresent mPresent;

    LocationAdapter mAdapter;

    List<LocalItem> mLocalList;

    public static void start(Context context){
        Intent intent = new Intent(context,ChoseLocationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_city);
        // Binding must happen before init, since init writes to mtvTitle and mRcy straight away.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    private void init() {

        mtvTitle.setText("切换地区");

        // The adapter keeps this same list instance, so showAllCity changes what is displayed by
        // clearing and refilling it in place and then notifying the adapter.
        mLocalList = new ArrayList<>();
        mAdapter = new LocationAdapter(this,mLocalList);
        mAdapter.setOnItemClickListener(this);
        mRcy.setLayoutManager(new LinearLayoutManager(this));
        mRcy.setAdapter(mAdapter);
        mPresent = new LocationPresent();
        // Attaching must come before getAllCity, because getAllCity calls showLoadingView on the
        // view immediately.
        mPresent.attachView(this);
        mPresent.getAllCity(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter's callbacks find no view and skip updating a destroyed
        // screen.
        mPresent.detachView();
    }

    @Override
    public void showAllCity(LocalListResult result) {
        // Acts only when ResultUtil.checkCode accepts the result; otherwise the list and
        // current-region text stay as they were.
        if (ResultUtil.checkCode(this, result)){
            mtvCurrentCity.setText("当前定位地区 " + result.getData().getCurrent().getName());
            mLocalList.clear();
            List<LocalItem> localList = result.getData().getAll();
            if ( localList.size() != 0){
                for (LocalItem localItem : localList){
                    // Every top-level entry is flagged as a province before display; an empty list
                    // leaves mLocalList cleared, so the screen shows no rows.
                    localItem.setProvince(true);
                }
                mLocalList.addAll(localList);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUpdateResult(BaseResult result) {
        if (ResultUtil.checkCode(this, result)){
            showToast("更新成功");
            // The event is posted before finish so that subscribers elsewhere learn the region
            // changed.
            EventBus.getDefault().post(new ChangeLocalEvent());
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {

        LocalItem localItem = mLocalList.get(position);
        // Only entries whose subs are null or empty trigger an update; tapping an entry that has
        // sub-regions does nothing here.
        if (localItem.getSubs() == null || localItem.getSubs().size() == 0){
            //孩子
            UpdateLocalCityRequest updateLocalCityRequest = new UpdateLocalCityRequest();
            updateLocalCityRequest.setUri(localItem.getUri());
            mPresent.updateCity(JSON.toJSONString(updateLocalCityRequest));
        }
    }
}
