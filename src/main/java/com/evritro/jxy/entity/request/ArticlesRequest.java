/*
 * A request for articles by curi, an int id and an int type. It extends BaseRequest, and its curi
 * and id match the field names of ArticleBeen.
 */
package com.evritro.jxy.entity.request;

public class ArticlesRequest extends BaseRequest {
    String curi;
    int id;
    int type;

    public String getCuri() {
        return curi;
    }

    public void setCuri(String curi) {
        this.curi = curi;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
