/*
 * Holds the parsed list of mills in LLT mode. It has the same shape as the mineral-mode list, but
 * its payload sits in private fields reached only through getters, the count is named num, the
 * list is named list, and the totals are today_llt, yest_llt and total_llt. The two bean trees
 * share no common type, so code that handles both modes has to map these names by hand. Each level
 * is null when the reply omits it, so callers check ok, data and list in that order.
 */
package com.dravilix.flowminer.bean;

import java.util.List;

/**
 * Reply of minerListLLTUrl: the mills of the account in LLT mode.
 */
public class MinerListLLT {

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
         * num is a separate field, not computed from list. A loop should use list.size() and treat
         * a null list as no mills.
         */
        private int num;
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One mill in LLT mode. Its fields are private, unlike the public fields of the
         * mineral-mode mill, so readers must go through the getters.
         */
        public static class ListBean {
            private String name;
            private String ip;
            private String mac;
            /** status contains online, offline, unknow or exp. */
            private String status;
            /** is_box 1 marks a flow box. */
            private int is_box;
            private int is_sp;
            private String cpu;
            private String mem;
            private String disk;
            private int speed;
            /**
             * The three LLT totals are strings, so sums or comparisons need a parse first. A
             * missing key leaves null rather than zero.
             */
            private String today_llt;
            private String yest_llt;
            private String total_llt;
            /**
             * Null whenever the reply omits it, so check it before reading the firmware fields.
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
                private String sys;
                /**
                 * Compare versions on this int, not on sys. As text, "9" would sort after "12".
                 */
                private int sys_in_ver;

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
