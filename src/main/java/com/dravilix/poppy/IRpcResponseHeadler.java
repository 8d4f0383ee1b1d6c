/*
 * Client-side completion callback that receives the response, or null on failure.
 */
package com.dravilix.poppy;

public interface IRpcResponseHeadler {
	void run(RpcResponse responseData);
}
