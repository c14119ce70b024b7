/*
 * Shows an HTML page in a Swing window that is never resizable, titled from the loaded document.
 * The constructor runs in a fixed order. It stores the parameter table first, because the browser
 * component is built from it. It then builds the UI, which creates the browser, and only after
 * that loads the page into it. If the requested page fails to load, a locale-specific error page
 * found as a class resource is shown instead.
 */
package com.ibm.ccd.install.htmlshell;

import com.ibm.ccd.install.htmlshell.uicomponents.HTMLBrowser;
import com.ibm.ccd.install.htmlshell.uicomponents.MainWindow;
import com.ibm.ccd.install.htmlshell.utils.FileUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * HTMLShell frame
 */
public class HTMLShell extends MainWindow {

	/**
	 * Set only by createBrowserComponent during initUI, so setHTMLFile and getBrowser depend on
	 * the constructor having run initUI first.
	 */
	private HTMLBrowser m_hbBrowser = null;
	/**
	 * Replaced by the caller's table in setPars, and stored by reference rather than copied.
	 */
	private Hashtable	m_hashtablePars = new Hashtable();

	private static final int 		N_DEFAULT_WIDTH   = 640;
	private static final int 		N_DEFAULT_HEIGHT  = 480;

	/**
	 * Base path without extension; FileUtils.getLocaleFilePath combines it with S_HTML to choose
	 * the error page resource for the current locale.
	 */
	private static final String		S_DEFAULT_HTML_FILE = "html/error";

	private static final String 	S_HTML   = "html";

	private static final String 	S_TITLE_ARG  	= "title";
	private static final String 	S_FILE_ARG  	= "file";
	private static final String 	S_WIDTH_ARG	 	= "width";
	private static final String 	S_HEIGHT_ARG 	= "height";
	private static final String 	S_RESIZABLE_ARG = "resizable";
	private static final String 	S_ICON_ARG   	= "icon";
	

	public HTMLShell() {
		this(null,
			 N_DEFAULT_WIDTH,
			 N_DEFAULT_HEIGHT,
			 new Hashtable());
	}

	/**
	 * Takes the page from the "file" entry, or null if absent, and passes the whole table through
	 * at the default 640x480 size.
	 */
	public static HTMLShell createHTMLShell(Hashtable hashtableTransportedPars) {
		String sHTMLFile = getNullOrStringValueFromHashTable(hashtableTransportedPars,
															 S_FILE_ARG);
		return new HTMLShell(sHTMLFile,
							 N_DEFAULT_WIDTH,
							 N_DEFAULT_HEIGHT,
							 hashtableTransportedPars);
	}
	
	/**
	 * HTMLShell constructor
	 */
	public HTMLShell(String sHTMLFile, int width, int height, Hashtable hashtableTransportedPars) {
		// Must come before initUI, because createBrowserComponent reads this table through
		// getPars.
		setPars(hashtableTransportedPars);
		initUI(width, height);
		// Needs m_hbBrowser, which initUI has just created.
		setHTMLFile(sHTMLFile);
		setVisible(true);
	}

	private void setPars(Hashtable hashtableTransportedPars) {
		m_hashtablePars = hashtableTransportedPars;
	}

	private Hashtable getPars() {
		return m_hashtablePars;
	}

	/**
	 * Either load exception swaps in the error page, and the title is refreshed in both cases so
	 * it matches whichever page is showing.
	 */
	public void setHTMLFile(String sHTMLFile) {
		try {
			m_hbBrowser.loadFileLocaleSensitive(sHTMLFile);
		} catch (MalformedURLException e) {
			setDefaultHTMLURL();
		} catch (IOException e) {
			setDefaultHTMLURL();
		}
		updateTitle();
	}

	public HTMLBrowser getBrowser() {
		return m_hbBrowser;
	}
	
	private void updateTitle() {
		String sTitle = m_hbBrowser.getWindowTitleFromCurrentDocument();
		setTitle(sTitle);
	}

	/**
	 * A missing key gives null; any other value comes back as its toString, e.g. an Integer 800
	 * becomes "800".
	 */
	private static String getNullOrStringValueFromHashTable(Hashtable h, String sKey) {
		Object oValue = h.get(sKey);
		if (oValue == null) {
			return null;
		}
		return oValue.toString();
	}
	
	private void setDefaultHTMLURL() {
		URL urlDefault = getClass().getResource(FileUtils.getLocaleFilePath(S_DEFAULT_HTML_FILE,
																			S_HTML));
		try {
			m_hbBrowser.setPage(urlDefault);
		} catch (IOException e) {
		}
	}
	
	private void initUI(int width, int height) {
		setBackground(Color.WHITE);
		addHTMLRenderer();
		setCanvasSize(width, height);
		centerFrameOnScreen();
		// Fixed size whatever the parameter table holds.
		setResizable(false);
	}

	private void addHTMLRenderer() {
		createBrowserComponent();
		JScrollPane scrollpane = new JScrollPane(m_hbBrowser,
						            			 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			                     				 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Zero gaps, so the scroll pane fills the whole content area.
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(scrollpane, BorderLayout.CENTER);
	}
	
	private void createBrowserComponent() {
		m_hbBrowser = new HTMLBrowser(getPars());
		m_hbBrowser.enableDefaultHyperLinkListener();
	}
}
