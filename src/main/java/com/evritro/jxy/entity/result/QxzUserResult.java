/*
 * Holds a QxzUserBeen as data on top of BaseResult's fields; getData returns null until setData
 * runs.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.QxzUserBeen;

public class QxzUserResult extends BaseResult {
    QxzUserBeen data;

    public QxzUserBeen getData() {
        return data;
    }

    public void setData(QxzUserBeen data) {
        this.data = data;
    }
}
