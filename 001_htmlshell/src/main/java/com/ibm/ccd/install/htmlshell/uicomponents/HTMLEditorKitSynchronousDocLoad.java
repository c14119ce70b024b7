/*
 * An HTML editor kit whose documents load synchronously, so a setPage call returns only once the
 * whole page is in the document.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

public class HTMLEditorKitSynchronousDocLoad extends HTMLEditorKit {
	
	public Document createDefaultDocument() {  
		AbstractDocument doc = (AbstractDocument) super.createDefaultDocument();  
		doc.setAsynchronousLoadPriority(-1); // Load synchronously
		return doc;  
	} 
}
