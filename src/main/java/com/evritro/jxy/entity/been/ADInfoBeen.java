/*
 * A data holder for one ad entry: a uri, title, link, an int type that stays 0 until set, and an
 * array of image addresses.
 */
package com.evritro.jxy.entity.been;

public class ADInfoBeen {
    String uri;
    String title;
    String link;
    int type;
    /**
     * The array may be null. getImages hands back this same array, not a copy, so changes made
     * through it change this object.
     */
    String[] images;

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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }
}
