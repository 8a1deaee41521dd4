/*
 * BaseResult whose data is a list of WithDrawRecordBeen; the list is stored and returned as given,
 * null until set.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.WithDrawRecordBeen;

import java.util.List;

public class WithDrawRecordResult extends BaseResult {
    List<WithDrawRecordBeen> data;

    public List<WithDrawRecordBeen> getData() {
        return data;
    }

    public void setData(List<WithDrawRecordBeen> data) {
        this.data = data;
    }
}
