/*
 * Holds order_type and then order_id; both are strings, so swapping the arguments still compiles.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class KuaibiCancleOrder {
	private String order_type;
	private String order_id;
	
	public KuaibiCancleOrder(String order_type, String order_id)
	{
		this.order_type = order_type;
		this.order_id = order_id;
	}
}
