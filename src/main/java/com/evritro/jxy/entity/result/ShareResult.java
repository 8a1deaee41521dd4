/*
 * Wraps a ShareBeen as the data payload of a BaseResult response, null until set.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ShareBeen;

public class ShareResult extends BaseResult {
    ShareBeen data;

    public ShareBeen getData() {
        return data;
    }

    public void setData(ShareBeen data) {
        this.data = data;
    }
}
