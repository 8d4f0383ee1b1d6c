/*
 * Plain data holder with public fields for a paged message response: an ok flag, a reason string,
 * paging totals and a list of entries, each with url, title, read flag and int creation time.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * [重要消息界面的Bean对象]
 */

public class ImportantMsg {

    public DataBean data;
    public String reason;
    public boolean ok;

    public static class DataBean {

        public int total_page;
        public int total_count;
        public int page_size;
        public List<ListBean> list;

        public static class ListBean {

            public String url;
            public boolean is_read;
            public int create_time;
            public String title;
        }
    }
}
