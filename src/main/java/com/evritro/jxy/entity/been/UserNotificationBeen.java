/*
 * The content of a notification: an int actionType, a link, an image link, title, content and
 * button text. Every string may be null until set, and actionType defaults to 0. The image address
 * and the target address are separate fields, imgLink and link, and neither is checked here.
 */
package com.evritro.jxy.entity.been;

public class UserNotificationBeen {
    int actionType;
    String link;
    String imgLink;
    String title;
    String content;
    String buttonText;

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

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
