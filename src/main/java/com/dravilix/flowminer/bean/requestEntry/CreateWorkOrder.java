/*
 * Plain data holder for a new work order request; all four fields are strings and stay null until
 * set.
 */
package com.dravilix.flowminer.bean.requestEntry;

/**
 * Body of createWorkOrder: the title, description, mill IPs and assignee of a new work order.
 */
public class CreateWorkOrder {

    private String name;
    private String desc;
    /**
     * One string for all the mill IPs; this class does not split or check it.
     */
    private String ips;
    /** assignee is "0" when no one is chosen. */
    private String assignee;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIps() {
        return ips;
    }

    public void setIps(String ips) {
        this.ips = ips;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }
}
