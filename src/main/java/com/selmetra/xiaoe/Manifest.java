/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.selmetra.xiaoe;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.selmetra.xiaoe.permission.JPUSH_MESSAGE";
	}
}
