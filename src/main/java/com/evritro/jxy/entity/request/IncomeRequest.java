/*
 * Adds one int type to BaseRequest, zero until set.
 */
package com.evritro.jxy.entity.request;

public class IncomeRequest extends BaseRequest {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
