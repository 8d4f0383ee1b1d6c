/*
 * Holds ended auctions as a list of ListBean under DataBean, with each ListBean pairing its begin
 * and end times with one GoodsBean. The types only store values, and paging, sorting and
 * formatting are left to the caller. Times are longs and money is text, so they need different
 * handling: times can be compared directly, while prices must be parsed first.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of getJingJiaHistory: auctions that have ended, each with its goods.
 */
public class JingJiaHistoryEntry {

    private DataBean data;
    private boolean ok;
    private String reason;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public static class DataBean {
        /**
         * list is null when absent, which is not the same as an empty list of ended auctions.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * A long holds values past the int limit of 2,147,483,647. The unit is not fixed here,
             * so check whether it is seconds or milliseconds before passing it to a date API.
             */
            private long begin_time;
            /**
             * end_time minus begin_time gives the length in the same unit, for example 3600 when
             * both are seconds one hour apart.
             */
            private long end_time;
            private GoodsBean goods;

            public long getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(long begin_time) {
                this.begin_time = begin_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public static class GoodsBean {
                /**
                 * g_id is a string key, so compare it with equals.
                 */
                private String g_id;
                private String title;
                private String img;
                /**
                 * deal_price is text, and a null or non-numeric value makes parsing throw: new
                 * BigDecimal(null) throws NullPointerException, and new BigDecimal("abc") throws
                 * NumberFormatException.
                 */
                private String deal_price;
                /**
                 * bit_count and sell_count are ints that read 0 when missing.
                 */
                private int bit_count;
                private int sell_count;

                public String getG_id() {
                    return g_id;
                }

                public void setG_id(String g_id) {
                    this.g_id = g_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getDeal_price() {
                    return deal_price;
                }

                public void setDeal_price(String deal_price) {
                    this.deal_price = deal_price;
                }

                public int getBit_count() {
                    return bit_count;
                }

                public void setBit_count(int bit_count) {
                    this.bit_count = bit_count;
                }

                public int getSell_count() {
                    return sell_count;
                }

                public void setSell_count(int sell_count) {
                    this.sell_count = sell_count;
                }
            }
        }
    }
}
