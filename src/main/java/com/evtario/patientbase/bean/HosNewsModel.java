/*
 * Holds a news_array list of HosNews items for hospital guide news, stored unchanged for
 * serialization.
 */
package com.evtario.patientbase.bean;

import com.evtario.mvp.articlelist.model.HosNews;

import java.io.Serializable;
import java.util.List;

/**
 * 就医指南新闻model
 */


public class HosNewsModel implements Serializable {
    private static final long serialVersionUID = -2245466765109901268L;
    /**
     * Null until set; callers receive the same list instance that was stored.
     */
    private List<HosNews.HosNewsItem> news_array;

    public List<HosNews.HosNewsItem> getNews_array() {
        return news_array;
    }

    public void setNews_array(List<HosNews.HosNewsItem> news_array) {
        this.news_array = news_array;
    }

}
