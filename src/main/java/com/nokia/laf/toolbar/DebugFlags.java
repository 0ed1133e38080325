package com.nokia.laf.toolbar;

/**
 * Flags that only steer tracing branches of the toolbar classes. They stay off.
 */
final class DebugFlags {
	static boolean TRACE;
	static boolean debug;

	private DebugFlags() {
	}
}
