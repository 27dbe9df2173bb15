package com.garbenor.event;

/**
 * 消息列表刷新当前草稿为最上面已存在则覆盖其内容
 */
public class RefreshMessageDraftEvent {
}
