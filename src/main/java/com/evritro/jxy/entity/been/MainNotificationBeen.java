/*
 * Holds a notice with an int showType, a uri, a title and content text. showType is a plain int
 * code that stays 0 until set, and how to show the notice is left to the reader.
 */
package com.evritro.jxy.entity.been;

public class MainNotificationBeen {
    int showType;
    String uri;
    String title;
    String content;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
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
}
