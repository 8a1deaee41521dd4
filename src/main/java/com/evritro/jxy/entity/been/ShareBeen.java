/*
 * A minimal share payload of title, abs, link and an image address, all strings. ShareArticleBeen
 * carries the same first three fields plus thumb, umId and url.
 */
package com.evritro.jxy.entity.been;

public class ShareBeen {
    String title;
    String abs;
    String link;
    String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
