/*
 * Adds one int sex to BaseRequest, zero until it is set.
 */
package com.evritro.jxy.entity.request;

public class SexRequest extends BaseRequest {
    int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
