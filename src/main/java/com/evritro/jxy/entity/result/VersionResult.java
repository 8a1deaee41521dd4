/*
 * BaseResult carrying a VersionBeen in data; nothing is checked or copied on get or set.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.VersionBeen;

public class VersionResult extends BaseResult {
    VersionBeen data;

    public VersionBeen getData() {
        return data;
    }

    public void setData(VersionBeen data) {
        this.data = data;
    }
}
