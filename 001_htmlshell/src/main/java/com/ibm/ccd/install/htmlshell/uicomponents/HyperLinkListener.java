package com.ibm.ccd.install.htmlshell.uicomponents;

import com.ibm.ccd.install.htmlshell.execengine.GraphicalProcessLauncher;
import com.ibm.ccd.install.htmlshell.execengine.StreamCollectionThread;
import com.ibm.ccd.install.htmlshell.httpengine.BrowserLauncher;
import com.ibm.ccd.install.htmlshell.osutils.PlatformConstants;
import com.ibm.ccd.install.htmlshell.utils.FileUtils;
import com.ibm.ccd.install.htmlshell.utils.HashtableUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;

public class HyperLinkListener implements HyperlinkListener {
	
	private HTMLBrowser m_hbParent = null;
	
	private static final String S_EXEC = "exec://";
	private static final String S_HTTP = "http://";
	private static final String S_EXIT = "exit://";
	private static final String S_FILE = "file://";
	private static final String S_HREF = "href";
	private static final String S_LOAD = "load://";
	private static final String S_HREF_0 = "href0";
	private static final String S_HOVER_TIP = "hovertip";
	private static final String S_SEMI_COLON = ";";
	
	private static final String S_AIX_CMD = "aix";
	private static final String S_HPUX_CMD = "hpux";
	private static final String S_LINUX_CMD = "linux";
	private static final String S_SOLARIS_CMD = "sunos";
	private static final String S_WINDOWS_CMD = "windows";
	private static final String S_SHOW_SYS_OUT_FLAG = "showsysout";
	private static final String S_SHOW_SYS_ERR_FLAG = "showsyserr";
	private static final String S_SYS_OUT_TITLE = "sysouttitle";
	private static final String S_SYS_ERR_TITLE = "syserrtitle";
	private static final String S_AUTO_CLOSE_SYS_OUT_FLAG = "autoclosesysout";
	private static final String S_AUTO_CLOSE_SYS_ERR_FLAG = "autoclosesyserr";
	// the command attribute of each platform, indexed by PlatformConstants' platform codes
	private static final String[] A_S_PLATFORM_CMDS = { "", S_AIX_CMD, S_HPUX_CMD, S_SOLARIS_CMD, S_LINUX_CMD, S_WINDOWS_CMD };

	public HyperLinkListener(HTMLBrowser hbParent){
		super();
		m_hbParent = hbParent;
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e) {
		if ( e.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED)) {
			// Activation reaches this point both from mouse clicks and from Enter in HTMLBrowser.
			handleActions(getParamsFromHTMLElement(e.getSourceElement()));
		}
		
		if ( e.getEventType().equals(HyperlinkEvent.EventType.ENTERED)) {
			enableURLTipIfAvailable(getParamsFromHTMLElement(e.getSourceElement()));
		}
		
		if ( e.getEventType().equals(HyperlinkEvent.EventType.EXITED)) {
			this.disableURLTip();
		}
	}

	private void handleActions(Hashtable hashtableParams) {
		do {
			handleAction(hashtableParams);
		} while ( this.shiftAction(hashtableParams) );
	}
	
	/**
	 * Goes through href1, href2 and so on up to the first number that is missing, and renames each
	 * present key one number down with HashtableUtils.renameKey. When anything moved, href0 is
	 * then renamed to href. The result is true only when an href1 key was present.
	 */
	private boolean shiftAction(Hashtable h){
		boolean fShifted = false;
		for(int i=0 ; ; i++ ){
			String sParam = S_HREF + Integer.toString(i);
			String sNextParam = S_HREF + Integer.toString(i+1);
			if ( h.containsKey(sNextParam) ){
				fShifted = true;
				HashtableUtils.renameKey(sNextParam, sParam, h);
			}
			else 
				break;
		}
		if ( fShifted ){
			HashtableUtils.renameKey(S_HREF_0, S_HREF, h);
		}
		return fShifted;
	}
	
	private void enableURLTipIfAvailable(Hashtable ht){
		// Without a hovertip attribute, the tool tip is left as it was.
		Object o = ht.get(S_HOVER_TIP);
		if ( o != null ){
			String s = (String)o;
			m_hbParent.setToolTipText(s);
		}
	}
	
	private void disableURLTip(){
		m_hbParent.setToolTipText(null);
	}
	
	/**
	 * Obtains the parameters from the HTML Element and return it as a Hash Table
	 */
	private Hashtable getParamsFromHTMLElement(Element e){
		// HTML.Tag.A holds the anchor's attribute set on the character element. Every attribute
		// name and value is stored as a string, including href, hovertip, the platform command
		// names and the output flags.
		AttributeSet attribset  = (AttributeSet)e.getAttributes().getAttribute(HTML.Tag.A);
		Enumeration enumerKeys = attribset.getAttributeNames();
		
		Hashtable ht = new Hashtable();
		while ( enumerKeys.hasMoreElements() ) {
			//store it in a hash table
			Object objKey = enumerKeys.nextElement();
			Object objValue = attribset.getAttribute(objKey);
			ht.put(objKey.toString(), objValue.toString());
		}
		return ht;
	}
	
	private void handleAction(Hashtable ht){
		String sActualHREFValue = (String)ht.get(S_HREF);
		
		// The checks are separate ifs, but no two prefixes share a start, so at most one action
		// runs for each href. The prefix test ignores case.
		if ( isExecURL(sActualHREFValue))
			executeExecURL(sActualHREFValue, ht);
		
		if ( isHTTPURL(sActualHREFValue))
			executeHTTPURL(sActualHREFValue);

		if ( isFileURL(sActualHREFValue))
			executeFileURL(sActualHREFValue);

		if ( isExitCmdURL(sActualHREFValue))
			executeExitCmdURL(sActualHREFValue);

		if ( isLoadURL(sActualHREFValue))
			executeLoadURL(sActualHREFValue);

		if ( isFTPURL(sActualHREFValue))
			executeFTPURL(sActualHREFValue);
		
		if ( isJavaURL(sActualHREFValue))
			executeJavaURL(sActualHREFValue);
	}
	
	private boolean isLoadURL(String s){
		return ( s.toLowerCase().startsWith(S_LOAD) );
	}
	
	private void executeLoadURL(String s) {
		String sFilePath = s.substring(S_FILE.length());
		try {
			this.m_hbParent.loadFileLocaleSensitive(sFilePath);
		} catch(MalformedURLException e){
			e.printStackTrace();
		} catch(IOException e){
			e.printStackTrace();
		}
	}
	
	private boolean isFTPURL(String s){
		return ( s.toLowerCase().startsWith("ftp://") );
	}
	
	private void executeFTPURL(String s) {
		BrowserLauncher bl = new BrowserLauncher();
		bl.executeHTTPURL(s);
	}
	
	private boolean isExitCmdURL(String s){
		return ( s.toLowerCase().startsWith(S_EXIT) );
	}
	
	private void executeExitCmdURL(String s) {
		int nExitCode = -1;
		s = s.substring(S_EXIT.length());
		try{
			nExitCode = Integer.parseInt(s);
		} catch(NumberFormatException e){
			nExitCode = -1;
		}
		System.exit(nExitCode);
	}
	
	private boolean isFileURL(String s){
		return ( s.toLowerCase().startsWith(S_FILE) );
	}
	
	private void executeFileURL(String s) {
		String sFilePath = s.substring(S_FILE.length());
		try {
			String sFileURL = FileUtils.getFileURLForThisFilePath(sFilePath).toString();
			BrowserLauncher bl = new BrowserLauncher();
			bl.executeHTTPURL(sFileURL);
		} catch(MalformedURLException e){
			e.printStackTrace();
		}
	}
	
	private boolean isJavaURL(String s){
		return ( s.toLowerCase().startsWith("java://"));
	}
	
	private void executeJavaURL(String s){
		String sArgs = s.substring("java://".length());
		try {
			Process process = Runtime.getRuntime().exec("java " + sArgs);
			// its output is read, so that it can't block on a full pipe
			new StreamCollectionThread(process.getInputStream()).startCollectingAndDieWhenStreamCloses();
			new StreamCollectionThread(process.getErrorStream()).startCollectingAndDieWhenStreamCloses();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private boolean isHTTPURL(String s){
		return ( s.toLowerCase().startsWith(S_HTTP) );
	}
	
	private void executeHTTPURL(String s){
		BrowserLauncher bl = new BrowserLauncher();
		bl.executeHTTPURL(s);
	}
	
	/**
	 * Runs the command of the link's attribute for this platform, else the text after exec://,
	 * with ";" between program and arguments.
	 */
	private void executeExecURL(String s, Hashtable htParams){
		String sCommand = HashtableUtils.getHashtableValueAsString(A_S_PLATFORM_CMDS[PlatformConstants.getCurrentPlatform()], htParams);
		if ( sCommand.equals("") )
			sCommand = s.substring(S_EXEC.length());
		// The command is split at each ";", so "cmd;/c;setup.bat" becomes the program "cmd" with
		// the arguments "/c" and "setup.bat".
		Vector vArgs = new Vector(Arrays.asList(sCommand.split(S_SEMI_COLON)));
		// The link's showsysout, showsyserr, sysouttitle, syserrtitle, autoclosesysout and
		// autoclosesyserr attributes control how the launcher shows the process's output and
		// error.
		new GraphicalProcessLauncher().executeIncomingArguments(vArgs, false,
				HashtableUtils.getHashtableValueAsBoolean(S_SHOW_SYS_OUT_FLAG, htParams),
				HashtableUtils.getHashtableValueAsBoolean(S_SHOW_SYS_ERR_FLAG, htParams),
				HashtableUtils.getHashtableValueAsString(S_SYS_OUT_TITLE, htParams),
				HashtableUtils.getHashtableValueAsString(S_SYS_ERR_TITLE, htParams),
				HashtableUtils.getHashtableValueAsBoolean(S_AUTO_CLOSE_SYS_OUT_FLAG, htParams),
				HashtableUtils.getHashtableValueAsBoolean(S_AUTO_CLOSE_SYS_ERR_FLAG, htParams));
	}

	private boolean isExecURL(String s){
		return ( s.toLowerCase().startsWith(S_EXEC));
	}
}
