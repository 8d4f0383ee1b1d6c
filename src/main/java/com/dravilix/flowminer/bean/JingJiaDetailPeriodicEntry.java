/*
 * Models the polled detail reply as nested beans: the outer object holds ok, reason and DataBean,
 * and DataBean holds the round status, the user's bid count, one GoodsBean and a list of
 * BidRecordBean. Every member only stores and returns a value, and nothing here keeps state from
 * one poll to the next. Counts are ints that read 0 when absent, while prices stay as decimal
 * strings that the caller parses.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of getJingJiaDetailPeriodic, polled while a detail screen is open. It has the shape of
 * JingJiaDetailEntry; only the parts that change while bidding are read.
 */
public class JingJiaDetailPeriodicEntry {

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
        /** WAITING, RUNNING or END. */
        private String bg_status;
        /**
         * As an int this reads 0 both when the user has no bids and when the value is missing.
         */
        private int user_bid_count;
        private GoodsBean goods;
        /**
         * bid_record is null, not empty, when never set, so iterate only after a null check.
         */
        private List<BidRecordBean> bid_record;

        /**
         * bg_status is a plain string, so compare it with equals rather than ==; a null status
         * matches none of the three states.
         */
        public String getBg_status() {
            return bg_status;
        }

        public void setBg_status(String bg_status) {
            this.bg_status = bg_status;
        }

        public int getUser_bid_count() {
            return user_bid_count;
        }

        public void setUser_bid_count(int user_bid_count) {
            this.user_bid_count = user_bid_count;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public List<BidRecordBean> getBid_record() {
            return bid_record;
        }

        public void setBid_record(List<BidRecordBean> bid_record) {
            this.bid_record = bid_record;
        }

        public static class GoodsBean {
            /**
             * bit_count, sell_count and max_bid_count are ints that read 0 when unset; the odd
             * spelling also shapes the getter name getBit_count.
             */
            private int bit_count;
            private int sell_count;
            private int max_bid_count;
            private String curr_price;
            private String min_price;
            /**
             * All three prices are text; adding with BigDecimal keeps them exact, for example
             * "10.00" plus "0.50" gives 10.50, while double arithmetic can carry rounding error.
             */
            private String inc_price;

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

            public int getMax_bid_count() {
                return max_bid_count;
            }

            public void setMax_bid_count(int max_bid_count) {
                this.max_bid_count = max_bid_count;
            }

            public String getCurr_price() {
                return curr_price;
            }

            public void setCurr_price(String curr_price) {
                this.curr_price = curr_price;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getInc_price() {
                return inc_price;
            }

            public void setInc_price(String inc_price) {
                this.inc_price = inc_price;
            }
        }

        public static class BidRecordBean {
            private String price;
            /**
             * mobile is stored and returned exactly as received; nothing here masks it.
             */
            private String mobile;
            /**
             * create_time is text, unlike the long times in the history and info replies, so it
             * cannot be compared as a number without parsing.
             */
            private String create_time;
            private String tag_txt;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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
