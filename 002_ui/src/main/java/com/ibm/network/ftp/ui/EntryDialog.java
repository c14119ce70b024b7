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

/**
 * Modal single-field prompt. Ok, or Enter in the field or on Ok, hands the text to
 * myParent.setDataString and closes the dialog only when the text is not empty. Cancel, Enter on
 * Cancel, or closing the window just closes it.
 */
class EntryDialog extends Dialog
	implements ActionListener, WindowListener, KeyListener{
	private java.awt.Button  ivjcanBut = null;
	private java.awt.TextField  ivjentryField = null;
	private java.awt.Label ivjentryLabel = null;
	private java.awt.Button	 ivjokBut = null;
	private java.awt.Panel	 ivjPanel1 = null;
	private java.awt.FlowLayout	 ivjPanel1FlowLayout = null;
	private java.awt.Panel	 ivjPanel2 = null;
	private java.awt.FlowLayout	 ivjPanel2FlowLayout = null;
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
	// Only this constructor sets myParent, which Ok and Enter use.
	super(frame, labelStr);
	// Here we add the reference to the FTPUI object as the owner
	// of the following dialog box. This is necessary in order to
	// be able to call the setDataString(string) function
	this.myParent = owner;
	// The getter creates the label now, and initialize() reuses that same label, so this text
	// replaces the default "File Name".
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
	// setDataString runs before the empty check, so the owner also receives "" when the field is
	// empty.
	if (e.getSource().equals(getokBut())) {
	// Send all informed in TextField to the reference myParent of type FTPUI
	myParent.setDataString(ivjentryField.getText());
	// With empty text the dialog stays open and takes the focus back instead of closing.
	if (!ivjentryField.getText().equals(""))
		dispose();
	else
		requestFocus();
	}
	else{
		dispose();
	}
}
/**
 * Closing through the window frame disposes without calling setDataString.
 */
private void closeDialog(WindowEvent e) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private java.awt.Panel getPanel1() {
	if (ivjPanel1 == null) {
		try {
			ivjPanel1 = new java.awt.Panel();
			ivjPanel1.setName("Panel1");
			ivjPanel1.setLayout(getPanel1FlowLayout());
			// The dialog's GridLayout resizes this panel when it lays out, so these bounds hold
			// only until then.
			ivjPanel1.setBounds(4, 5, 281, 49);
			ivjPanel1.add(getentryLabel(), getentryLabel().getName());
			ivjPanel1.add(getentryField(), getentryField().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel1;
}
/**
 * Returns a new layout on every call; getPanel1 calls it once, when the panel is first built.
 */
private java.awt.FlowLayout getPanel1FlowLayout() {
	java.awt.FlowLayout ivjPanel1FlowLayout = null;
	try {
		ivjPanel1FlowLayout = new java.awt.FlowLayout();
		ivjPanel1FlowLayout.setAlignment( java.awt.FlowLayout.CENTER );
		ivjPanel1FlowLayout.setVgap(10);
		ivjPanel1FlowLayout.setHgap(20);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel1FlowLayout;
}
private java.awt.Panel getPanel2() {
	if (ivjPanel2 == null) {
		try {
			ivjPanel2 = new java.awt.Panel();
			ivjPanel2.setName("Panel2");
			ivjPanel2.setLayout(getPanel2FlowLayout());
			ivjPanel2.setBounds(4, 58, 280, 39);
			ivjPanel2.add(getokBut(), getokBut().getName());
			ivjPanel2.add(getcanBut(), getcanBut().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel2;
}
private java.awt.FlowLayout getPanel2FlowLayout() {
	java.awt.FlowLayout ivjPanel2FlowLayout = null;
	try {
		ivjPanel2FlowLayout = new java.awt.FlowLayout();
		ivjPanel2FlowLayout.setVgap(10);
		ivjPanel2FlowLayout.setHgap(20);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel2FlowLayout;
}
private java.awt.Button getcanBut() {
	if (ivjcanBut == null) {
		try {
			ivjcanBut = new java.awt.Button();
			ivjcanBut.setName("canBut");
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
			// Twenty columns set the field's preferred width, which the FlowLayout of Panel1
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

/**
 * Reads the fields directly, so initialize() must build both panels, which create the buttons and
 * the field, before this runs.
 */
private void initConnections() {
	ivjokBut.addActionListener(this);
	ivjcanBut.addActionListener(this);
	ivjokBut.addKeyListener(this);
	ivjcanBut.addKeyListener(this);
	getentryField().addKeyListener(this);
	this.addWindowListener(this);
}
private void initialize() {
	setName("EntryDialog");
	// Two equal rows, with the entry row on top and the buttons below; 108 pixels gives each row
	// about 54, less the insets.
	setLayout( new GridLayout(2,1) );
	setSize(340, 108);
	// Modal, so showing the dialog blocks the caller until dispose() runs.
	setModal(true);
	setResizable(false);
	add(getPanel1(), getPanel1().getName());
	add(getPanel2(), getPanel2().getName());
	initConnections();
}

public void keyPressed(KeyEvent e){
	// The else below belongs to the inner if, so Enter on Cancel closes the dialog and any other
	// key is ignored.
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
/**
 * A null color leaves the current colors unchanged, as in the other setters.
 */
public void setButtonsBackground( Color cl ){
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
		getPanel1().setBackground(cl);
		getPanel2().setBackground(cl);
		// The label gets the color too, so it does not paint its own background over the panel.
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
	// Every activation moves the focus to the field, so typing and Enter reach it.
	this.getentryField().requestFocus();
}
public void windowClosed(WindowEvent event) {
}
public void windowClosing(WindowEvent event) {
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
