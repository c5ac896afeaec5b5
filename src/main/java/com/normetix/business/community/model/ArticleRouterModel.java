package com.normetix.business.community.model;

import java.io.Serializable;

/**
 * What an article's detail page ("ng_article_detail") is opened with.
 */
public class ArticleRouterModel implements Serializable {
    public String articleId;
    public boolean needShowKeyboard;
    public String recommendPlace;
    public boolean isClassDynamic;
}
