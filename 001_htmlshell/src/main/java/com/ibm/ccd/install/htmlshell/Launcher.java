package com.ibm.ccd.install.htmlshell;

import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Launcher to pass arguments to HTMLShell
 */
public class Launcher {
	/**
	 * Filled once from the command line and shared by main and getHashtableArguments.
	 */
	private static final Hashtable m_hashtableArguments = new Hashtable();

	private static final String[] A_S_ARG_NAMES = {
		"file", "title", "width", "height", "resizable", "icon",
	};

	private static final String S_DASH_DASH = "--";
	private static final String S_LOCALE_ARG = "locale";
	private static final String S_UNDERSCORE = "_";

	public static void main(String args[]) {
		fillInCommandLineArguments(args);
		handleLocale(args);
		HTMLShell.createHTMLShell(m_hashtableArguments);
	}

	/**
	 * Parses "--key value" pairs. Words that follow a value and do not start with "--" are
	 * appended to the last key's value with a space. Example: "--title My Setup" stores title =
	 * "My Setup". A bare "--" key stores nothing, nor does a last key with no value after it.
	 */
	private static void fillInCommandLineArguments(String[] args) {
		String sLastKey = new String();
		String sLastValue = new String();
		for (int i = 0; i < args.length; ++i) {
			if (args[i].startsWith(S_DASH_DASH)) {
				sLastKey = args[i].substring(S_DASH_DASH.length());
				++i;
				if (i == args.length) {
					break;
				}
				sLastValue = args[i];
				if (!sLastKey.equals("")) {
					m_hashtableArguments.put(sLastKey, sLastValue);
				}
			} else {
				if (!sLastKey.equals("")) {
					sLastValue = sLastValue + " " + args[i];
					m_hashtableArguments.put(sLastKey, sLastValue);
				}
			}
		}
	}

	public static Hashtable getHashtableArguments() {
		return m_hashtableArguments;
	}	
	
	/**
	 * This is skipped only when "locale" is one of the launched app's own argument names. It is
	 * not in the current list, so "--locale" sets the JVM default locale.
	 */
	private static void handleLocale(String[] args) {
		if (doesAppBeingLaunchedAcceptLocalSwitchItself() == true) {
			return;
		}
		String sLocale = getArgValue(S_LOCALE_ARG, args);
		if (sLocale != null) {
			setLocale(sLocale);
		}
	}

	/**
	 * "en_US" gives language "en" and country "US". A value without an underscore is used as the
	 * language alone. Tokens after the second are ignored.
	 */
	private static void setLocale(String sLocale) {
		StringTokenizer st = new StringTokenizer(sLocale, S_UNDERSCORE);
		if (st.countTokens() > 1) {
			String sLanguage = st.nextToken();
			String sCountry = st.nextToken();
			Locale.setDefault(new Locale(sLanguage, sCountry));
		} else {
			Locale.setDefault(new Locale(sLocale));
		}
	}
	
	private static boolean doesAppBeingLaunchedAcceptLocalSwitchItself() {
		// true if the launched app's own argument names already include the locale switch
		for (int i = 0; i < A_S_ARG_NAMES.length; ++i) {
			if (A_S_ARG_NAMES[i].equalsIgnoreCase(S_LOCALE_ARG)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches "--key" ignoring case and returns the next argument. Returns null when the key is
	 * absent or is the last argument.
	 */
	private static String getArgValue(String sKey, String[] args) {
		for(int i = 0; i < args.length; ++i) {
			if (args[i].equalsIgnoreCase(S_DASH_DASH + sKey)) {
				if (i+1 < args.length) {
					return args[i+1];
				} else {
					return null;
				}
			}
		}
		return null;
	}
}
