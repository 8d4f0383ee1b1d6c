/*
 * Carries four reminder settings as strings, and the constructor takes them in the same order as
 * the fields: up, down, up_rate, down_rate.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class PriceRemindTips {
	public String up;          // 币价上涨提醒
	public String down;        // 币价下跌提醒
	public String up_rate;     // 积分率上涨提醒
	public String down_rate;   // 积分率下跌提醒
	
	public PriceRemindTips(String up, String down, String up_rate, String down_rate)
	{
		this.up = up;
		this.down = down;
		this.up_rate = up_rate;
		this.down_rate = down_rate;
	}
}
