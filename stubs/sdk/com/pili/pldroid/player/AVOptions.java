/*
 * Stand-in for the PLDroid player SDK (com.pili.pldroid.player): AVOptions, the player's settings.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public void setInteger(String key, int value) {
		values.put(key, value);
	}
}
