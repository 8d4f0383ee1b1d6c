/*
 * Holds the parsed list of mills in mineral mode. The wrapper carries ok and reason, its data
 * object holds a count and the mill list, and each mill holds its status, hardware figures and
 * mineral totals, plus firmware data for flow boxes. Unlike the other reply beans here, the
 * payload fields are public, so code can reach them through the getters or directly, and both
 * paths see the same value. Callers check ok, then data, then miners, since each level is null
 * when the reply lacks it.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of minerListUrl: the mills of the account in mineral mode. Some adapters read the fields
 * directly, so they are public.
 */
public class MinerList {

    /**
     * Public as well as exposed by getData and setData. The setter does nothing beyond the
     * assignment, so writing the field directly has the same effect.
     */
    public DataBean data;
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

    /**
     * miner_count is its own field and is not derived from miners, so the two can disagree. A loop
     * should use miners.size() and treat a null list as no mills.
     */
    public static class DataBean {
        public int miner_count;
        public List<MinersBean> miners;

        public int getMiner_count() {
            return miner_count;
        }

        public void setMiner_count(int miner_count) {
            this.miner_count = miner_count;
        }

        public List<MinersBean> getMiners() {
            return miners;
        }

        public void setMiners(List<MinersBean> miners) {
            this.miners = miners;
        }

        /**
         * One mill. The three mineral totals are strings and need parsing before any arithmetic.
         * The int fields read 0 when a key is missing, which cannot be told apart from a real 0.
         */
        public static class MinersBean {
            public String name;
            public String ip;
            public String mac;
            /** status contains online, offline, unknow or exp. */
            public String status;
            /** is_box 1 marks a flow box. */
            public int is_box;
            public int is_sp;
            public String cpu;
            public String mem;
            public String disk;
            public int speed;
            public String today_mineral;
            public String yest_mineral;
            public String total_mineral;
            /**
             * Stays null whenever the reply omits box_data, so check for null before reading sys
             * or sys_in_ver.
             */
            public BoxDataBean box_data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIp() {
                return ip;
            }

            public void setIp(String ip) {
                this.ip = ip;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getIs_box() {
                return is_box;
            }

            public void setIs_box(int is_box) {
                this.is_box = is_box;
            }

            public int getIs_sp() {
                return is_sp;
            }

            public void setIs_sp(int is_sp) {
                this.is_sp = is_sp;
            }

            public String getCpu() {
                return cpu;
            }

            public void setCpu(String cpu) {
                this.cpu = cpu;
            }

            public String getMem() {
                return mem;
            }

            public void setMem(String mem) {
                this.mem = mem;
            }

            public String getDisk() {
                return disk;
            }

            public void setDisk(String disk) {
                this.disk = disk;
            }

            public int getSpeed() {
                return speed;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public String getToday_mineral() {
                return today_mineral;
            }

            public void setToday_mineral(String today_mineral) {
                this.today_mineral = today_mineral;
            }

            public String getYest_mineral() {
                return yest_mineral;
            }

            public void setYest_mineral(String yest_mineral) {
                this.yest_mineral = yest_mineral;
            }

            public String getTotal_mineral() {
                return total_mineral;
            }

            public void setTotal_mineral(String total_mineral) {
                this.total_mineral = total_mineral;
            }

            public BoxDataBean getBox_data() {
                return box_data;
            }

            public void setBox_data(BoxDataBean box_data) {
                this.box_data = box_data;
            }

            /**
             * Present for flow boxes: the firmware name and its internal version number.
             */
            public static class BoxDataBean {
                public String sys;
                /**
                 * Compare firmware versions on this int, not on sys. Numerically 12 is above 9,
                 * while as text "9" sorts after "12".
                 */
                public int sys_in_ver;

                public String getSys() {
                    return sys;
                }

                public void setSys(String sys) {
                    this.sys = sys;
                }

                public int getSys_in_ver() {
                    return sys_in_ver;
                }

                public void setSys_in_ver(int sys_in_ver) {
                    this.sys_in_ver = sys_in_ver;
                }
            }
        }
    }
}
