/*
 * Extends BaseResult with a ChannelBody payload that stays null until set.
 */
package com.evritro.jxy.entity.result;

public class ChannelResult extends BaseResult {

    ChannelBody data;

    public ChannelBody getData() {
        return data;
    }

    public void setData(ChannelBody data) {
        this.data = data;
    }
}
