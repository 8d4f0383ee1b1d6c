/*
 * Maps the auction info reply onto four nested levels: DataBean holds groups (ListBeanX), each
 * group holds rounds (ListBean), and each round holds goods (GoodsListBean). The X suffix keeps
 * the group element type apart from the round element type. Each group carries now next to its
 * rounds' begin and end times, so a round's countdown can be worked out from values in the same
 * reply. Every member only stores and returns a value, and any of the lists may be null.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of getJingJiaInfo: the current auction groups, their rounds and the goods of each round.
 */
public class JingJiaInfoEntry {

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
         * Null when absent, so check it before looping over the groups.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One group of auctions (a day or a kind) with the server time now.
         */
        public static class ListBeanX {
            /**
             * type, title and date are text only; date is not parsed into a time here.
             */
            private String type;
            private String title;
            private String date;
            /**
             * If now uses the same unit as the round times, then with now 940, begin_time 1000 and
             * end_time 1600 a round is 60 units from its start and runs for 600.
             */
            private long now;
            /**
             * The rounds of this group; null when never set.
             */
            private List<ListBean> list;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public long getNow() {
                return now;
            }

            public void setNow(long now) {
                this.now = now;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                /** WAITING, RUNNING or END. */
                private String bg_status;
                /**
                 * status_txt is stored apart from bg_status, and nothing here keeps the two in
                 * step.
                 */
                private String status_txt;
                /**
                 * begin_time and end_time are longs, so they compare directly with the group's
                 * now.
                 */
                private long begin_time;
                private long end_time;
                /**
                 * goods_list is null, not empty, when unset.
                 */
                private List<GoodsListBean> goods_list;

                public String getBg_status() {
                    return bg_status;
                }

                public void setBg_status(String bg_status) {
                    this.bg_status = bg_status;
                }

                public String getStatus_txt() {
                    return status_txt;
                }

                public void setStatus_txt(String status_txt) {
                    this.status_txt = status_txt;
                }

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

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                public void setGoods_list(List<GoodsListBean> goods_list) {
                    this.goods_list = goods_list;
                }

                public static class GoodsListBean {
                    /**
                     * g_id has the same name and string type as in the history reply's goods, so
                     * compare it with equals.
                     */
                    private String g_id;
                    private String title;
                    private String img;
                    /**
                     * min_price and deal_price are text; parse them with BigDecimal so a value
                     * such as "9.90" stays exact.
                     */
                    private String min_price;
                    private String deal_price;
                    /**
                     * bit_count and sell_count read 0 when missing.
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

                    public String getMin_price() {
                        return min_price;
                    }

                    public void setMin_price(String min_price) {
                        this.min_price = min_price;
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
}
