/*
 * Modal AWT dialog that asks for one line of text and hands it to an FTPUI through setDataString.
 * Each constructor calls initialize, which builds a label-and-field row and an Ok/Cancel row
 * through lazy getters, then makes the dialog its own action, key and window listener. Ok, or
 * Enter in the field or on Ok, passes the text to the owner and closes the dialog only when the
 * text is non-empty. Cancel, Enter on Cancel, or the window close box disposes the dialog without
 * passing anything. The color setters can restyle the parts after construction.
 */
package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class EntryDialog extends Dialog
	implements ActionListener, WindowListener, KeyListener{
	private java.awt.Button  ivjcanBut = null;
	private java.awt.TextField  ivjentryField = null;
	private java.awt.Label ivjentryLabel = null;
	private java.awt.Button	 ivjokBut = null;
	private java.awt.Panel	 ivjentryPanel = null;
	private java.awt.FlowLayout	 ivjentryPanelFlowLayout = null;
	private java.awt.Panel	 ivjokcanPanel = null;
	private java.awt.FlowLayout	 ivjokcanPanelFlowLayout = null;
	/**
	 * Receives the entered text; only the four-argument constructor sets it.
	 */
	private FTPUI myParent;

public EntryDialog(Frame frame) {
	super(frame);
	initialize();
}
/**
 * Creates an entry dialog whose entered text is passed to the given FTPUI.
 * Param: java.awt.Frame frame
 * Param: java.lang.String labelStr dialog title
 * Param: FTPUI owner receiver of the entered text
 * Param: java.lang.String message label text, shown followed by ":"
 */
public EntryDialog(Frame frame,  String labelStr, FTPUI owner, String message) {
	super(frame, labelStr);
	// Here we add the reference to the FTPUI object as the owner
	// of the following dialog box. This is necessary in order to
	// be able to call the setDataString(string) function
	this.myParent = owner;
	// The label is created here, before initialize, so it already carries the message when
	// initialize places it in the entry panel, replacing the default "File Name" text; for example
	// message "Directory" shows "Directory:".
	getentryLabel().setText(message+":");
	initialize();
	
}
public EntryDialog(Frame frame,  String labelStr) {
	super(frame, labelStr);
	initialize();
}
public EntryDialog(Frame frame,  boolean b) {
	super(frame, b);
	initialize();
}
public EntryDialog(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	initialize();
}
/**
 * Invoked when an action occurs.
 */
public void actionPerformed(ActionEvent e) {
	// The owner gets the text even when it is empty: "" is passed to setDataString and the dialog
	// stays open and takes focus so the user can type again, while "a.txt" is passed and the
	// dialog is disposed. Any other source is Cancel, since only the two buttons have this action
	// listener.
	if (e.getSource().equals(getokBut())) {
	// Send all informed in TextField to the reference myParent of type FTPUI
	myParent.setDataString(ivjentryField.getText());
	if (!ivjentryField.getText().equals(""))
		dispose();
	else
		requestFocus();
	}
	else{
		dispose();
	}
}
private void closeDialog(WindowEvent e) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private java.awt.Panel getentryPanel() {
	if (ivjentryPanel == null) {
		try {
			ivjentryPanel = new java.awt.Panel();
			ivjentryPanel.setName("entryPanel");
			ivjentryPanel.setLayout(getentryPanelFlowLayout());
			// The dialog's GridLayout replaces these bounds when it lays the dialog out.
			ivjentryPanel.setBounds(4, 5, 281, 49);
			ivjentryPanel.add(getentryLabel(), getentryLabel().getName());
			ivjentryPanel.add(getentryField(), getentryField().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjentryPanel;
}
/**
 * Returns a new layout on every call; getentryPanel calls it once, when the panel is first built.
 */
private java.awt.FlowLayout getentryPanelFlowLayout() {
	java.awt.FlowLayout ivjentryPanelFlowLayout = null;
	try {
		ivjentryPanelFlowLayout = new java.awt.FlowLayout();
		ivjentryPanelFlowLayout.setAlignment( java.awt.FlowLayout.CENTER );
		// A vertical gap of 10 moves the label and field down from the panel top, and a horizontal
		// gap of 20 keeps them apart.
		ivjentryPanelFlowLayout.setVgap(10);
		ivjentryPanelFlowLayout.setHgap(20);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjentryPanelFlowLayout;
}
private java.awt.Panel getokcanPanel() {
	if (ivjokcanPanel == null) {
		try {
			ivjokcanPanel = new java.awt.Panel();
			ivjokcanPanel.setName("okcanPanel");
			ivjokcanPanel.setLayout(getokcanPanelFlowLayout());
			ivjokcanPanel.setBounds(4, 58, 280, 39);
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
		ivjokcanPanelFlowLayout.setHgap(20);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjokcanPanelFlowLayout;
}
private java.awt.Button getcanBut() {
	if (ivjcanBut == null) {
		try {
			ivjcanBut = new java.awt.Button();
			ivjcanBut.setName("canBut");
			// The okcanPanel FlowLayout replaces these bounds at layout time, as it does for the
			// Ok button.
			ivjcanBut.setBounds(156, 81, 59, 29);
			ivjcanBut.setLabel("Cancel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcanBut;
}
private java.awt.TextField getentryField() {
	if (ivjentryField == null) {
		try {
			ivjentryField = new java.awt.TextField();
			ivjentryField.setName("entryField");
			ivjentryField.setBackground( Color.white );
			// Twenty columns set the field's preferred width, which the FlowLayout of entryPanel
			// keeps.
			ivjentryField.setColumns(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjentryField;
}
private java.awt.Label getentryLabel() {
	if (ivjentryLabel == null) {
		try {
			ivjentryLabel = new java.awt.Label();
			ivjentryLabel.setName("entryLabel");
			ivjentryLabel.setAlignment( java.awt.Label.CENTER );
			ivjentryLabel.setText("File Name");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjentryLabel;
}
private java.awt.Button getokBut() {
	if (ivjokBut == null) {
		try {
			ivjokBut = new java.awt.Button();
			ivjokBut.setName("okBut");
			ivjokBut.setBounds(80, 81, 59, 29);
			ivjokBut.setLabel("   Ok    ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjokBut;
}

/**
 * Called whenever a part throws an exception; exceptions are ignored.
 * Param: java.lang.Throwable
 */
private void handleException(java.lang.Throwable ivjExc) {
}

private void initConnections() {
	// Reads the button fields directly rather than through the getters, so it must run after
	// getokcanPanel has created both buttons, as initialize arranges.
	ivjokBut.addActionListener(this);
	ivjcanBut.addActionListener(this);
	ivjokBut.addKeyListener(this);
	ivjcanBut.addKeyListener(this);
	getentryField().addKeyListener(this);
	this.addWindowListener(this);
}
private void initialize() {
	setName("EntryDialog");
	// Two equal rows: the entry panel on top and the Ok/Cancel panel below; being modal, showing
	// the dialog blocks the caller until dispose.
	setLayout( new GridLayout(2,1) );
	setSize(340, 108);
	setModal(true);
	setResizable(false);
	add(getentryPanel(), getentryPanel().getName());
	add(getokcanPanel(), getokcanPanel().getName());
	initConnections();
}

public void keyPressed(KeyEvent e){
	// Only Enter is handled, and the else below pairs with the inner if. Enter on Cancel disposes,
	// and other keys do nothing. Enter in the field or on Ok follows the Ok button rule: the text
	// is passed, and the dialog closes only when it is non-empty.
	if (e.getKeyCode() == KeyEvent.VK_ENTER)	
		if (e.getSource().equals(getokBut()) || e.getSource().equals(getentryField())){
		// Send all informed in TextField to the reference myParent of type FTPUI
		myParent.setDataString(ivjentryField.getText());
		if (!ivjentryField.getText().equals(""))
			dispose();
		else
			requestFocus();
		}
		else{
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
		getcanBut().setBackground( cl );
	}
}
public void setButtonsForeground( Color cl ){
	if (cl != null){
		getokBut().setForeground( cl );
		getcanBut().setForeground( cl );
	}
}
public void setDialogBackground( Color cl ){
	if (cl != null){
		this.setBackground(cl);
		getentryPanel().setBackground(cl);
		getokcanPanel().setBackground(cl);
		getentryLabel().setBackground(cl);
	}
}
public void setLabelsForeground( Color cl ){
	if (cl != null){
		getentryLabel().setForeground(cl);
	}
}
public void setTextBackground( Color cl ){
	if (cl != null){
		getentryField().setBackground(cl);
	}
}
public void windowActivated(WindowEvent event) {
	// Focus returns to the text field each time the dialog is activated, so the user can type at
	// once, and Enter there reaches keyPressed from the field.
	this.getentryField().requestFocus();
}
public void windowClosed(WindowEvent event) {
}
public void windowClosing(WindowEvent event) {
	// The close box disposes the dialog without calling setDataString, so the owner receives no
	// text.
	if (event.getSource() == EntryDialog.this)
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
