package com.ibm.ccd.install.htmlshell.uicomponents;

import com.ibm.ccd.install.htmlshell.osutils.PlatformConstants;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MainWindow extends JFrame {

	// various default variables
	private final static int N_DEFAULT_CDE_TITLE_WIDTH = 12;
	private final static int N_DEFAULT_CDE_TITLE_HEIGHT = 34;

	public MainWindow() {

		setFocusable(false);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setupListeners();
	} //-------constructor

	/**
	 * set the size of the main window--the way differs depending upon the platform (CDE or not)
	 * @param nWidth
	 * @param nHeight
	 */
	public void setCanvasSize(int nWidth, int nHeight) {

		// HP-UX uses fixed title bar / border sizes
		if (PlatformConstants.getCurrentPlatform() != PlatformConstants.N_HPUX) {
			// show() then hide() realizes the frame so getInsets() reports real decoration sizes;
			// without a displayed peer the insets are zero and the canvas ends up smaller than
			// asked. The frame is realized at the canvas size and centred: realized at no size or
			// at 0,0, a late notice of that first size or place from the X server could shrink it
			// to 1x1 or move it to 0,0 after the setSize below and the caller's centring
			setSize(nWidth, nHeight);
			centerFrameOnScreen();
			show();
			hide();
			Insets insets = getInsets();
			// e.g. 640x480 with insets left 4, right 4, top 30, bottom 4 gives a 648x514 frame
			setSize(nWidth + insets.left + insets.right, nHeight + insets.top + insets.bottom);
		} else {
			// e.g. 640x480 gives a 652x514 frame
			setSize(nWidth + N_DEFAULT_CDE_TITLE_WIDTH, nHeight + N_DEFAULT_CDE_TITLE_HEIGHT);
		}
	} //------setCanvasSize

	/**
	 * center our main frame on the screen
	 */
	public void centerFrameOnScreen() {

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension dim = toolkit.getScreenSize();
		Rectangle rect = this.getBounds();

		// uses the current bounds, so call after sizing; e.g. screen 1280x1024 and frame 648x514
		// gives (316, 255), negative if the frame is larger than the screen
		setLocation((dim.width -rect.width)/2, (dim.height -rect.height)/2);

	} //----------centerFrameOnScreen

	/**
	 * initialize our window listeners
	 */
	private void setupListeners() {

		this.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				MainWindow.this.windowClosed(e); }
		});

		this.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				// the frame never keeps focus, it passes it on to the next component
				transferFocus(); }
		});
	} //---------setupListeners

	//----------event listener action performed methods
	final void windowClosed(WindowEvent e) {
		// closing the main window ends the whole JVM, other windows included; windowClosed only
		// fires because the frame is disposed on close
		System.exit(0);
	}

} //---------class
