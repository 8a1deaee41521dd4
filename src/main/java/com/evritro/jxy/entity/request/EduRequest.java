/*
 * Adds one int edu to BaseRequest, zero until it is set.
 */
package com.evritro.jxy.entity.request;

public class EduRequest extends BaseRequest {

    int edu;

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }
}
