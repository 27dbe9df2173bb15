package com.evtario.mvp.articlelist.model;

import java.io.Serializable;
import java.util.List;

/**
 * The data object of an article list reply.
 */
public class ArticleListModel implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 4417036263541985390L;

    /**
     * Null when the reply has no list key.
     */
    private List<HosNews.HosNewsItem> list;

    public List<HosNews.HosNewsItem> getList() {
        return list;
    }

    public void setList(List<HosNews.HosNewsItem> list) {
        this.list = list;
    }
}
