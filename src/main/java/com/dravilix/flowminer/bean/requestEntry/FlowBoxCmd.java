/*
 * Holds a mac, an int cmd and a data string, built through the constructors or the setters.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class FlowBoxCmd {
	private String mac;
	private int    cmd;
	private String data;

	public FlowBoxCmd() {}

	/**
	 * cmd stays 0 and data null, so a cmd of 0 cannot be told apart from one that was never set.
	 */
	public FlowBoxCmd(String mac) {
		this.mac = mac;
	}

	public FlowBoxCmd(String mac, int cmd, String data) {
		this.mac = mac;
		this.cmd = cmd;
		this.data = data;
	}

	/**
	 * data stays null with this form.
	 */
	public FlowBoxCmd(String mac, int cmd) {
		this.mac = mac;
		this.cmd = cmd;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMac() {
		return mac;
	}

	public int getCmd() {
		return cmd;
	}

	public String getData() {
		return data;
	}

}
