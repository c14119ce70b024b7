/*
 * Parses an HTML string with Swing's ParserDelegator and records, for each tag name, the text
 * chunks that appeared while that tag was the innermost open tag. The parser callback passes start
 * tags, end tags and text to this object: start tags push onto a stack, end tags pop it, and text
 * is added under the name on top. After construction, getContentForThisTag reads the result, for
 * example the title of a page. An IOException during parsing stops the parse, and whatever was
 * collected up to then is kept.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

public class HTMLDocument {
	
	/**
	 * Maps a tag name to a Vector of text chunks, kept in document order.
	 */
	private Hashtable m_hashtableContentTags = new Hashtable();
	/**
	 * Names of the tags open at the current parse position. Simple tags such as br are not pushed,
	 * because handleSimpleTag is not passed on.
	 */
	private Stack m_stackOpenTags = new Stack();
	
	public HTMLDocument(String sHTML){
		super();
		parseThisHTMLDocument(sHTML);
	}
	
	private void parseThisHTMLDocument(String sHTML) {
		StringReader srReader = new StringReader(sHTML);
		HTMLEditorKit.ParserCallback pc = createLocalParserCallbackObject();
		try{
			ParserDelegator pd = new ParserDelegator();
			pd.parse(srReader, pc, false);  
		} catch(IOException ioe) {
		}
	}

	public String[] getContentForThisTag(String s){
		Object o = m_hashtableContentTags.get(s);
		if ( o == null )
			return null;
		// Returns a new array on each call, or null when the tag never held text.
		return convertStringVectorToStringArray((Vector)o);
	}
	
	private String[] convertStringVectorToStringArray(Vector v) {
		String[] sa = new String[v.size()];
		for(int i=0 ; i<v.size() ; i++){
			sa[i] = (String)v.elementAt(i);
		}
		return sa;
	}
	
	private HTMLEditorKit.ParserCallback createLocalParserCallbackObject(){
		return new HTMLEditorKit.ParserCallback() {
			
			public void handleText(char[] data, int pos) {
				super.handleText(data, pos);
				HTMLDocument.this.handleText(data, pos);
			}
			
			public void handleComment(char[] data, int pos) {
				super.handleComment(data, pos);
			}
			
			public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
				super.handleStartTag(tag, attributes, pos);
				HTMLDocument.this.handleStartTag(tag, attributes, pos);
			}
			
			public void handleEndTag(HTML.Tag tag, int pos) {
				super.handleEndTag(tag, pos);
				HTMLDocument.this.handleEndTag(tag, pos);
			}
			
			public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int pos) {
				super.handleSimpleTag(tag, attributes, pos);
			}

			public void handleError(String errorMsg, int pos) {
				super.handleError(errorMsg, pos);
			}
			
			public void handleEndOfLineString(String eol) {
				super.handleEndOfLineString(eol);
			}
		};
	}
	
	final void handleEndTag(HTML.Tag tag, int pos) {
		// Pops one entry for each end tag, so the stack stays in step with the start tags pushed
		// by handleStartTag.
		m_stackOpenTags.pop();
	}
	
	final void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int pos){
		m_stackOpenTags.push(tag.toString());
	}
	
	final void handleText(char[] data, int pos) {
		// Text belongs to the innermost open tag. For example, <title>Setup</title> stores "Setup"
		// under "title".
		Object oTag = m_stackOpenTags.peek();
		if ( oTag != null ){
			String sTag = (String)oTag;
			Object o = m_hashtableContentTags.get(sTag);
			Vector vStrings = null;
			if ( o == null )
				vStrings = new Vector();
			else 
				vStrings = (Vector)o;
			// Each text callback adds one chunk, so <p>a<b>b</b>c</p> gives p: [a, c] and b: [b].
			vStrings.add(new String(data));
			m_hashtableContentTags.put(sTag, vStrings);
		}
	}
}
