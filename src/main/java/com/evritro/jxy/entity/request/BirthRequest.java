/*
 * Adds a single birth string to BaseRequest; it is null until set.
 */
package com.evritro.jxy.entity.request;

public class BirthRequest extends BaseRequest {
    String birth;

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
