/*
 * Adds one int money to BaseRequest, zero until setMoney assigns it.
 */
package com.evritro.jxy.entity.request;

public class WithDrawRequest extends BaseRequest{

    int money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
