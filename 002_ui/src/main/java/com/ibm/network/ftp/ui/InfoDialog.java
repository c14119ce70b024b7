/*
 * Modal AWT message dialog that reports the user's answer to an FTPUI as the string "true" or
 * "false" through setInfoResponse. initialize places the message label above two button rows in a
 * GridBagLayout and shows only one row: Yes/No when butParameter is true, a single Ok when it is
 * false. Yes, Ok, or Enter on either sends "true"; No, or Enter on No, sends "false"; each of
 * these then disposes the dialog. The window close box disposes it without sending an answer. The
 * color setters can restyle the parts afterwards.
 */
package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class InfoDialog extends Dialog
	implements ActionListener, WindowListener, KeyListener{
	private java.awt.Button	 ivjcanBut = null;
	private java.awt.Label	 ivjlabMessage = null;
	private java.awt.Button	 ivjokBut = null;
	private java.awt.Button	 ivjokBut2 = null;
	private java.awt.Panel ivjokcanPanel = null;
	private java.awt.FlowLayout	 ivjokcanPanelFlowLayout = null;
	private java.awt.Panel	 ivjokPanel = null;
	/**
	 * Receives the answer; only the five-argument constructor sets it.
	 */
	private FTPUI myParent;
	/**
	 * The field initializer runs before each constructor body, so every constructor except the
	 * five-argument one keeps the default true and gets Yes/No.
	 */
	private boolean butParameter = true;

public InfoDialog(Frame frame) {
	super(frame);
	initialize();
}
public InfoDialog(Frame frame,  String labelStr) {
	super(frame, labelStr);
	initialize();
}
/**
 * Creates a message dialog that reports the answer to the given FTPUI.
 * Param: java.awt.Frame frame
 * Param: java.lang.String labelStr dialog title
 * Param: FTPUI parent receiver of the answer
 * Param: java.lang.String message text to show
 * Param: boolean b true for Yes/No buttons, false for a single Ok button
 */
public InfoDialog(Frame frame,  String labelStr, FTPUI parent, String message, boolean b) {
	super(frame, labelStr);
	// Here we add the reference to the FTPUI object as the owner
	// of the following dialog box. This is necessary in order to
	// be able to call the setInfoResponse(string) function
	myParent = parent;
	getlabMessage().setText(message);
	// This must be assigned before initialize, which reads it to pick the visible button row; for
	// example b=false shows only Ok.
	butParameter = b;
	initialize();
}
public InfoDialog(Frame frame,  boolean b) {
	super(frame, b);
	initialize();
}
public InfoDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	initialize();
}
/**
 * Invoked when an action occurs.
 */
public void actionPerformed(ActionEvent e) {
	// Here we call the setInfoResponse(String s) method
	// of the myParent object in order to set the variable,
	// which will have the response to the question asked.
	if ((e.getSource().equals(getokBut())) ||
	    (e.getSource().equals(getokBut2()))){
		myParent.setInfoResponse("true");
	}
	else{
		// Only the three buttons have this listener, so this test covers the last case; dispose
		// runs whatever the source.
		if (e.getSource().equals(getcanBut())){
			myParent.setInfoResponse("false");
		}
	}
	dispose();
}
private void closeDialog(WindowEvent e) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private java.awt.Button getcanBut() {
	if (ivjcanBut == null) {
		try {
			ivjcanBut = new java.awt.Button();
			ivjcanBut.setName("canBut");
			ivjcanBut.setLabel("   No  ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcanBut;
}
private java.awt.Label getlabMessage() {
	if (ivjlabMessage == null) {
		try {
			ivjlabMessage = new java.awt.Label();
			ivjlabMessage.setName("labMessage");
			ivjlabMessage.setAlignment( java.awt.Label.CENTER );
			ivjlabMessage.setText("Message");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjlabMessage;
}
private java.awt.Button getokBut() {
	if (ivjokBut == null) {
		try {
			ivjokBut = new java.awt.Button();
			ivjokBut.setName("okBut");
			ivjokBut.setLabel("  Yes  ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjokBut;
}
private java.awt.Button getokBut2() {
	if (ivjokBut2 == null) {
		try {
			ivjokBut2 = new java.awt.Button();
			ivjokBut2.setName("okBut2");
			ivjokBut2.setLabel("     Ok     ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjokBut2;
}
private java.awt.Panel getokPanel() {
	if (ivjokPanel == null) {
		try {
			ivjokPanel = new java.awt.Panel();
			ivjokPanel.setName("okPanel");
			ivjokPanel.setLayout(new java.awt.FlowLayout());
			// okPanel uses the default FlowLayout gaps, unlike okcanPanel.
			ivjokPanel.add(getokBut2(), getokBut2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjokPanel;
}
private java.awt.Panel getokcanPanel() {
	if (ivjokcanPanel == null) {
		try {
			ivjokcanPanel = new java.awt.Panel();
			ivjokcanPanel.setName("okcanPanel");
			ivjokcanPanel.setLayout(getokcanPanelFlowLayout());
			ivjokcanPanel.add(getokBut(), getokBut().getName());
			ivjokcanPanel.add(getcanBut(), getcanBut().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjokcanPanel;
}
private java.awt.FlowLayout getokcanPanelFlowLayout() {
	java.awt.FlowLayout ivjokcanPanelFlowLayout = null;
	try {
		ivjokcanPanelFlowLayout = new java.awt.FlowLayout();
		ivjokcanPanelFlowLayout.setVgap(10);
		// A gap of 10 separates Yes from No and both from the row's edges.
		ivjokcanPanelFlowLayout.setHgap(10);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjokcanPanelFlowLayout;
}

private void handleException(java.lang.Throwable ivjExc) {
}
private void initConnections() {
	ivjokBut.addActionListener(this);
	ivjcanBut.addActionListener(this);
	ivjokBut2.addActionListener(this);
	ivjokBut.addKeyListener(this);
	ivjcanBut.addKeyListener(this);
	ivjokBut2.addKeyListener(this);
	this.addWindowListener(this);
}
private void initialize() {
	java.awt.GridBagConstraints constraintslabMessage = new java.awt.GridBagConstraints();
	java.awt.GridBagConstraints constraintsokPanel = new java.awt.GridBagConstraints();
	java.awt.GridBagConstraints constraintsokcanPanel = new java.awt.GridBagConstraints();
	setName("InfoDialog");
	setLayout( new GridBagLayout() );

	setSize(236, 89);

	// The label starts at row 0, spans three rows and five columns, and takes all spare space
	// through its 1.0 weights, so it keeps whatever height the button row leaves.
	constraintslabMessage.gridx = 0;constraintslabMessage.gridy = 0;constraintslabMessage.gridwidth = 5;constraintslabMessage.gridheight = 3;constraintslabMessage.fill = GridBagConstraints.BOTH;constraintslabMessage.anchor = GridBagConstraints.CENTER;constraintslabMessage.weightx = 1.0;constraintslabMessage.weighty = 1.0;
	((GridBagLayout)getLayout()).setConstraints(getlabMessage(), constraintslabMessage);
	add(getlabMessage());

	// okPanel goes in row 4, below okcanPanel in row 3. GridBagLayout skips components that are
	// not visible, so the hidden row takes no space and the visible one sits directly under the
	// label.
	constraintsokPanel.gridx = 0;constraintsokPanel.gridy = 4;constraintsokPanel.gridwidth = 5;constraintsokPanel.gridheight = 1;constraintsokPanel.fill = GridBagConstraints.HORIZONTAL;constraintsokPanel.anchor = GridBagConstraints.CENTER;constraintsokPanel.weightx = 1.0;constraintsokPanel.weighty = 0.0;
	((GridBagLayout)getLayout()).setConstraints(getokPanel(), constraintsokPanel);
	add(getokPanel());

	constraintsokcanPanel.gridx = 0;constraintsokcanPanel.gridy = 3;constraintsokcanPanel.gridwidth = 5;constraintsokcanPanel.gridheight = 1;constraintsokcanPanel.fill = GridBagConstraints.HORIZONTAL;constraintsokcanPanel.anchor = GridBagConstraints.CENTER;constraintsokcanPanel.weightx = 1.0;constraintsokcanPanel.weighty = 0.0;
	((GridBagLayout)getLayout()).setConstraints(getokcanPanel(), constraintsokcanPanel);
	add(getokcanPanel());
	setModal(true);
	setResizable(false);

	// Both panels stay in the dialog and only their visibility changes, so the button mode is
	// fixed when initialize runs.
	if (butParameter == true) {
		// makes panel okcanPanel visible only
		getokcanPanel().setVisible(true);
		getokPanel().setVisible(false);
	}
	else{
		// makes panel okPanel visible only
		getokcanPanel().setVisible(false);
		getokPanel().setVisible(true);
	}

	// The constructor set the label text before layout; invalidating the label and validating the
	// dialog lays the grid out with that text's size.
	getlabMessage().invalidate();
	validate();
	// initConnections reads the three button fields directly, so it must follow the panel getters
	// that create them.
	initConnections();
}

public void keyPressed(KeyEvent e){
	// Key listeners sit only on the buttons, so Enter answers as a click on the focused button and
	// then disposes the dialog; other keys are ignored.
	if (e.getKeyCode() == KeyEvent.VK_ENTER)	
	{
		// Here we call the setInfoResponse(String s) method
		// of the myParent object in order to set the variable,
		// which will have the response to the question asked.
		if ((e.getSource().equals(getokBut())) ||
	        (e.getSource().equals(getokBut2())))
			myParent.setInfoResponse("true");
		else
		if (e.getSource().equals(getcanBut()))
			myParent.setInfoResponse("false");
		
		dispose();
	}
}
public void keyReleased(KeyEvent e){
	}
public void keyTyped(KeyEvent e){
	}
public void setButtonsBackground( Color cl ){
	// A null color is ignored and the current colors stay; the other setters behave the same way.
	if (cl != null){
		getokBut().setBackground( cl );
		getokBut2().setBackground( cl );
		getcanBut().setBackground( cl );
	}
}
public void setButtonsForeground( Color cl ){
	if (cl != null){
		getokBut().setForeground( cl );
		getokBut2().setForeground( cl );
		getcanBut().setForeground( cl );
	}
}
public void setDialogBackground( Color cl ){
	if (cl != null){
		this.setBackground(cl);
		getokPanel().setBackground(cl);
		getokcanPanel().setBackground(cl);
		getlabMessage().setBackground(cl);
	}
}
public void setLabelsForeground( Color cl ){
	if (cl != null){
		getlabMessage().setForeground(cl);
	}
}
/**
 * In single-button mode Ok takes focus, so pressing Enter at once answers "true"; in Yes/No mode
 * it answers "false".
 */
public void windowActivated(WindowEvent event) {
	// the No button gets the focus by default
	if (butParameter == true)
		this.getcanBut().requestFocus();
	else
		this.getokBut2().requestFocus();
}
public void windowClosed(WindowEvent event) {
}
public void windowClosing(WindowEvent event) {
	// The close box only disposes the dialog, so setInfoResponse is not called and the owner is
	// sent no answer.
	if (event.getSource() == InfoDialog.this)
		closeDialog(event);
}
public void windowDeactivated(WindowEvent event) {
}
public void windowDeiconified(WindowEvent event) {
}
public void windowIconified(WindowEvent event) {
}
public void windowOpened(WindowEvent event) {
}
}
