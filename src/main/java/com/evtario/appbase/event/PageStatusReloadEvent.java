package com.evtario.appbase.event;

/**
 * Posted on the default EventBus when the user taps a PageNullOrErrorView that shows the response
 * error or the no-internet page; the screen that owns the view repeats its load.
 */
public class PageStatusReloadEvent {
}
