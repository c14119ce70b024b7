/*
 * Maps the JVM's os.name to an integer platform code and picks a browser command for it. Unix
 * codes get mozilla, Windows gets iexplore via cmd.exe start, and an unknown name gets netscape.
 */
package com.ibm.ccd.install.htmlshell.osutils;

import java.util.regex.Pattern;

/**
 * Platform Constants and utilities to detect OS from Java.
 */
public class PlatformConstants {

	/**
	 * Returns the shared static array itself, not a copy; BrowserLauncher copies it before
	 * appending the URL.
	 */
	public static String [] getWebBrowserForThisPlatform() {
		if (getCurrentPlatform() == N_AIX) {
			return A_S_MOZILLA;
		} else if (getCurrentPlatform() == N_SOLARIS) {
			return A_S_MOZILLA;
		} else if (getCurrentPlatform() == N_HPUX) {
			return A_S_MOZILLA;
		} else if (getCurrentPlatform() == N_LINUX) {
			return A_S_MOZILLA;
		} else if (getCurrentPlatform() == N_WINDOWS) {
			return A_S_IEXPLORE;
		}
		return A_S_NETSCAPE;
	}


	/**
	 * Lowercases the name and tests substrings in order, first match wins; e.g. "Windows XP"
	 * matches windows and gives 5, "Mac OS X" matches nothing and gives 0.
	 */
	public static int getCurrentPlatform() {
		String sOSName = System.getProperty(S_JAVA_OS_PROPERTY).toLowerCase();
		if (Pattern.matches(S_AIX_PATTERN, sOSName)) {
				return N_AIX;
		} else if (Pattern.matches(S_HPUX_PATTERN, sOSName)) {
				return N_HPUX;
		} else if (Pattern.matches("^.*sunos.*$", sOSName)) {
				return N_SOLARIS;
		} else if (Pattern.matches(S_LINUX_PATTERN, sOSName)) {
				return N_LINUX;
		} else if (Pattern.matches(S_WINDOWS_PATTERN, sOSName)) {
				return N_WINDOWS;
		}
		return N_UNKNOWN;
	}

	public static final int N_UNKNOWN = 0;
	public static final int N_AIX     = 1;
	public static final int N_HPUX    = 2;
	public static final int N_SOLARIS = 3;
	public static final int N_LINUX   = 4;
	public static final int N_WINDOWS = 5;

	private static final String S_JAVA_OS_PROPERTY = "os.name";

	private static final String S_AIX_PATTERN     = "^.*aix.*$";
	private static final String S_HPUX_PATTERN    = "^.*hp_ux.*$";
	private static final String S_SOLARIS_PATTERN = "^.*solaris.*$";
	private static final String S_LINUX_PATTERN   = "^.*linux.*$";
	private static final String S_WINDOWS_PATTERN = "^.*windows.*$";

	private static final String[] A_S_NETSCAPE  = {"netscape"};
	private static final String[] A_S_MOZILLA   = {"mozilla"};
	private static final String[] A_S_IEXPLORE  = {"cmd.exe", "/c", "start","iexplore"};
}
