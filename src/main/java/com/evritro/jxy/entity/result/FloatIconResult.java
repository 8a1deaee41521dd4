/*
 * Extends BaseResult with a single FloatIconBeen payload, reached through getData and null until
 * set.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.FloatIconBeen;

public class FloatIconResult extends BaseResult {

    FloatIconBeen data;

    public FloatIconBeen getData() {
        return data;
    }

    public void setData(FloatIconBeen data) {
        this.data = data;
    }
}
