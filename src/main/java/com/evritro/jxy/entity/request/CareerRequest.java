/*
 * Adds one int career to BaseRequest, zero until setCareer assigns a value.
 */
package com.evritro.jxy.entity.request;

public class CareerRequest extends BaseRequest {
    int career;

    public int getCareer() {
        return career;
    }

    public void setCareer(int career) {
        this.career = career;
    }
}
