/*
 * Callback given received bytes; RpcChannel's returns bytes used, 0, or -1.
 */
package com.dravilix.poppy;

import java.nio.ByteBuffer;

public interface IOnRpcPacket {
	int run(ByteBuffer recvData);
}
