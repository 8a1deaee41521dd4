/*
 * One notice line: a title, an int actionType and a link. actionType is 0 when unset; the same
 * field name appears in FloatIconBeen and UserNotificationBeen.
 */
package com.evritro.jxy.entity.been;

public class NoticeItemBeen {
    String title;
    int actionType;
    String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
