package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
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
 * This class, a subclass of the java.awt.Dialog, is the dialog that asks
 * for the Socks server host and port
 */
class SocksDialog 
	extends Dialog
	implements ActionListener, WindowListener, KeyListener
{
	// Instance Variables
	private Button           ivjcanBut = null;
	private Label            ivjlabSocksHost = null;
	private Label            ivjlabSocksPort = null;
	private Button           ivjokBut = null;
	private Panel            ivjsocksHostPanel = null;
	private FlowLayout       ivjsocksHostPanelFlowLayout = null;
	private Panel            ivjsocksPortPanel = null;
	private FlowLayout       ivjsocksPortPanelFlowLayout = null;
	private Panel            ivjokcanPanel = null;
	private FlowLayout       ivjokcanPanelFlowLayout = null;
	private GridLayout       ivjSocksDialogGridLayout = null;
	private TextField        ivjtexPort = null;
	private TextField        ivjtexSocksHost = null;
	FTPUI                    myParent;

	/**
	 * The constructor passing in the parent frame
	 */
	public SocksDialog
		( Frame frame
		, String title
		, boolean modal 
		) 
	{
		super(frame, title, modal);
		initialize();
	}

	/**
	 * The constructor passing in the parent frame
	 */
	public SocksDialog
		( Frame frame
		, String title 
		) 
	{
		super(frame, title);
		initialize();
	}

	/**
	 * The constructor passing in the parent frame
	 */
	public SocksDialog
		( Frame frame
		) 
	{
		super(frame);
		initialize();
	}

	/**
	 * The constructor passing in the parent frame
	 */
	public SocksDialog
		( Frame frame
		, FTPUI myParent
		) 
	{
		super(frame);
		this.myParent = myParent;
		initialize();
	}

	/**
	 * The constructor passing in the parent frame
	 */
	public SocksDialog
		( Frame frame
		, boolean modal
		) 
	{
		super(frame, modal);
		initialize();
	}

	/**
	 * The listener that checks which button was pressed and responds with 
	 * an appropriate action.
	 */
	public void actionPerformed
		( ActionEvent e 
		) 
	{
		if (e.getSource().equals(ivjokBut))
		{
			// The host and port reach the parent before they are checked, so the parent also gets
			// empty values. Only the port is trimmed. myParent is set only by the (Frame, FTPUI)
			// constructor, so OK needs that constructor.
			myParent.setSocksInfo(ivjtexSocksHost.getText(), ivjtexPort.getText().trim());
			// An empty host or blank port keeps the dialog open and focused. Otherwise it closes.
			if (ivjtexSocksHost.getText().equals("") || ivjtexPort.getText().trim().equals(""))
				requestFocus();
			else
				dispose();
		}
		else
			dispose();
	}

	/**
	 * Closes the dialog on windowClosing event
	 */
	private void closeDialog
		( WindowEvent e
		) 
	{
		try
		{
			dispose();
		}
		catch (Throwable ivjExc)
		{
			// handleException is empty, so a failure here is silently ignored.
			handleException(ivjExc);
		}
	}

	/**
	 * Create the top panel in the grid
	 */
	private Panel getsocksHostPanel
		( 
		) 
	{
		// Each getter builds its component once and returns the same instance after that. If
		// building fails, the exception is swallowed and the field may stay null.
		if (ivjsocksHostPanel == null)
		{
			try 
			{
				ivjsocksHostPanel = new Panel();
				ivjsocksHostPanel.setName("socksHostPanel");
				ivjsocksHostPanel.setLayout(getsocksHostPanelFlowLayout());
				ivjsocksHostPanel.add(getlabSocksHost(), getlabSocksHost().getName());
				ivjsocksHostPanel.add(gettexSocksHost(), gettexSocksHost().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjsocksHostPanel;
	}

	/**
	 * Create the top panel's flow layout
	 */
	private FlowLayout getsocksHostPanelFlowLayout
		( 
		) 
	{
		// This local hides the field of the same name, so each call returns a new layout and the
		// field stays null.
		FlowLayout ivjsocksHostPanelFlowLayout = null;
		try 
		{
			ivjsocksHostPanelFlowLayout = new FlowLayout();
			ivjsocksHostPanelFlowLayout.setVgap(10);
			ivjsocksHostPanelFlowLayout.setHgap(20);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException (ivjExc);
		}
		return ivjsocksHostPanelFlowLayout;
	}

	/**
	 * Create the middle panel in the grid
	 */
	private Panel getsocksPortPanel
		( 
		) 
	{
		if (ivjsocksPortPanel == null)
		{
			try 
			{
				ivjsocksPortPanel = new Panel();
				ivjsocksPortPanel.setName("socksPortPanel");
				ivjsocksPortPanel.setLayout(getsocksPortPanelFlowLayout());
				ivjsocksPortPanel.add(getlabSocksPort(), getlabSocksPort().getName());
				ivjsocksPortPanel.add(gettexPort(), gettexPort().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjsocksPortPanel;
	}

	/**
	 * Create the middle panel's flow layout
	 */
	private FlowLayout getsocksPortPanelFlowLayout
		( 
		) 
	{
		FlowLayout ivjsocksPortPanelFlowLayout = null;
		try 
		{
			ivjsocksPortPanelFlowLayout = new FlowLayout();
			ivjsocksPortPanelFlowLayout.setVgap(10);
			ivjsocksPortPanelFlowLayout.setHgap(20);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException (ivjExc);
		}
		return ivjsocksPortPanelFlowLayout;
	}

	/**
	 * Create the bottom panel in the grid
	 */
	private Panel getokcanPanel
		( 
		) 
	{
		if (ivjokcanPanel == null)
		{
			try 
			{
				ivjokcanPanel = new Panel();
				ivjokcanPanel.setName("okcanPanel");
				ivjokcanPanel.setLayout(getokcanPanelFlowLayout());
				ivjokcanPanel.add(getokBut(), getokBut().getName());
				ivjokcanPanel.add(getcanBut(), getcanBut().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjokcanPanel;
	}

	/**
	 * Create the bottom panel's flow layout
	 */
	private FlowLayout getokcanPanelFlowLayout
		( 
		) 
	{
		FlowLayout ivjokcanPanelFlowLayout = null;
		try 
		{
			ivjokcanPanelFlowLayout = new FlowLayout();
			ivjokcanPanelFlowLayout.setVgap(10);
			ivjokcanPanelFlowLayout.setHgap(20);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException (ivjExc);
		}
		return ivjokcanPanelFlowLayout;
	}

	/**
	 * Create the dialog's grid layout
	 */
	private GridLayout getSocksDialogGridLayout
		( 
		) 
	{
		GridLayout ivjSocksDialogGridLayout = null;
		try
		{
			// This gives three rows in one column, one row per panel.
			ivjSocksDialogGridLayout = new GridLayout(3, 1);
			ivjSocksDialogGridLayout.setHgap(5);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException (ivjExc);
		}
		return ivjSocksDialogGridLayout;
	}

	/**
	 * Create the cancel button.
	 */
	private Button getcanBut
		( 
		) 
	{
		if (ivjcanBut == null)
		{
			try 
			{
				ivjcanBut = new Button();
				ivjcanBut.setName("canBut");
				ivjcanBut.setLabel("Cancel");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcanBut;
	}

	/**
	 * Create the Label for Socks Host
	 */
	private Label getlabSocksHost
		( 
		) 
	{
		if (ivjlabSocksHost == null)
		{
			try
			{
				ivjlabSocksHost = new Label();
				ivjlabSocksHost.setName("labSocksHost");
				ivjlabSocksHost.setAlignment(Label.CENTER);
				ivjlabSocksHost.setText("Socks Host:");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabSocksHost;
	}

	/**
	 * Create the Label for Socks Port 
	 */
	private Label getlabSocksPort
		( 
		) 
	{
		if (ivjlabSocksPort == null)
		{
			try
			{
				ivjlabSocksPort = new Label();
				ivjlabSocksPort.setName("labSocksPort");
				ivjlabSocksPort.setAlignment(Label.CENTER);
				ivjlabSocksPort.setText("Socks Port: ");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabSocksPort;
	}

	/**
	 * Create the ok button.
	 */
	private Button getokBut
		() 
	{
		if (ivjokBut == null)
		{
			try
			{
				ivjokBut = new Button();
				ivjokBut.setName("okBut");
				ivjokBut.setLabel("    Ok    ");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjokBut;
	}

	/**
	 * Create the TextField for Socks Port 
	 */
	private TextField gettexPort
		( 
		) 
	{
		if (ivjtexPort == null)
		{
			try
			{
				ivjtexPort = new TextField();
				ivjtexPort.setName("texPort");
				ivjtexPort.setBackground(Color.white);
				ivjtexPort.setColumns(15);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjtexPort;
	}

	/**
	 * Create the TextField for Socks Host
	 */
	private TextField gettexSocksHost
		( 
		) 
	{
		if (ivjtexSocksHost == null)
		{
			try
			{
				ivjtexSocksHost = new TextField();
				ivjtexSocksHost.setName("texSocksHost");
				ivjtexSocksHost.setBackground(Color.white);
				ivjtexSocksHost.setColumns(15);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjtexSocksHost;
	}

	/**
	 * Called whenever the part throws an exception.
	 */
	private void handleException
		( Throwable exception
		) 
	{
	}

	/**
	 * Registers the dialog as listener on its buttons, port field and window.
	 */
	private void initConnections
		() 
	{
		// The buttons are read straight from their fields here, so this must run after
		// getokcanPanel has created them. initialize keeps that order.
		ivjokBut.addActionListener(this);
		ivjcanBut.addActionListener(this);
		ivjokBut.addKeyListener(this);
		ivjcanBut.addKeyListener(this);
		gettexPort().addKeyListener(this);
		addWindowListener(this);
	}

	/**
	 * Initializes the dialog.
	 */
	private void initialize
		() 
	{
		setName("SocksDialog");
		setTitle("Socks Server Details");
		setLayout(getSocksDialogGridLayout());
		// The labels are built lazily by their getters, so the font can be set before the panels
		// are added.
		setLabelsFont(new Font("Helvetica", Font.PLAIN, 20));
		// This later title is the one the dialog shows.
		setTitle("Socks Dialog");
		// This makes the dialog modal whatever modal flag a constructor passed to super.
		setModal(true);
		setResizable(false);
		// With the 3 by 1 grid, the order of these adds decides the row order: host, then port,
		// then buttons.
		add( getsocksHostPanel(),  getsocksHostPanel().getName());
		add( getsocksPortPanel(),  getsocksPortPanel().getName());
		add( getokcanPanel(),  getokcanPanel().getName());
		initConnections();
		// Packing comes last so the size allows for the fonts and all three panels.
		pack();
	}

	/**
	 * The keyPressed listener that checks which key was pressed
	 * and responds with an appropriate action if it is CR.
	 */
	public void keyPressed
		( KeyEvent e 
		) 
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			// Only the buttons and the port field are registered for keys, so Enter in the host
			// field does nothing here. Enter on OK or in the port field acts like OK. Enter on
			// Cancel closes the dialog.
			if (e.getSource().equals(ivjokBut) || e.getSource().equals(gettexPort()))
			{
				myParent.setSocksInfo(ivjtexSocksHost.getText(), ivjtexPort.getText().trim());
				if (ivjtexSocksHost.getText().equals("") || ivjtexPort.getText().trim().equals(""))
					requestFocus();
				else
					dispose();
			}
			else
				dispose();
		}
	}

	/**
	 * Does nothing
	 */
	public void keyReleased
		( KeyEvent e 
		) 
	{
	}

	/**
	 * Does nothing
	 */
	public void keyTyped
		( KeyEvent e )
	{
	}

	/**
	 * Sets the background for the buttons
	 */
	public void setButtonsBackground
		( Color c 
		) 
	{
		// A null colour is ignored and the current colours stay. The other setters handle null the
		// same way.
		if (c != null)
		{
			getokBut().setBackground(c);
			getcanBut().setBackground(c);
		}
	}

	/**
	 * Sets the font for the buttons
	 */
	public void setButtonsFont
		( Font f 
		) 
	{
		if (f != null)
		{
			getokBut().setFont(f);
			getcanBut().setFont(f);
		}
	}

	/**
	 * Sets the foreground for the buttons
	 */
	public void setButtonsForeground
		( Color c 
		) 
	{
		if (c != null)
		{
			getokBut().setForeground(c);
			getcanBut().setForeground(c);
		}
	}

	/**
	 * Sets the background of the dialog, its panels and its labels
	 */
	public void setDialogBackground
		( Color c
		) 
	{
		if (c != null)
		{
			// The labels are coloured along with the dialog and panels so they do not keep their
			// own default background.
			this.setBackground(c);
			getsocksHostPanel().setBackground(c);
			getsocksPortPanel().setBackground(c);
			getokcanPanel().setBackground(c);
			getlabSocksHost().setBackground(c);
			getlabSocksPort().setBackground(c);
		}
	}

	/**
	 * Change the labels's font
	 */
	public void setLabelsFont
		( Font f 
		) 
	{
		if (f != null)
		{
			getlabSocksHost().setFont(f);
			getlabSocksPort().setFont(f);
		}
	}

	/**
	 * Change the labels's foreground
	 */
	public void setLabelsForeground
		( Color c
		) 
	{
		if (c != null)
		{
			getlabSocksHost().setForeground(c);
			getlabSocksPort().setForeground(c);
		}
	}

	/**
	 * Change the specific text field's background color
	 */
	public void setTextBackground
		( Color c 
		) 
	{
		if (c != null)
		{
			gettexSocksHost().setBackground(c);
			gettexPort().setBackground(c);
		}
	}

	/**
	 * Listens for the window to be activated in order to
	 * give the Socks host textfield focus.
	 */
	public void windowActivated
		( WindowEvent e
		) 
	{
		// This runs on every activation, so the host field gets focus each time the dialog comes
		// to the front.
		gettexSocksHost().requestFocus();
	}

	/**
	 * Does nothing
	 */
	public void windowClosed
		( WindowEvent e 
		) 
	{
	}

	/**
	 * Listens for the window to be closing.  If it is, the dialog is closed.
	 */
	public void windowClosing
		( WindowEvent e
		) 
	{
		// Only closing events from this dialog itself dispose it.
		if (e.getSource() == this)
			closeDialog(e);
	}

	/**
	 * Does nothing
	 */
	public void windowDeactivated
		( WindowEvent e 
		) 
	{
	}

	/**
	 * Does nothing
	 */
	public void windowDeiconified
		( WindowEvent e 
		) 
	{
	}

	/**
	 * Does nothing
	 */
	public void windowIconified
		( WindowEvent e 
		) 
	{
	}

	/**
	 * Does nothing
	 */
	public void windowOpened
		( WindowEvent e 
		)
	{
	}
}
