/*
 * Shows a list of detail records together with total and valid counts. On creation it binds the
 * layout's views, connects an empty list to a RecyclerView adapter, attaches a DescInfoPresent and
 * asks it to fetch data. The presenter later calls showDescInfo with the parsed result, which
 * refills the same list in place and refreshes both counts.
 */
package com.evritro.jxy.qxz.desc;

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
import com.evritro.jxy.entity.been.DescInfoItemBeen;
import com.evritro.jxy.entity.request.BaseRequest;
import com.evritro.jxy.entity.result.DescInfoResult;
import com.evritro.jxy.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

public class DescInfoActivity extends BaseActivity implements IDescInfoView {
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;

    @BindView(R.id.tv_valid_desc_count)
    TextView mtvValidDescCount;

    @BindView(R.id.recy_record)
    RecyclerView mRecy;

    DescInfoPresent mPresent;

    List<DescInfoItemBeen> mDatas;

    DescInfoRecordAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc_info);
        // Binding must come before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mtvTitle.setText("徒弟详情");
        mDatas = new ArrayList<>();
        // The adapter keeps this exact list instance, so showDescInfo has to mutate mDatas rather
        // than replace it.
        mAdapter = new DescInfoRecordAdapter(this, mDatas);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdapter);
        mPresent = new DescInfoPresent();
        // Attached before the request, so the presenter has a view for the loading indicator and
        // for delivering the result.
        mPresent.attachView(this);
        // A default BaseRequest is serialized to JSON here, and the presenter turns that JSON back
        // into a string map.
        mPresent.getDescInfo(JSON.toJSONString(new BaseRequest()));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DescInfoActivity.class));
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void showDescInfo(DescInfoResult result) {
        // When checkCode returns false, the list and both counts keep their previous values.
        if (ResultUtil.checkCode(this, result)) {
            mDatas.clear();
            List<DescInfoItemBeen> been = result.getData().getItems();
            // A null item list leaves the display empty, but the counts below are still updated.
            if (been != null) {
                mDatas.addAll(been);
            }
            mAdapter.notifyDataSetChanged();
            mtvTotalDescCount.setText(result.getData().getTotalDesc() + "");
            mtvValidDescCount.setText(result.getData().getValidDesc() + "");
        }
    }
}
