/*
 * Opens a URL in a native browser. The platform's browser command gets the URL as its last
 * argument, e.g. cmd.exe /c start iexplore <url> on Windows, and starts without waiting.
 */
package com.ibm.ccd.install.htmlshell.httpengine;

import com.ibm.ccd.install.htmlshell.execengine.GraphicalProcessLauncher;
import com.ibm.ccd.install.htmlshell.osutils.PlatformConstants;

/**
 * Opens native browsers with HTTP URLs in a separate process.
 */
public class BrowserLauncher {

	public void executeHTTPURL(String sHTTPURL) {
		String[] A_S_browser = PlatformConstants.getWebBrowserForThisPlatform();
		String[] A_S_fullexec = new String[A_S_browser.length + 1];
		System.arraycopy(A_S_browser, 0, A_S_fullexec, 0, A_S_browser.length);
		A_S_fullexec[A_S_browser.length] = sHTTPURL;
		new GraphicalProcessLauncher().executeIncomingArguments(A_S_fullexec, false);
	}
}
