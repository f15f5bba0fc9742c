/*
 * Stand-in for the Meizu push receiver of the Umeng/Agoo push SDK (org.android.agoo.mezu):
 * no push arrives here; a broadcast it receives is ignored.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
