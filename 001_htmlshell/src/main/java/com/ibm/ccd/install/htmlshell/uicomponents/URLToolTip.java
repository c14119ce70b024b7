/*
 * A tooltip with a pale yellow background, black text and a 14-point SansSerif font that draws its
 * text anti-aliased. paint turns on the rendering hints and then hands off to the standard tooltip
 * painting.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JToolTip;

public class URLToolTip extends JToolTip {
 
	private final static Color COLOR_BACKGROUND = new Color( 255, 255, 224 );
	private final static String S_SANS_SERIF = "SansSerif";
	private final static int N_DEFAULT_TOOL_TIP_FONT_SIZE = 14;
	
	public URLToolTip() {

		this.setBackground( COLOR_BACKGROUND );
		this.setForeground( Color.BLACK );
		this.setFont( new Font( S_SANS_SERIF, Font.PLAIN, N_DEFAULT_TOOL_TIP_FONT_SIZE ) );
	
	}//----------------------------------------------------------------
		
	public void paint( Graphics g ) {
		
		// Hints must be set first, since they affect only drawing done afterwards on this
		// Graphics.
		turnAntiAliasingOn( g );
    	super.paint( g );
    	
	}//----------------------------------------------------------------
	
	private void turnAntiAliasingOn( Graphics g ) {
	
		// A plain Graphics gets no hints, and the text is then painted without anti-aliasing.
		if( g instanceof Graphics2D ) {
		
			Graphics2D g2d = ( Graphics2D )g;
			g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING,
		  	RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
			// Fractional metrics place glyphs at sub-pixel positions, which keeps the spacing of
			// the smoothed text even.
			g2d.setRenderingHint( RenderingHints.KEY_FRACTIONALMETRICS,
		  	RenderingHints.VALUE_FRACTIONALMETRICS_ON );
			
		}// if( g instanceof Graphics2D )
	
	}//----------------------------------------------------------------
	
}//--------------------------------------------------------------------
