/*
 * Pairs one JobItemBeen, item, with a list of JobItemBeen, subs, and passes both through unchanged
 * by plain getters and setters.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class JobBeen {

    JobItemBeen item;
    List<JobItemBeen> subs;

    public JobItemBeen getItem() {
        return item;
    }

    public void setItem(JobItemBeen item) {
        this.item = item;
    }

    public List<JobItemBeen> getSubs() {
        return subs;
    }

    public void setSubs(List<JobItemBeen> subs) {
        this.subs = subs;
    }
}
