/*
 * Adds a UserBeen data payload to BaseResult, exposed through a plain getter and setter.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.UserBeen;

public class UserInfoResult  extends BaseResult {
    UserBeen data;

    public UserBeen getData() {
        return data;
    }

    public void setData(UserBeen data) {
        this.data = data;
    }
}
