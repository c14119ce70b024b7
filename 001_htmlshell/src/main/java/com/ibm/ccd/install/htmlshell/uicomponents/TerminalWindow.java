/*
 * Opens a read-only, scrollable text window sized for 24 rows by 80 columns that shows itself as
 * soon as it is constructed. Text then accumulates through addText. The constructor wraps the text
 * area in a scroll pane that adds bars only when needed, packs the frame and only then makes it
 * visible.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class TerminalWindow extends JFrame{
	
	private JTextArea m_jtextarea = null;
	private static String m_sIconFileName = null;
	
	private final static int N_ROWS = 24;
	private final static int N_COLS = 80;
	
	private final static Font FONT_DEFAULT = new Font("Dialog", Font.PLAIN, 10);
	private final static Color COLOR_DEFAULT_BACKGROUND = Color.WHITE;
	private final static Color COLOR_DEFAULT_FOREGROUND = Color.BLACK;
		
	public TerminalWindow(String sTitle ) {
		
		// Closing the window disposes only this frame.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle( sTitle );
		
		m_jtextarea = new JTextArea();
		m_jtextarea.setFont( FONT_DEFAULT );
		m_jtextarea.setRows( N_ROWS );
		m_jtextarea.setColumns( N_COLS );
		m_jtextarea.setEditable( false );
		m_jtextarea.setBackground( COLOR_DEFAULT_BACKGROUND );
		m_jtextarea.setForeground( COLOR_DEFAULT_FOREGROUND );
		
		JScrollPane jscrollpane = new JScrollPane( m_jtextarea,
		  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
		  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		this.getContentPane().setLayout( new BorderLayout() );
		this.getContentPane().add( jscrollpane, BorderLayout.CENTER);
		
		// pack runs before setVisible so the frame takes its size from the 24x80 grid at the
		// 10-point font.
		pack();
		setVisible( true );
				
	}//--------------------------------------------------------
	
	public void addText( String sText )
	{
		// Each call rebuilds the whole text from the old content plus the new piece and adds no
		// newline, so callers must supply their own line breaks.
		m_jtextarea.setText( m_jtextarea.getText() + sText );
				
	} //-----addText-------------------------------------------

	
}
