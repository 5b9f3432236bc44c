/* Stand-in for the game center's pay listener (a billing service that is not rebuilt here). */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
