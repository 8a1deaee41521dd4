/*
 * Response type holding one WithDrawAccountBeen as data, on top of the fields BaseResult provides.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.WithDrawAccountBeen;

public class WithDrawAccountResult extends BaseResult {
    WithDrawAccountBeen data;

    public WithDrawAccountBeen getData() {
        return data;
    }

    public void setData(WithDrawAccountBeen data) {
        this.data = data;
    }
}
