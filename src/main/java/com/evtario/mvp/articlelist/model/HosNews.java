package com.evtario.mvp.articlelist.model;

import java.io.Serializable;

/**
 * One row of an article or news list. An item with an empty url is a category that opens a
 * nested list; one with a url is an article.
 */
public interface HosNews {

    long getId();

    String getTitle();

    String getUrl();

    String getIcon();

    boolean isAlready_read();

    /**
     * This is the only setter on the interface, so any holder of a HosNews can mark it read.
     */
    void setAlready_read(boolean already_read);

    /**
     * The creation time as shown in the list, or "" when there is none.
     */
    String getDisplayCreateTime();

    /**
     * The item as the server sends it in news_array and list replies.
     */
    class HosNewsItem implements HosNews, Serializable {
        /**
         * Kept fixed so that serialized items stay readable after the class changes.
         */
        private static final long serialVersionUID = -3183744521893360946L;

        private long id;
        private String title;
        private String url;
        private String icon;
        private boolean already_read;
        /**
         * Null when the server sends no creation time; getDisplayCreateTime then returns "".
         */
        private TimeInfo create_time;

        @Override
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public boolean isAlready_read() {
            return already_read;
        }

        @Override
        public void setAlready_read(boolean already_read) {
            this.already_read = already_read;
        }

        public TimeInfo getCreate_time() {
            return create_time;
        }

        public void setCreate_time(TimeInfo create_time) {
            this.create_time = create_time;
        }

        @Override
        public String getDisplayCreateTime() {
            // A missing time gives an empty string, never null, so callers can show it as it is.
            return create_time == null ? "" : create_time.getDisplayTime();
        }
    }
}
