/*
 * A data holder for one article: an int id, a uri and a curi, a title, source, tip, link, an int
 * style and a list of image addresses. Every field is null or 0 until set, and no value is checked
 * here. The curi and id names match the fields of ArticlesRequest.
 */
package com.evritro.jxy.entity.been;

import java.util.List;

public class ArticleBeen {
    int id;
    String uri;
    String curi;
    String title;
    String source;
    /**
     * Kept as text exactly as given; nothing here parses it into a time.
     */
    String pubTime;
    String tip;
    String link;
    int style;
    /**
     * Stored and returned as the same list object, so editing the returned list edits this
     * article.
     */
    List<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCuri() {
        return curi;
    }

    public void setCuri(String curi) {
        this.curi = curi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
