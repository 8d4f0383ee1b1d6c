/*
 * Wraps a single public g_id string, stored as given, null included.
 */
package com.dravilix.flowminer.bean.jingjia;

public class Gid
{
	public String g_id;
	
	public Gid(String g_id)
	{
		this.g_id = g_id;
	}
}
