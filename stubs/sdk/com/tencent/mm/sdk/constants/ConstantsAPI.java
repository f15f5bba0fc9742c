/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): command types of requests and responses.
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_UNKNOWN = 0;
	int COMMAND_PAY_BY_WX = 5;
}
