/*
 * Keeps a custom permission name as a compile-time string constant.
 */
package com.norrevex;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.evritro.jxy.permission.JPUSH_MESSAGE";
	}
}
