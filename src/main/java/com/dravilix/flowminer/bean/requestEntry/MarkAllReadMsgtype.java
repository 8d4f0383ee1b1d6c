/*
 * Wraps one package-private type string that the constructor sets.
 */
package com.dravilix.flowminer.bean.requestEntry;

public class MarkAllReadMsgtype {
	String type;
	
	public MarkAllReadMsgtype(String type)
	{
		this.type = type;
	}
}
