package com.evritro.jxy.entity.result;

import com.evritro.jxy.entity.been.ArticleBeen;

import java.util.List;

public class SearchArticleBody {
    List<ArticleBeen> articles;
    int count;

    public List<ArticleBeen> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleBeen> articles) {
        this.articles = articles;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
