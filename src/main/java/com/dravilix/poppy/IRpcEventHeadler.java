/*
 * No-argument callback; RpcChannel uses one to send a server reply.
 */
package com.dravilix.poppy;

public interface IRpcEventHeadler {
	void run();
}
