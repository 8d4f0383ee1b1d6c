/*
 * Holds one mill's detail. The outer class carries the ok flag, the reason and a DataBean.
 * DataBean holds identity, network location, status, load, and the llt and mineral totals, plus an
 * optional BoxDataBean with a flow box's sharing mode, speeds, LAN addressing, DNS and disk
 * figures. Only DataBean and BoxDataBean implement Serializable; the outer class does not, so only
 * the result of getData can go into an extra. Nearly every figure is kept as a string, so any
 * arithmetic on it needs parsing first.
 */
package com.dravilix.flowminer.bean.responseEntry;

import java.io.Serializable;

/**
 * Reply of minerDetailUrl and minerDetailLLTUrl: one mill, and for a flow box its network and disk
 * settings. The data is passed between screens as an extra, so it is Serializable.
 */
public class MillDetailResEntry {

    /**
     * Null when the reply has no data key. Code that reaches box_data must check both this level
     * and box_data for null.
     */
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

    /**
     * Serializable lets the object be written out whole, but every object it holds must be
     * serializable too, which is why BoxDataBean implements the interface as well.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String ip;
        private String mac;
        private String sn;
        private String area;
        private String isp;
        /** status contains online, offline, unknow or exp. */
        private String status;
        /**
         * speed and is_sp are ints that read 0 when the reply omits them, so a missing value
         * cannot be told apart from a 0 that was actually sent.
         */
        private int speed;
        private String cpu;
        private String mem;
        private String disk;
        private int is_sp;
        /**
         * The llt and mineral figures are strings kept as sent. Turning one into a number needs
         * parsing, and Double.parseDouble throws on a null or non-numeric value.
         */
        private String today_llt;
        private String yest_llt;
        private String total_llt;
        private String today_mineral;
        private String yest_mineral;
        private String total_mineral;
        /**
         * Null for a reply without box_data, so check it before reading any box setting.
         */
        private BoxDataBean box_data;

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

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getIsp() {
            return isp;
        }

        public void setIsp(String isp) {
            this.isp = isp;
        }

        /**
         * status is a String, so compare it with equals, not ==. For example,
         * "online".equals(status) simply returns false, without an exception, when status is null.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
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

        public int getIs_sp() {
            return is_sp;
        }

        public void setIs_sp(int is_sp) {
            this.is_sp = is_sp;
        }

        public String getToday_llt() {
            return today_llt;
        }

        public void setToday_llt(String today_llt) {
            this.today_llt = today_llt;
        }

        public String getYest_llt() {
            return yest_llt;
        }

        public void setYest_llt(String yest_llt) {
            this.yest_llt = yest_llt;
        }

        public String getTotal_llt() {
            return total_llt;
        }

        public void setTotal_llt(String total_llt) {
            this.total_llt = total_llt;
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
         * Must stay Serializable. Without it, serializing a DataBean whose box_data is set would
         * throw NotSerializableException.
         */
        public static class BoxDataBean implements Serializable {
            /** mode "0" full sharing, "1" smart sharing, "2" limited sharing. */
            private String mode;
            /**
             * sp_up and sp_down read 0 when absent, the same as a 0 that was sent.
             */
            private int sp_up;
            private int sp_down;
            /**
             * The addressing values are strings stored as sent; nothing here checks their format.
             */
            private String inner_ip;
            private String hex_mac;
            private String net;
            private String mask;
            private String gw;
            private String dns;
            private String dns1;
            private String dns2;
            /**
             * cpu and mem share their names with DataBean's own cpu and mem, but they are separate
             * fields filled from the box_data part of the reply.
             */
            private String cpu;
            private String mem;
            /**
             * The three disk figures are strings, so comparing or summing them needs parsing
             * first.
             */
            private String all_dk;
            private String ky_dk;
            private String yy_dk;

            /**
             * Compare mode with equals against "0", "1" or "2"; a null mode matches none of them.
             */
            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public int getSp_up() {
                return sp_up;
            }

            public void setSp_up(int sp_up) {
                this.sp_up = sp_up;
            }

            public int getSp_down() {
                return sp_down;
            }

            public void setSp_down(int sp_down) {
                this.sp_down = sp_down;
            }

            public String getInner_ip() {
                return inner_ip;
            }

            public void setInner_ip(String inner_ip) {
                this.inner_ip = inner_ip;
            }

            public String getHex_mac() {
                return hex_mac;
            }

            public void setHex_mac(String hex_mac) {
                this.hex_mac = hex_mac;
            }

            public String getNet() {
                return net;
            }

            public void setNet(String net) {
                this.net = net;
            }

            public String getMask() {
                return mask;
            }

            public void setMask(String mask) {
                this.mask = mask;
            }

            public String getGw() {
                return gw;
            }

            public void setGw(String gw) {
                this.gw = gw;
            }

            public String getDns() {
                return dns;
            }

            public void setDns(String dns) {
                this.dns = dns;
            }

            public String getDns1() {
                return dns1;
            }

            public void setDns1(String dns1) {
                this.dns1 = dns1;
            }

            public String getDns2() {
                return dns2;
            }

            public void setDns2(String dns2) {
                this.dns2 = dns2;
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

            public String getAll_dk() {
                return all_dk;
            }

            public void setAll_dk(String all_dk) {
                this.all_dk = all_dk;
            }

            public String getKy_dk() {
                return ky_dk;
            }

            public void setKy_dk(String ky_dk) {
                this.ky_dk = ky_dk;
            }

            public String getYy_dk() {
                return yy_dk;
            }

            public void setYy_dk(String yy_dk) {
                this.yy_dk = yy_dk;
            }
        }
    }
}
