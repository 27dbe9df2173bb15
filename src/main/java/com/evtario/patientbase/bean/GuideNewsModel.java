/*
 * Holds the list of HosNews items for guide news, stored as given and serialized along with the
 * model.
 */
package com.evtario.patientbase.bean;

import com.evtario.mvp.articlelist.model.HosNews;

import java.io.Serializable;
import java.util.List;

/**
 * 就诊引导新闻的model
 */


public class GuideNewsModel implements Serializable {
    private static final long serialVersionUID = 919684222303135322L;
    /**
     * Null until set; the getter returns the stored reference.
     */
    private List<HosNews.HosNewsItem> list;

    public List<HosNews.HosNewsItem> getList() {
        return list;
    }

    public void setList(List<HosNews.HosNewsItem> list) {
        this.list = list;
    }

}
