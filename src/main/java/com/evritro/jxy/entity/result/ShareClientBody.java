/*
 * Holds two separate lists of ShareWeiChatBeen, list and listQuan, and serves as the data of
 * ShareClientResult.
 */
package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ShareWeiChatBeen;

import java.util.List;

public class ShareClientBody {
    /**
     * Both lists stay null until set, and the getters hand back the stored list itself, so later
     * changes to it show up here.
     */
    List<ShareWeiChatBeen> list;
    List<ShareWeiChatBeen> listQuan;

    public List<ShareWeiChatBeen> getListQuan() {
        return listQuan;
    }

    public void setListQuan(List<ShareWeiChatBeen> listQuan) {
        this.listQuan = listQuan;
    }

    public List<ShareWeiChatBeen> getList() {
        return list;
    }

    public void setList(List<ShareWeiChatBeen> list) {
        this.list = list;
    }
}
