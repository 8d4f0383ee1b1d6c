/*
 * Holds one bidding item as plain mutable state: identifiers and display strings, three long
 * timestamps (begin, end, now) and two int counters. The full constructor fills every field except
 * goods_sell_count, which stays 0 until setGoods_sell_count is called. The no-argument constructor
 * leaves every field at its Java default (null or 0), to be filled through the setters one by one.
 */
package com.dravilix.flowminer.bean;

/**
 * 竞价统一Entry
 */
public class JingJiaItemUnifiedEntry {

    /**
     * All text fields, goods_price among them, are kept as strings, so any number inside them has
     * to be parsed by the caller.
     */
    private String
            g_id,//商品id
            type,//类型
            typetx,//类型描述
            date,//日期
            bg_status,//背景状态颜色值
            statetx,//竞拍状态描述
            imgurl,
            goods_title,//金额+商品名称
            goods_price;
    /**
     * The class never compares these three values; any check that now_time falls between
     * begin_time and end_time is left to the code that reads them.
     */
    private long begin_time,//开始时间 时间戳
            end_time,
            now_time;
    private int goods_sell_count//中标后卖了多少个
            , goods_bid_times;

    /**
     * Parameter order differs from field order: the three timestamps come before goods_title and
     * goods_price, so positional callers must pass them in this sequence.
     */
    public JingJiaItemUnifiedEntry(String g_id, String type, String typetx, String date, String bg_status, String statetx, String imgurl, long begin_time, long end_time, long now_time, String goods_title, String goods_price, int goods_bid_times) {
        this.g_id = g_id;
        this.type = type;
        this.typetx = typetx;
        this.date = date;
        this.bg_status = bg_status;
        this.statetx = statetx;
        this.imgurl = imgurl;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.now_time = now_time;
        this.goods_title = goods_title;
        this.goods_price = goods_price;
        this.goods_bid_times = goods_bid_times;
    }

    public JingJiaItemUnifiedEntry() {
        super();
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypetx(String typetx) {
        this.typetx = typetx;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setBg_status(String bg_status) {
        this.bg_status = bg_status;
    }

    public void setStatetx(String statetx) {
        this.statetx = statetx;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * The only counter with no constructor parameter, so it reads as 0 unless this setter has been
     * called.
     */
    public int getGoods_sell_count() {
        return goods_sell_count;
    }

    public void setGoods_sell_count(int goods_sell_count) {
        this.goods_sell_count = goods_sell_count;
    }

    public void setGoods_bid_times(int goods_bid_times) {
        this.goods_bid_times = goods_bid_times;
    }

    public String getG_id() {
        return g_id;
    }

    public String getType() {
        return type;
    }

    public String getTypetx() {
        return typetx;
    }

    public String getDate() {
        return date;
    }

    public String getBg_status() {
        return bg_status;
    }

    public String getStatetx() {
        return statetx;
    }

    public String getImgurl() {
        return imgurl;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getNow_time() {
        return now_time;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getGoods_bid_times() {
        return goods_bid_times;
    }
}
