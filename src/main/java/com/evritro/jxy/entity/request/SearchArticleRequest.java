package com.evritro.jxy.entity.request;

public class SearchArticleRequest extends BaseRequest {
    int from;
    String kw;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }
}
