/*
 * Defines string constants for permission names: custom permissions scoped under the app's package
 * and standard Android system permissions. They are grouped in a nested class so code can
 * reference them by field instead of spelling out the strings.
 */
package cn.daldetor.jingcai;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "cn.daldetor.jingcai.permission.C2D_MESSAGE";
		public static final String JPUSH_MESSAGE = "cn.daldetor.jingcai.permission.JPUSH_MESSAGE";
		public static final String MESSAGE = "cn.daldetor.jingcai.push.permission.MESSAGE";
		public static final String MIPUSH_RECEIVE = "cn.daldetor.jingcai.permission.MIPUSH_RECEIVE";
		public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";
		public static final String READ_LOGS = "android.permission.READ_LOGS";
		public static final String SET_DEBUG_APP = "android.permission.SET_DEBUG_APP";
		public static final String WRITE_SETTINGS = "android.permission.WRITE_SETTINGS";
	}
}
