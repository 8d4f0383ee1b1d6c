/*
 * Holds the ok flag, a reason and one boolean in data. Both booleans default to false, so a reply
 * without data reads as no unpaid bill.
 */
package com.dravilix.flowminer.bean.responseEntry;

/**
 * Reply of hasUndealTicket: data is true while a compensation bill is unpaid.
 */
public class HasUndealTicketResEntry {

    private boolean data;
    private boolean ok;
    private String reason;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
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
}
