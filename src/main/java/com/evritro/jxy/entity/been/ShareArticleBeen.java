/*
 * A share payload for an article: title, abs, link, thumb, umId and url, all strings. link and url
 * are separate fields stored independently. Compared with ShareBeen, it has thumb in place of
 * image and adds umId and url.
 */
package com.evritro.jxy.entity.been;

public class ShareArticleBeen {
    String title;
    String abs;
    String link;
    String thumb;
    String umId;
    String url;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUmId() {
        return umId;
    }

    public void setUmId(String umId) {
        this.umId = umId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
