/*
 * Collects a host (optionally with a port), user name, password and account in a modal AWT dialog
 * and passes them to the owning FTPUI through messageConnectDialog. Components are created lazily
 * by private getters that cache each instance in a field, so the handlers compare event sources
 * against the same objects that were laid out. initialize builds five rows in a one-column grid
 * and only then registers the dialog as action, key and window listener on its own parts. Clicking
 * Ok, or pressing Enter on Ok or in any field, submits the values; Cancel, Enter on Cancel, or
 * closing the window only disposes the dialog.
 */
package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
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
 * Acts as the listener for its own buttons, text fields and window, so all input handling stays
 * inside this class.
 */
class ConnectDialog extends Dialog implements ActionListener, WindowListener, KeyListener {
  /**
   * Each component field starts null and is filled on the first call to its getter, which returns
   * that same instance on every later call.
   */
  private Button ivjcanBut = null;
  private GridLayout ivjConnectDialogGridLayout = null;
  private Label ivjlabAccount = null;
  private Label ivjlabHostName = null;
  private Label ivjlabPassword = null;
  private Label ivjlabUserName = null;
  private Button ivjokBut = null;
  private Panel ivjhostNamePanel = null;
  private FlowLayout ivjhostNamePanelFlowLayout = null;
  private Panel ivjuserNamePanel = null;
  private FlowLayout ivjuserNamePanelFlowLayout = null;
  private Panel ivjpasswordPanel = null;
  private FlowLayout ivjpasswordPanelFlowLayout = null;
  private Panel ivjaccountPanel = null;
  private FlowLayout ivjaccountPanelFlowLayout = null;
  private Panel ivjokcanPanel = null;
  private FlowLayout ivjokcanPanelFlowLayout = null;
  private TextField ivjtexAccount = null;
  private TextField ivjtexHostName = null;
  private TextField ivjtexPassword = null;
  private TextField ivjtexUserName = null;
  /**
   * Receives the entered values on submit; it is assigned only by the package-private constructor
   * and is left null by the public ones.
   */
  FTPUI myParent;

  public ConnectDialog(Frame owner) {
    super(owner);
    initialize();
  }

  /**
   * The only constructor that sets myParent, which actionPerformed and keyPressed call on submit;
   * its Connect title is replaced when initialize runs.
   */
  ConnectDialog(java.awt.Frame owner, FTPUI myParent) {
    super(owner, "Connect", true);
    this.myParent = myParent;
    initialize();
  }

  public ConnectDialog(Frame owner, String title) {
    super(owner, title);
    initialize();
  }

  /**
   * Although title and modal reach the superclass, initialize then sets the title to Connect
   * Dialog and modal to true, so ConnectDialog(owner, "X", false) still opens modal and titled
   * Connect Dialog.
   */
  public ConnectDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    initialize();
  }

  public ConnectDialog(Frame owner, boolean modal) {
    super(owner, modal);
    initialize();
  }

  /**
   * Ok reads all four fields and disposes the dialog only when host, user name and password are
   * all non-empty; account is never checked. With host h, user u and an empty password, the dialog
   * stays open while the parent still receives h, u, an empty password and the account text.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource().equals(getokBut())) {
      String hname = gettexHostName().getText();
      String uname = gettexUserName().getText();
      String pass = gettexPassword().getText();
      String accountinfo = gettexAccount().getText();
      if (!hname.equals("") && hname != null)
        if (!uname.equals("") && uname != null)
          if (!pass.equals("") && pass != null)
            this.dispose();
      // Sits outside all three nested if statements, so it runs whether or not the dialog was
      // disposed.
      myParent.messageConnectDialog(hname, uname, pass, accountinfo);
    }
    else if (e.getSource().equals(getcanBut()))
      this.dispose();
  }

  /**
   * Disposes the dialog for windowClosing; any Throwable goes to handleException, whose empty body
   * discards it.
   */
  private void closeDialog(WindowEvent e) {
    try {
      this.dispose();
    }  catch (Throwable aeTrace) {
        handleException(aeTrace);
    }  
  }

  /**
   * Builds a new GridLayout on each call and caches nothing; initialize calls it once.
   */
  private GridLayout getConnectDialogGridLayout() {
    GridLayout ivjConnectDialogGridLayout = null;
    try {
      // Five rows in one column, one per panel added in initialize: host, user, password, account
      // and buttons.
      ivjConnectDialogGridLayout = new java.awt.GridLayout(5,1);
      ivjConnectDialogGridLayout.setHgap(2);
    } catch (Throwable ivjExc) {
       handleException(ivjExc);
    }
    return ivjConnectDialogGridLayout;
  }

  /**
   * Puts the host label and field side by side; because the panel is cached, both calls in each
   * add statement in initialize return the same panel.
   */
  private Panel gethostNamePanel() {
    if (ivjhostNamePanel == null) {
      try {
        ivjhostNamePanel = new Panel();
        ivjhostNamePanel.setName("hostNamePanel");
        // Each child's getName is passed as the add constraint string, which FlowLayout does not
        // use for placement.
        ivjhostNamePanel.setLayout(gethostNamePanelFlowLayout());
        ivjhostNamePanel.add(getlabHostName(), getlabHostName().getName());
        ivjhostNamePanel.add(gettexHostName(), gettexHostName().getName());
      } catch (Throwable ivjExc) {
         handleException(ivjExc);
      }
    }
    return ivjhostNamePanel;
  }

  /**
   * Vertical gap 10 and horizontal gap 20, the same as the user-name row; a fresh layout is built
   * on every call.
   */
  private FlowLayout gethostNamePanelFlowLayout() {
    FlowLayout ivjhostNamePanelFlowLayout = null;
    try {
      ivjhostNamePanelFlowLayout = new FlowLayout();
      ivjhostNamePanelFlowLayout.setVgap(10);
      ivjhostNamePanelFlowLayout.setHgap(20);
    } catch (Throwable ivjExc) {
       handleException(ivjExc);
    }
    return ivjhostNamePanelFlowLayout;
  }

  /**
   * Same structure as the host row, pairing the user-name label with its field.
   */
  private Panel getuserNamePanel() {
    if (ivjuserNamePanel == null) {
      try {
        ivjuserNamePanel = new Panel();
        ivjuserNamePanel.setName("userNamePanel");
        ivjuserNamePanel.setLayout(getuserNamePanelFlowLayout());
        ivjuserNamePanel.add(getlabUserName(), getlabUserName().getName());
        ivjuserNamePanel.add(gettexUserName(), gettexUserName().getName());
      } catch (Throwable ivjExc) {
         handleException(ivjExc);
      }
    }
    return ivjuserNamePanel;
  }

  private FlowLayout getuserNamePanelFlowLayout() {
    FlowLayout ivjuserNamePanelFlowLayout = null;
    try {
      ivjuserNamePanelFlowLayout = new FlowLayout();
      ivjuserNamePanelFlowLayout.setVgap(10);
      ivjuserNamePanelFlowLayout.setHgap(20);
    } catch (Throwable ivjExc) {
       handleException(ivjExc);
    }
    return ivjuserNamePanelFlowLayout;
  }

  /**
   * Pairs the password label with the masked password field.
   */
  private Panel getpasswordPanel() {
    if (ivjpasswordPanel == null) {
      try {
        ivjpasswordPanel = new Panel();
        ivjpasswordPanel.setName("passwordPanel");
        ivjpasswordPanel.setLayout(getpasswordPanelFlowLayout());
        ivjpasswordPanel.add(getlabPassword(), getlabPassword().getName());
        ivjpasswordPanel.add(gettexPassword(), gettexPassword().getName());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjpasswordPanel;
  }

  /**
   * Uses a horizontal gap of 27, wider than the 20 of the host and user rows.
   */
  private FlowLayout getpasswordPanelFlowLayout() {
    FlowLayout ivjpasswordPanelFlowLayout = null;
    try {
      ivjpasswordPanelFlowLayout = new FlowLayout();
      ivjpasswordPanelFlowLayout.setVgap(10);
      ivjpasswordPanelFlowLayout.setHgap(27);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjpasswordPanelFlowLayout;
  }

  /**
   * Pairs the account label with the account field, which is masked like the password.
   */
  private Panel getaccountPanel() {
    if (ivjaccountPanel == null) {
      try {
        ivjaccountPanel = new Panel();
        ivjaccountPanel.setName("accountPanel");
        ivjaccountPanel.setLayout(getaccountPanelFlowLayout());
        ivjaccountPanel.add(getlabAccount(), getlabAccount().getName());
        ivjaccountPanel.add(gettexAccount(), gettexAccount().getName());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjaccountPanel;
  }

  /**
   * Horizontal gap 28 for the account row, the widest of the four input rows.
   */
  private FlowLayout getaccountPanelFlowLayout() {
    FlowLayout ivjaccountPanelFlowLayout = null;
    try {
      ivjaccountPanelFlowLayout = new FlowLayout();
      ivjaccountPanelFlowLayout.setVgap(10);
      ivjaccountPanelFlowLayout.setHgap(28);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjaccountPanelFlowLayout;
  }

  /**
   * Holds Ok then Cancel; building this panel is what first creates both buttons, which
   * initConnections later reads through the fields directly.
   */
  private Panel getokcanPanel() {
    if (ivjokcanPanel == null) {
      try {
        ivjokcanPanel = new Panel();
        ivjokcanPanel.setName("okcanPanel");
        ivjokcanPanel.setLayout(getokcanPanelFlowLayout());
        ivjokcanPanel.add(getokBut(), getokBut().getName());
        ivjokcanPanel.add(getcanBut(), getcanBut().getName());
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjokcanPanel;
  }

  /**
   * Vertical gap 15, larger than the 10 used by the input rows.
   */
  private FlowLayout getokcanPanelFlowLayout() {
    FlowLayout ivjokcanPanelFlowLayout = null;
    try {
      ivjokcanPanelFlowLayout = new FlowLayout();
      ivjokcanPanelFlowLayout.setVgap(15);
      ivjokcanPanelFlowLayout.setHgap(20);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjokcanPanelFlowLayout;
  }

  /**
   * Width follows the button row's preferred width and height is fixed at 100; any caller that
   * packs the dialog gets this size instead of the 320 by 241 set in initialize.
   */
  public java.awt.Dimension getPreferredSize() {
    return new Dimension(getokcanPanel().getPreferredSize().width, 100);
  }

  /**
   * Created once; the cached instance is what actionPerformed and keyPressed compare against the
   * event source.
   */
  private Button getcanBut() {
    if (ivjcanBut == null) {
      try {
        ivjcanBut = new Button();
        ivjcanBut.setName("canBut");
        ivjcanBut.setLabel("Cancel");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcanBut;
  }

  private Label getlabAccount() {
    if (ivjlabAccount == null) {
      try {
        ivjlabAccount = new Label();
        ivjlabAccount.setName("labAccount");
        ivjlabAccount.setAlignment(Label.LEFT);
        ivjlabAccount.setText("Account:  ");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlabAccount;
  }

  private Label getlabHostName() {
    if (ivjlabHostName == null) {
      try {
        ivjlabHostName = new Label();
        ivjlabHostName.setName("labHostName");
        ivjlabHostName.setAlignment(Label.LEFT);
        // The label offers an optional port after the host, but the text is passed on exactly as
        // typed and is not split here.
        ivjlabHostName.setText("Host(:port):");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlabHostName;
  }

  private Label getlabPassword() {
    if (ivjlabPassword == null) {
      try {
        ivjlabPassword = new Label();
        ivjlabPassword.setName("labPassword");
        ivjlabPassword.setAlignment(Label.LEFT);
        ivjlabPassword.setText("Password:");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlabPassword;
  }

  private Label getlabUserName() {
    if (ivjlabUserName == null) {
      try {
        ivjlabUserName = new Label();
        ivjlabUserName.setName("labUserName");
        ivjlabUserName.setAlignment(Label.LEFT);
        ivjlabUserName.setText("User Name:");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlabUserName;
  }

  /**
   * Cached like getcanBut; the label is padded with spaces, which makes the button wider.
   */
  private Button getokBut() {
    if (ivjokBut == null) {
      try {
        ivjokBut = new Button();
        ivjokBut.setName("okBut");
        ivjokBut.setLabel("    Ok    ");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjokBut;
  }

  /**
   * The echo character masks the account text the same way as the password.
   */
  private TextField gettexAccount() {
    if (ivjtexAccount == null) {
      try {
        ivjtexAccount = new java.awt.TextField();
        ivjtexAccount.setName("texAccount");
        ivjtexAccount.setEchoChar('*');
        ivjtexAccount.setBackground(Color.white);
        ivjtexAccount.setColumns(20);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtexAccount;
  }

  /**
   * Not masked; windowActivated gives this field focus.
   */
  private TextField gettexHostName() {
    if (ivjtexHostName == null) {
      try {
        ivjtexHostName = new java.awt.TextField();
        ivjtexHostName.setName("texHostName");
        ivjtexHostName.setBackground(Color.white);
        ivjtexHostName.setColumns(20);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtexHostName;
  }

  private TextField gettexPassword() {
    if (ivjtexPassword == null) {
      try {
        ivjtexPassword = new java.awt.TextField();
        ivjtexPassword.setName("texPassword");
        ivjtexPassword.setEchoChar('*');
        ivjtexPassword.setBackground(Color.white);
        ivjtexPassword.setColumns(20);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtexPassword;
  }

  private TextField gettexUserName() {
    if (ivjtexUserName == null) {
      try {
        ivjtexUserName = new java.awt.TextField();
        ivjtexUserName.setName("texUserName");
        ivjtexUserName.setBackground(Color.white);
        ivjtexUserName.setColumns(20);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtexUserName;
  }

  /**
   * Receives every Throwable caught by the getters and by closeDialog; with its empty body, a
   * getter that fails returns its field as it stands, which may still be null.
   */
  private void handleException(Throwable exception) {
  }

  /**
   * This reads the button fields directly, so it must run after getokcanPanel has created them.
   * Calling it earlier throws a NullPointerException.
   */
  private void initConnections() {
    ivjokBut.addActionListener(this);
    ivjcanBut.addActionListener(this);
    ivjokBut.addKeyListener(this);
    ivjcanBut.addKeyListener(this);
    gettexHostName().addKeyListener(this);
    gettexUserName().addKeyListener(this);
    gettexPassword().addKeyListener(this);
    gettexAccount().addKeyListener(this);
    this.addWindowListener(this);
  }

  /**
   * Order matters: the add calls create the panels and every component before initConnections
   * registers listeners through the cached fields.
   */
  private void initialize() {
    setName("ConnectDialog");
    // Overwritten by the later setTitle, so the dialog shows Connect Dialog.
    setTitle("Connection Details");
    setLayout(getConnectDialogGridLayout());
    // Explicit size; getPreferredSize is not consulted here.
    setSize(320, 241);
    setTitle("Connect Dialog");
    // Forces modality regardless of the modal argument given to the constructor.
    setModal(true);
    setResizable(false);
    add(gethostNamePanel(), gethostNamePanel().getName());
    add(getuserNamePanel(), getuserNamePanel().getName());
    add(getpasswordPanel(), getpasswordPanel().getName());
    add(getaccountPanel(), getaccountPanel().getName());
    add(getokcanPanel(), getokcanPanel().getName());
    initConnections();
  }

  /**
   * keyPressed() -- Handles KeyEvents for the buttons and text fields
   */
  public void keyPressed(KeyEvent e) {
    // Only Enter is acted on; all other keys fall through with no effect.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (e.getSource().equals(getokBut()) || e.getSource().equals(gettexHostName()) || e.getSource().equals(gettexPassword()) || e.getSource().equals(gettexAccount()) || e.getSource().equals(gettexUserName())) {
        String hname = gettexHostName().getText();
        String uname = gettexUserName().getText();
        String pass = gettexPassword().getText();
        String accountinfo = gettexAccount().getText();
        // Same rule as actionPerformed: host, user and password must all be non-empty for dispose,
        // and the parent is notified either way.
        if (!hname.equals("") && hname != null)
          if (!uname.equals("") && uname != null)
            if (!pass.equals("") && pass != null)
              this.dispose();
        myParent.messageConnectDialog(hname, uname, pass, accountinfo);
      }
      else if (e.getSource().equals(getcanBut()))
        this.dispose();
    }
  }

  /**
   * Required by KeyListener; key releases and typed characters are ignored.
   */
  public void keyReleased(KeyEvent e) {
  }

  public void keyTyped(KeyEvent e) {
  }

  /**
   * A null colour leaves both buttons unchanged; the setters below use the same null guard.
   */
  public void setButtonsBackground(Color newback) {
    if (newback != null) {
      getokBut().setBackground(newback);
      getcanBut().setBackground(newback);
    }
  }

  public void setButtonsForeground(Color newfore) {
    if (newfore != null) {
      getokBut().setForeground(newfore);
      getcanBut().setForeground(newfore);
    }
  }

  /**
   * Covers the dialog, the five row panels and the four labels, but not the text fields or
   * buttons, which keep the colours set through setTextBackground and setButtonsBackground.
   */
  public void setDialogBackground(Color newback) {
    if (newback != null) {
      this.setBackground(newback);
      gethostNamePanel().setBackground(newback);
      getuserNamePanel().setBackground(newback);
      getpasswordPanel().setBackground(newback);
      getaccountPanel().setBackground(newback);
      getokcanPanel().setBackground(newback);
      getlabHostName().setBackground(newback);
      getlabUserName().setBackground(newback);
      getlabPassword().setBackground(newback);
      getlabAccount().setBackground(newback);
    }
  }

  /**
   * Changes only the four labels; the text colour of the fields is left at its default.
   */
  public void setLabelsForeground(Color newfore) {
    if (newfore != null) {
      getlabHostName().setForeground(newfore);
      getlabUserName().setForeground(newfore);
      getlabPassword().setForeground(newfore);
      getlabAccount().setForeground(newfore);
    }
  }

  /**
   * Replaces the white background that each text field gets when it is created.
   */
  public void setTextBackground(Color newback) {
    if (newback != null) {
      gettexHostName().setBackground(newback);
      gettexUserName().setBackground(newback);
      gettexPassword().setBackground(newback);
      gettexAccount().setBackground(newback);
    }
  }

  /**
   * Moves focus to the host field on every activation, so returning to the dialog from another
   * window puts the cursor back there.
   */
  public void windowActivated(WindowEvent e) {
    gettexHostName().requestFocus();
  }

  /**
   * Empty WindowListener method; of the window events, only activation and closing are handled.
   */
  public void windowClosed(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    // The source check means only this dialog's own closing triggers closeDialog.
    if (e.getSource() == this)
    closeDialog(e);
  }

  public void windowDeactivated(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowIconified(WindowEvent e) {
  }

  public void windowOpened(WindowEvent e) {
  }
}
