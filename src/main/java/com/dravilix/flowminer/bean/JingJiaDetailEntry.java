/*
 * Holds a detail response with the same ok, reason and data envelope shape as ErrDocument. Its
 * DataBean describes one item with time fields, status strings, a nested GoodsBean and a list of
 * BidRecordBean entries. All three nested classes are static mutable beans with implicit no-arg
 * constructors, and nothing here computes, sorts or cross-checks values. Any comparison of now
 * against begin_time and end_time, or of one price against another, is left to the caller. Unset
 * objects read as null, numbers as 0 and booleans as false.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

public class JingJiaDetailEntry {

    /**
     * Null until setData runs, so callers must check it before reaching into goods or bid_record,
     * which can themselves be null.
     */
    private DataBean data;
    private boolean ok;
    private String reason;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * begin_time, end_time and now share the long type so they can be compared directly. This
         * class fixes no unit or epoch for them.
         */
        private long begin_time;
        private String bg_status;
        /**
         * A long held apart from bid_record: nothing here keeps it in step with the list's size.
         */
        private long bid_record_max;
        private int bp_id;
        /**
         * clock_begin and clock_end are plain ints, independent of begin_time and end_time.
         * Setting one pair does not update the other.
         */
        private int clock_begin;
        private int clock_end;
        private long end_time;
        /**
         * A String here while GoodsBean.g_id is an int, so matching the two needs a conversion
         * such as Integer.parseInt or String.valueOf. Integer.parseInt throws
         * NumberFormatException on non-numeric text such as an empty string.
         */
        private String g_id;
        private GoodsBean goods;
        private long now;
        private String status_txt;
        /**
         * Null, not empty, until setBid_record runs. The setter stores the caller's list itself,
         * so later changes to that list show through getBid_record.
         */
        private List<BidRecordBean> bid_record;
        /**
         * Primitive, so an absent count reads as 0.
         */
        private int user_bid_count;
        public int getBp_id() {
            return bp_id;
        }

        public void setBp_id(int bp_id) {
            this.bp_id = bp_id;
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

        public String getBg_status() {
            return bg_status;
        }

        public void setBg_status(String bg_status) {
            this.bg_status = bg_status;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public int getUser_bid_count() {
            return user_bid_count;
        }

        public void setUser_bid_count(int user_bid_count) {
            this.user_bid_count = user_bid_count;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public int getClock_begin() {
            return clock_begin;
        }

        public void setClock_begin(int clock_begin) {
            this.clock_begin = clock_begin;
        }

        public int getClock_end() {
            return clock_end;
        }

        public void setClock_end(int clock_end) {
            this.clock_end = clock_end;
        }

        public String getStatus_txt() {
            return status_txt;
        }

        public void setStatus_txt(String status_txt) {
            this.status_txt = status_txt;
        }


        public String getG_id() {
            return g_id;
        }

        public void setG_id(String g_id) {
            this.g_id = g_id;
        }

        public long getBid_record_max() {
            return bid_record_max;
        }

        public void setBid_record_max(long bid_record_max) {
            this.bid_record_max = bid_record_max;
        }

        public List<BidRecordBean> getBid_record() {
            return bid_record;
        }

        public void setBid_record(List<BidRecordBean> bid_record) {
            this.bid_record = bid_record;
        }

        /**
         * Static nested class, so it can be built on its own without a DataBean.
         */
        public static class GoodsBean {

            /**
             * bit_count, max_bid_count and sell_count are ints that default to 0. No check here
             * keeps bit_count within max_bid_count.
             */
            private int bit_count;
            /**
             * Prices are kept as Strings, so ordering or arithmetic needs parsing first. Comparing
             * them as text misorders values with different digit counts: "9.00" sorts after
             * "10.00" because '9' is greater than '1'.
             */
            private String curr_price;
            private String deal_price;
            private int g_id;
            private String img;
            private String inc_price;
            private String intro;
            private int max_bid_count;
            private String min_price;
            private String rule;
            private int sell_count;
            private String start_price;
            private String title;

            public int getG_id() {
                return g_id;
            }

            public void setG_id(int g_id) {
                this.g_id = g_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getStart_price() {
                return start_price;
            }

            public void setStart_price(String start_price) {
                this.start_price = start_price;
            }

            public String getInc_price() {
                return inc_price;
            }

            public void setInc_price(String inc_price) {
                this.inc_price = inc_price;
            }

            public String getDeal_price() {
                return deal_price;
            }

            public void setDeal_price(String deal_price) {
                this.deal_price = deal_price;
            }

            public String getCurr_price() {
                return curr_price;
            }

            public void setCurr_price(String curr_price) {
                this.curr_price = curr_price;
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

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public int getMax_bid_count() {
                return max_bid_count;
            }

            public void setMax_bid_count(int max_bid_count) {
                this.max_bid_count = max_bid_count;
            }
        }

        /**
         * One entry of DataBean.bid_record. The list order is whatever the setter was given, since
         * nothing here sorts entries by price or time.
         */
        public static class BidRecordBean {

            /**
             * create_time is a String rather than a long like the DataBean times, so comparing it
             * with now needs parsing in a format this class does not define.
             */
            private String create_time;
            private String mobile;
            private String price;
            /**
             * Primitive, so a record built without setSelf reads as false.
             */
            private boolean self;
            /**
             * tag and tag_txt are separate slots with no mapping between them: setting one leaves
             * the other as it was.
             */
            private String tag;
            private String tag_txt;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public boolean isSelf() {
                return self;
            }

            public void setSelf(boolean self) {
                this.self = self;
            }

            public String getTag_txt() {
                return tag_txt;
            }

            public void setTag_txt(String tag_txt) {
                this.tag_txt = tag_txt;
            }
        }
    }
}
