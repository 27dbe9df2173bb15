/*
 * Wraps a list of InfoListEntity items in a final field. The reference passed in is kept as is,
 * with no copy and no null check.
 */
package com.evtario.appbase.event;

import com.evtario.appbase.bean.InfoListEntity;

import java.util.List;

public class RefreshFeedEvent {
    public List<InfoListEntity> getFeedListEntities() {
        return feedListEntities;
    }

    private final List<InfoListEntity> feedListEntities;

    public RefreshFeedEvent(List<InfoListEntity> feedListEntities) {
        this.feedListEntities=feedListEntities;
    }
}
