/*
 * Connection open and close notifications, each given the connection's integer id.
 */
package com.dravilix.poppy;

public interface IRpcNetworkEventHeadler {
	void connected(int con_id);
	void closed(int con_id);
}
