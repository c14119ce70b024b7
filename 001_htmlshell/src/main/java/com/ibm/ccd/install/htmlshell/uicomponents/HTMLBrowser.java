/*
 * A read-only HTML pane that loads pages synchronously and replaces ${...} macros in every text it
 * shows, using the locale and the entries of its parameter table. Each page load or setText also
 * builds an HTMLDocument from the replaced text, and that document supplies the window title.
 * Links can be used from the keyboard. On key release, Tab moves a selected-link index around the
 * links reported by the pane's accessible hypertext, and Enter fires an ACTIVATED event for that
 * link. paint outlines the selected link. A click moves the same index through
 * fireHyperlinkUpdate. Link actions run only after enableDefaultHyperLinkListener registers a
 * HyperLinkListener.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import com.ibm.ccd.install.htmlshell.utils.FileUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleHypertext;
import javax.accessibility.AccessibleText;
import javax.swing.JEditorPane;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

public class HTMLBrowser extends JEditorPane {
		
	/**
	 * Index into the accessible hypertext's link list, starting at the first link. Tab, Enter and
	 * clicks change it.
	 */
	private int m_nSelectedLinkNumber = 0;
	private Point m_pointPrevStart = null;
	private Point m_pointPrevStop = null;
	private HyperLinkListener m_hll = null;
	/**
	 * Stays null until a page or text is set, so getWindowTitleFromCurrentDocument needs one of
	 * those calls first.
	 */
	private HTMLDocument m_htmldoc = null;
	private boolean m_fBandHyperLinks = true;
	private boolean m_fAAOn = true;
	/**
	 * Macro values: each key K replaces ${K} in loaded text. The table is empty unless the
	 * constructor that takes a table is used.
	 */
	private Hashtable m_hashtablePars = new Hashtable();

	/**
	 * Pixels added on each side of the link outline: 2 horizontally and 1 vertically.
	 */
	private static final int N_X_BUMP = 2;
	private static final int N_Y_BUMP = 1;
	private static final String S_SLASH = "/";
	private static final String S_TITLE_ELEMENT_NAME = "title";
	private static final String S_HTML = "html";
	private static final String S_TEXT_HTML = "text/html";

	public HTMLBrowser(){
		super();
		this.setContentType(S_TEXT_HTML);
		// The synchronous kit makes setPage return with the page fully loaded, so the getText call
		// that follows sees the whole page for macro replacement.
		this.setEditorKit(new HTMLEditorKitSynchronousDocLoad());
		this.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
		this.setEditable(false);
		// Focusable, and with focus traversal keys turned off below, so Tab arrives as a key event
		// for the listener instead of moving focus away.
		this.setFocusable(true);
		//Turning focus traversal keys off on the browser
		this.setFocusTraversalKeysEnabled(false);
		
		//register listeners
		this.addListeners();
	}
	
	public HTMLBrowser(Hashtable hashtablePars){
		this();
		// Replaces the default empty table with the caller's table, which is used as passed rather
		// than copied.
		this.setPars(hashtablePars);
	}
	
	private void setPars(Hashtable hashtablePars) {
		 m_hashtablePars = hashtablePars;	
	}
	
	public Hashtable getPars() {
		return m_hashtablePars;	
	}
	
	/**
	 * The rendering hints are set before super.paint so the text is drawn with them, and the
	 * outline is drawn afterwards so it lies on top of the text.
	 */
	public void paint(Graphics g){
		if ( m_fAAOn )
			this.turnAntiAliasingOn(g);
		super.paint(g);
		if ( areHyperlinksBanded() && doesDocumentHaveAnyLinks() )
			outlineSelectedLink(g);
	}
	
	public void fireHyperlinkUpdate(HyperlinkEvent e) {
		// Clicks and Enter both pass through here, so the outline moves to the link that was
		// activated before the event goes on to the registered listeners.
		if ( e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			m_nSelectedLinkNumber = this.getLinkNumberForThisElement(e.getSourceElement());
			repaint();
		}
		super.fireHyperlinkUpdate(e);
	}
	
	public String getWindowTitleFromCurrentDocument() {
		// Returns the first text chunk found directly inside a title tag, or an empty string when
		// the page has none.
		String[] svTitle = m_htmldoc.getContentForThisTag(S_TITLE_ELEMENT_NAME);
		if ( svTitle == null )
			return new String();
		return svTitle[0];
	}
	
	/**
	 * Fully locale sensitive load
	 * @throws MalformedURLException 
	 */
	public void loadFileLocaleSensitive(String sRelativeFilePath) throws MalformedURLException, IOException {
			sRelativeFilePath = FileUtils.getLocaleFilePath(sRelativeFilePath, S_HTML);
			this.setPage(FileUtils.getFileURLForThisFilePath(sRelativeFilePath));
	}
	
	
	public void setPage(String sURLPath) throws IOException {
			// The page is loaded, read back, macro-replaced and set again. super.setText is used
			// so the overriding setText does not run the replacement and the parse a second time.
			super.setPage(sURLPath);
			String sText = this.getText();
			sText = MacroManager.replaceMoreMacros(sText, getPars());
			super.setText(sText);
			m_htmldoc = new HTMLDocument(sText);
	}
		
	public void setPage(URL pageURL) throws IOException {
			super.setPage(pageURL);
			String sText = this.getText();
			sText = MacroManager.replaceMoreMacros(sText, getPars());
			super.setText(sText);
			m_htmldoc = new HTMLDocument(sText);
	}
	
	public void setText(String text) {
		// Every text set from outside goes through macro replacement before it is shown and
		// parsed.
		text = MacroManager.replaceMoreMacros(text, getPars());
		super.setText(text);
		m_htmldoc = new HTMLDocument(text);
	}
	
	public JToolTip createToolTip() {
		return new URLToolTip();
	}
	
	public void enableDefaultHyperLinkListener(){
		// Each call adds one more listener, so calling it twice runs every link action twice.
		m_hll = new HyperLinkListener(this);
		this.addHyperlinkListener(m_hll);
	}
		
	public void bandHyperlinks(boolean fEnabled){
		m_fBandHyperLinks = fEnabled;
	}
	
	public boolean areHyperlinksBanded(){
		return m_fBandHyperLinks;
	}
	
	public void antialiasFonts(boolean fEnabled) {
		m_fAAOn = fEnabled;
	}
	
	public boolean areFontsAntiAliased() {
		return m_fAAOn;
	}
	
	private void turnAntiAliasingOn(Graphics g){
		if ( g instanceof Graphics2D ) {
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}
	}
	
	private int getLinkNumberForThisElement(Element e){
		AccessibleText at = this.getAccessibleContext().getAccessibleText();
		AccessibleHypertext ath = (AccessibleHypertext)at;
		// Maps the link element's start offset to its position in the accessible link list, the
		// same numbering that Tab and paint use.
		return ath.getLinkIndex(e.getStartOffset());
	}
	
	private void addListeners(){
		addKeyListener(new KeyAdapter(){
			// The listener reacts to key release, not key press.
			public void keyReleased(KeyEvent ke){
				HTMLBrowser.this.keyEventReceived(ke);
			}
		});
	}
	
	final void keyEventReceived(KeyEvent ke){
		// With no links, or with banding off, keys are left alone. This early return also keeps
		// the count used by Tab above zero.
		if ( !doesDocumentHaveAnyLinks() || (!areHyperlinksBanded()))
			return;
		
		switch(ke.getKeyCode()){
			case KeyEvent.VK_ENTER: {
				doEnterAction();
				ke.consume();
				break;
			}
			case KeyEvent.VK_TAB: {
				// Wraps around: with 3 links, index 2 becomes (2 + 1) % 3 = 0.
				m_nSelectedLinkNumber = (m_nSelectedLinkNumber + 1) % getTotalNumberOfLinksInTheCurrentlyLoadedDocument();
				repaint();
				ke.consume();
				break;
			}
			default: {
				//nothing to do
			}
		} //switch case
	}
	
	private void doEnterAction(){
		// The event is sent through fireHyperlinkUpdate, the same path a click takes, so Enter
		// runs the same action and moves the same index.
		HyperlinkEvent he = createHyperLinkActivatedEventForTheCurrentlySelectedHyperLink();
		if ( he == null )
			return;
		fireHyperlinkUpdate(he);
	}
	
	private int getTotalNumberOfLinksInTheCurrentlyLoadedDocument() {
		AccessibleHypertext aht = (AccessibleHypertext)this.getAccessibleContext().getAccessibleText();
		return aht.getLinkCount();
	}

	/**
	 * Outlines the selected link, from its start to its end offset, widened by the bumps.
	 */
	private void outlineSelectedLink(Graphics g){
		AccessibleHyperlink ah = getCurrentlySelectedAccessibleHyperlinkObject();
		if ( ah == null )
			return;
		try {
			// Screen rectangles of the link's first and last offsets. Together they give the
			// corners of the outline.
			Rectangle rStart = modelToView(ah.getStartIndex());
			Rectangle rEnd = modelToView(ah.getEndIndex());
			// Example: a start at x 10, y 20 and an end at x 60, y 20 with height 15 give an
			// outline from (8, 19) to (62, 36).
			drawRectangle(new Point(rStart.x - N_X_BUMP, rStart.y - N_Y_BUMP),
						  new Point(rEnd.x + N_X_BUMP, rEnd.y + rEnd.height + N_Y_BUMP), g, false);
		} catch (BadLocationException e) {
		}
	}

	/**
	 * A purely local method used in this class only
	 */
	private void drawRectangle(Point sp, Point ep, Graphics g, boolean fReverse){
		int nX, nY, nW, nH;
		nX = sp.x; nW = ep.x;
		nY = sp.y; nH = ep.y;
		
		// The corners are swapped where needed so the width and height stay positive, for example
		// when a wrapped link ends further left than it starts.
		if ( sp.x > ep.x ){
			nX = ep.x; nW = sp.x;
		}
		if ( sp.y > ep.y ){
			nY = ep.y; nH = sp.y;
		}
		
		g.setColor(Color.BLACK);
		// Every call in this class passes false, so the outline is drawn in plain black.
		if ( fReverse )
			g.setXORMode(this.getBackground());
		g.drawRect(nX, nY, nW - nX, nH - nY);
	}
	
	private HyperlinkEvent createHyperLinkActivatedEventForTheCurrentlySelectedHyperLink() {
		HyperlinkEvent he = null;
		AccessibleHyperlink ah = getCurrentlySelectedAccessibleHyperlinkObject();
		if ( ah != null ){
			int nStartIndex = ah.getStartIndex();
			// The Swing HTMLDocument is written out in full because this package has its own class
			// with that name.
			javax.swing.text.html.HTMLDocument hdoc = (javax.swing.text.html.HTMLDocument)this.getDocument();
			Element el = hdoc.getCharacterElement(nStartIndex);
			// The event carries no URL or description. Only its source element is set, and
			// HyperLinkListener reads the link's attributes from that element.
			he = new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null, null, el);
		}
		return he;
	}
	
	private boolean doesDocumentHaveAnyLinks() {
		AccessibleText at = this.getAccessibleContext().getAccessibleText();
		if ( at instanceof AccessibleHypertext){
			return doesThisAccessibleHyperTextHaveAnyLinks((AccessibleHypertext)at);
		}
		return false;
	}
	
	private boolean doesThisAccessibleHyperTextHaveAnyLinks(AccessibleHypertext aht){
		return (aht.getLinkCount() > 0);
	}
	
	private AccessibleHyperlink getCurrentlySelectedAccessibleHyperlinkObject(){
		AccessibleHyperlink ah = null; 
		// Null when the accessible text is not hypertext. In that case neither the outline nor the
		// Enter action happens.
		if ( this.getAccessibleContext().getAccessibleText() instanceof AccessibleHypertext ){
			ah = 
			((AccessibleHypertext)this.getAccessibleContext().getAccessibleText()).getLink(m_nSelectedLinkNumber);
		}
		return ah;
	}
}
