/*
 * Adds a single nick string to BaseRequest, null until setNick assigns it.
 */
package com.evritro.jxy.entity.request;

public class NickRequest extends BaseRequest {
    String nick;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
