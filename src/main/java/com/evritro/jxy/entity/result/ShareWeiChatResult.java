/*
 * BaseResult carrying a list of ShareWeiChatBeen directly in data, unlike ShareClientResult, which
 * nests two such lists in a body.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ShareWeiChatBeen;

import java.util.List;

public class ShareWeiChatResult extends BaseResult {
    List<ShareWeiChatBeen> data;

    public List<ShareWeiChatBeen> getData() {
        return data;
    }

    public void setData(List<ShareWeiChatBeen> data) {
        this.data = data;
    }
}
