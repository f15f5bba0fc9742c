/*
 * Stand-in for the PLDroid player SDK: the listener of captureImage.
 */
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
	void onImageCaptured(byte[] data);
}
