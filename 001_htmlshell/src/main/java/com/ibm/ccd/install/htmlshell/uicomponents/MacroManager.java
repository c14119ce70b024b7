/*
 * Replaces ${...} placeholders in text. replaceMacros fills ${locale.lang}, ${locale.country} and
 * ${locale} from the default locale. replaceMoreMacros does that first and then replaces ${key}
 * with its value for each key of the given table. Each replacement is a scan that starts again
 * after every inserted value.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacroManager {
	
	private static final String S_LANG = "\\$\\{locale.lang\\}";
	private static final String S_COUNTRY = "\\$\\{locale.country\\}";
	private static final String S_LOCALE = "\\$\\{locale\\}";
	private static final String S_KEY_START_TAG = "\\$\\{";
	private static final String S_KEY_END_TAG = "\\}";
	
	public static String replaceMoreMacros(String s, Hashtable h){
		s = replaceMacros(s);
		for(Enumeration e = h.keys() ; e.hasMoreElements() ; ){
			String sKey = (String)e.nextElement();
			String sValue = (String)h.get(sKey);
			// Keys and values must be Strings. Keys are handled in the Hashtable's enumeration
			// order.
			String sReg = S_KEY_START_TAG + sKey + S_KEY_END_TAG;
			s = replacePatternWithReplacementString(s, sReg, sValue);
		}
		return s;
	}
	
	public static String replaceMacros(String s){
		s = replacePatternWithReplacementString(s, S_LANG, Locale.getDefault().getLanguage());
		s = replacePatternWithReplacementString(s, S_COUNTRY, Locale.getDefault().getCountry());
		// For a default locale of en_US, these three steps give "en", "US" and "en_US".
		s = replacePatternWithReplacementString(s, S_LOCALE, Locale.getDefault().toString());
		return s;
	}
	
	private static String replacePatternWithReplacementString(String s, String sPattern, String sReplace){
		Pattern p = Pattern.compile(sPattern);
		Matcher m = p.matcher(s);
		int nFrom = 0;
		while ( m.find(nFrom) ){
			int nStartInd = m.start();
			int nEndInd = m.end();
			// The value is inserted literally, not as a regex replacement, so "$" and "\" in
			// values stay as they are.
			s = s.substring(0, nStartInd) + sReplace + s.substring(nEndInd);
			// go on after the inserted value, which may hold the pattern itself
			nFrom = nStartInd + sReplace.length();
			m.reset(s);
		}
		return s;
	}
}
