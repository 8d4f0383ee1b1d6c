/*
 * Wraps one private order_num string that only the constructor sets.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class KbOrder {
	private String order_num;
	
	public KbOrder(String order_num)
	{
		this.order_num = order_num;
	}
}
