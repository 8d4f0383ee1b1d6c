/*
 * Carries a g_id, a bid_price and a jiaoyi_password as public strings, assigned in order with no
 * checks.
 */
package com.dravilix.flowminer.bean.jingjia;

public class BidOffer {
	public String  g_id; 
	public String  bid_price; 
	public String jiaoyi_password; 
	
	public BidOffer(String  g_id, String bid_price, String jiaoyi_password) {
		this.g_id = g_id;
		this.bid_price = bid_price;
		this.jiaoyi_password = jiaoyi_password;
	}
}
