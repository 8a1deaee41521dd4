/*
 * A request carrying an article uri and an int action code. It extends BaseRequest, whose static
 * token MyApplication sets at start.
 */
package com.evritro.jxy.entity.request;

public class ArticleCollectRequest extends BaseRequest {
    String uri;
    int action;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
