/*
 * BaseResult whose data field holds a ShareClientBody with its two share lists.
 */
package com.evritro.jxy.entity.result;

public class ShareClientResult extends BaseResult {
    ShareClientBody data;

    public ShareClientBody getData() {
        return data;
    }

    public void setData(ShareClientBody data) {
        this.data = data;
    }
}
