/*
 * Plain data holder for one miner's status: an IP string, an int state, and speed, daily and total
 * counts and CUPRate as strings, with memory and disk as ints. The constructor sets every field in
 * parameter order.
 */
package com.dravilix.flowminer.bean;

/**
 * 我的矿机
 */

public class Kuangji {
        public String  ip;
        public int  state;
        public String  speed;
        public String  todayNum;
        public String  yesterdayNum;
        public String  sumNum;
        public String  CUPRate;
        public int avaMem;
        public int  diskCapacity;

    public Kuangji(String ip, int state, String speed, String todayNum, String yesterdayNum, String sumNum, String CUPRate, int avaMem, int diskCapacity) {
        this.ip = ip;
        this.state = state;
        this.speed = speed;
        this.todayNum = todayNum;
        this.yesterdayNum = yesterdayNum;
        this.sumNum = sumNum;
        this.CUPRate = CUPRate;
        this.avaMem = avaMem;
        this.diskCapacity = diskCapacity;
    }
}
