package com.evritro.jxy.qxz.income;

import android.content.Context;

import com.evritro.jxy.entity.been.OtherIncomeItemBeen;

import java.util.List;

/**
 * 其他收入记录，行与分享收入记录相同
 */
public class OtherIncomeAdapter extends ShareIncomeRecordAdapter {

    public OtherIncomeAdapter(Context context, List<OtherIncomeItemBeen> data) {
        super(context, data);
    }
}
