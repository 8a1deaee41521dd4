/*
 * Wraps a list of JobBeen and, unlike the sibling results, does not extend BaseResult.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.JobBeen;

import java.util.List;

public class JobResult {

    List<JobBeen> data;

    public List<JobBeen> getData() {
        return data;
    }

    public void setData(List<JobBeen> data) {
        this.data = data;
    }
}
