/*
 * Builds a one-row AWT toolbar of ten buttons for the FTP client and routes their clicks to the
 * owning FTPUI. Each button is created lazily by its own getter and cached in a field, so every
 * later getter call returns the same instance. initialize places the buttons left to right in a
 * GridBagLayout and registers this panel as the action listener of each one. actionPerformed
 * handles the ParentDir button itself by asking the parent to change to "..", and passes every
 * other click to the parent's eventFromToolbar. The parent drives enabling through the enable
 * methods and can save and restore all ten enabled flags as a boolean array whose index order
 * matches the column order.
 */
package com.ibm.network.ftp.ui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Package-private, so only classes in this package can create it; the panel is both the container
 * of the buttons and the single listener for all of them.
 */
class TopPanel extends Panel implements ActionListener
{
///////////////////////////////////////////////
//                 data members              //
///////////////////////////////////////////////
  private Button ivjbutChangeDir = null;
  /**
   * Each button field stays null until its getter first runs; after that the getter returns the
   * cached object, which is what lets actionPerformed compare an event source against
   * getbutParentDir().
   */
  private Button ivjbutParentDir = null;
  private Button ivjbutConnect = null;
  private Button ivjbutDelete = null;
  private Button ivjbutDisconnect = null;
  private Button ivjbutGet = null;
  private Button ivjbutMakedir = null;
  private Button ivjbutPut = null;
  private Button ivjbutRename = null;
  private Button ivjbutAbort = null;
  /**
   * Owner that receives toolbar events; only the FTPUI constructor sets it, so it is null after
   * the other two constructors.
   */
  private FTPUI myParent;

///////////////////////////////////////////////
//           handling events                 //
///////////////////////////////////////////////

  public void actionPerformed(ActionEvent e)
  {
    // Button inherits Object.equals, so this is an identity test against the cached ParentDir
    // button; a click on any other button fails it.
    if (e.getSource().equals(getbutParentDir()))
    {
      // The parent-directory case is resolved here as a relative change to "..", so the parent
      // never sees this button's event or its action command.
      myParent.changeDir("..");
    }
    else
    {
      // The nine other buttons, Abort included, reach the parent with the original event, so the
      // parent can tell them apart by source or action command.
      myParent.eventFromToolbar(e);
    }
  }

///////////////////////////////////////////////
//       construction & initialization       //
///////////////////////////////////////////////

  public TopPanel(FTPUI parent)
  {
    super();
    // Stored before initialize, so the parent is already in place when the listeners are
    // registered and clicks can arrive.
    myParent = parent;
    initialize();
  }

  public TopPanel()
  {
    // Builds the full toolbar exactly as the FTPUI constructor does, but myParent stays null.
    super();
    initialize();
  }

  public TopPanel(LayoutManager mgr)
  {
    // Only applies the given layout manager: initialize is not called, so no buttons are placed or
    // wired, and a later getter call still creates a button without adding it to the panel.
    super(mgr);
  }

  /**
   * Return the butAbort property value.
   * @return Button
   */
  private Button getbutAbort()
  {
    // Created on the first request only; if any step throws, the exception goes to handleException
    // and the field keeps whatever was already assigned, either null or a partly configured
    // button.
    if (ivjbutAbort == null)
    {
      try
      {
        ivjbutAbort = new Button();
        ivjbutAbort.setName("butAbort");
        ivjbutAbort.setActionCommand("abort");
        ivjbutAbort.setLabel(" Abort ");
        // Starts disabled; within this class only setButtonsState with b[9] true turns it on.
        ivjbutAbort.setEnabled(false);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutAbort;
  }

  /**
   * Return the butChangeDir property value.
   * @return Button
   */
  private Button getbutChangeDir()
  {
    if (ivjbutChangeDir == null)
    {
      try
      {
        ivjbutChangeDir = new Button();
        ivjbutChangeDir.setName("butChangeDir");
        ivjbutChangeDir.setActionCommand("changeDir");
        ivjbutChangeDir.setLabel(" ChDir ");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutChangeDir;
  }

  /**
   * Return the butConnect property value.
   * @return Button
   */
  private Button getbutConnect()
  {
    if (ivjbutConnect == null)
    {
      try
      {
        ivjbutConnect = new Button();
        ivjbutConnect.setName("butConnect");
        ivjbutConnect.setLabel("Connect");
        ivjbutConnect.setActionCommand("connect");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutConnect;
  }

  /**
   * Return the butDelete property value.
   * @return Button
   */
  private Button getbutDelete()
  {
    if (ivjbutDelete == null)
    {
      try
      {
        ivjbutDelete = new Button();
        ivjbutDelete.setName("butDelete");
        ivjbutDelete.setActionCommand("deleteFile");
        ivjbutDelete.setLabel("Delete");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutDelete;
  }

  /**
   * Return the butDisconnect property value.
   * @return Button
   */
  private Button getbutDisconnect()
  {
    if (ivjbutDisconnect == null)
    {
      try
      {
        ivjbutDisconnect = new Button();
        ivjbutDisconnect.setName("butDisconnect");
        ivjbutDisconnect.setActionCommand("disconnect");
        ivjbutDisconnect.setLabel("Disconn");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutDisconnect;
  }

  /**
   * Return the butGet property value.
   * @return Button
   */
  private Button getbutGet()
  {
    if (ivjbutGet == null)
    {
      try
      {
        ivjbutGet = new Button();
        ivjbutGet.setName("butGet");
        ivjbutGet.setActionCommand("get");
        ivjbutGet.setLabel("GetFile");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutGet;
  }

  /**
   * Return the butMakedir property value.
   * @return Button
   */
  private Button getbutMakedir()
  {
    if (ivjbutMakedir == null)
    {
      try
      {
        ivjbutMakedir = new Button();
        ivjbutMakedir.setName("butMakedir");
        ivjbutMakedir.setActionCommand("makeDir");
        ivjbutMakedir.setLabel(" MkDir ");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutMakedir;
  }

  /**
   * Return the butParentDir property value.
   * @return Button
   */
  private Button getbutParentDir()
  {
    if (ivjbutParentDir == null)
    {
      try
      {
        ivjbutParentDir = new Button();
        ivjbutParentDir.setName("butParentDir");
        // The action command is set, but actionPerformed recognises this button by its source
        // object, not by this string.
        ivjbutParentDir.setActionCommand("ParentDir");
        ivjbutParentDir.setLabel("ParentDir");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutParentDir;
  }

  /**
   * Return the butPut property value.
   * @return Button
   */
  private Button getbutPut()
  {
    if (ivjbutPut == null)
    {
      try
      {
        ivjbutPut = new Button();
        ivjbutPut.setName("butPut");
        ivjbutPut.setActionCommand("put");
        ivjbutPut.setLabel("PutFile");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutPut;
  }

  /**
   * Return the butRename property value.
   * @return Button
   */
  private Button getbutRename()
  {
    if (ivjbutRename == null)
    {
      try
      {
        ivjbutRename = new Button();
        ivjbutRename.setName("butRename");
        ivjbutRename.setActionCommand("rename");
        ivjbutRename.setLabel("Rename");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjbutRename;
  }

  /**
   * Called whenever the part throws an exception.
   * @param exception java.lang.Throwable
   */
  private void handleException(Throwable exception) { }

  /**
   * Initializes connections
   */
  private void initialize()
  {
          // One GridBagConstraints object per button; GridBagLayout.setConstraints stores a copy,
          // so each object only has to be complete at the moment it is passed in.
          GridBagConstraints constraintsbutAbort = new GridBagConstraints();
          GridBagConstraints constraintsbutConnect = new GridBagConstraints();
          GridBagConstraints constraintsbutDisconnect = new GridBagConstraints();
          GridBagConstraints constraintsbutGet = new GridBagConstraints();
          GridBagConstraints constraintsbutPut = new GridBagConstraints();
          GridBagConstraints constraintsbutRename = new GridBagConstraints();
          GridBagConstraints constraintsbutDelete = new GridBagConstraints();
          GridBagConstraints constraintsbutMakedir = new GridBagConstraints();
          GridBagConstraints constraintsbutChangeDir = new GridBagConstraints();
          GridBagConstraints constraintsbutParentDir = new GridBagConstraints();
    // Non-visual property settings
    setName("TopPanel");
    // User-interface generated Layout Manager
    setLayout(new java.awt.GridBagLayout());
    // This light grey is the panel's own background and shows through the inset margins around the
    // buttons.
    setBackground(Color.lightGray);
    // Initial size only; the enclosing container may resize the panel, and the column weights
    // below decide how extra width is shared.
    setSize(513, 28);
    // Layout Constraints for the butConnect
    constraintsbutConnect.gridx = 0;
    constraintsbutConnect.gridy = 0;
    constraintsbutConnect.gridwidth = 1;
    constraintsbutConnect.gridheight = 1;
    constraintsbutConnect.fill = GridBagConstraints.BOTH;
    constraintsbutConnect.anchor = GridBagConstraints.CENTER;
    // Every button has weightx 1.0, so extra width is split evenly: widening the panel by 100
    // pixels gives each of the ten columns 10 more pixels, while weighty 0.0 keeps extra height
    // out of the row.
    constraintsbutConnect.weightx = 1.0;
    constraintsbutConnect.weighty = 0.0;
    // Every button gets 2-pixel top and bottom gaps; only Connect has a 5-pixel left margin and
    // only Abort a 5-pixel right margin, so the row is inset from both panel edges with no gaps
    // between buttons.
    constraintsbutConnect.insets = new Insets(2, 5, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutConnect(), constraintsbutConnect);
    // The getter returns the same button that setConstraints just registered, so the component
    // added here picks up those constraints.
    add(getbutConnect());
    // Layout Constraints for the butDisconnect
    constraintsbutDisconnect.gridx = 1;
    constraintsbutDisconnect.gridy = 0;
    constraintsbutDisconnect.gridwidth = 1;
    constraintsbutDisconnect.gridheight = 1;
    constraintsbutDisconnect.fill = GridBagConstraints.BOTH;
    constraintsbutDisconnect.anchor = GridBagConstraints.CENTER;
    constraintsbutDisconnect.weightx = 1.0;
    constraintsbutDisconnect.weighty = 0.0;
    constraintsbutDisconnect.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutDisconnect(), constraintsbutDisconnect);
    add(getbutDisconnect());
    // Layout Constraints for the butGet
    constraintsbutGet.gridx = 2;
    constraintsbutGet.gridy = 0;
    constraintsbutGet.gridwidth = 1;
    constraintsbutGet.gridheight = 1;
    constraintsbutGet.fill = GridBagConstraints.BOTH;
    constraintsbutGet.anchor = GridBagConstraints.CENTER;
    constraintsbutGet.weightx = 1.0;
    constraintsbutGet.weighty = 0.0;
    constraintsbutGet.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutGet(), constraintsbutGet);
    add(getbutGet());
    // Layout Constraints for the butPut
    constraintsbutPut.gridx = 3;
    constraintsbutPut.gridy = 0;
    constraintsbutPut.gridwidth = 1;
    constraintsbutPut.gridheight = 1;
    constraintsbutPut.fill = GridBagConstraints.BOTH;
    constraintsbutPut.anchor = GridBagConstraints.CENTER;
    constraintsbutPut.weightx = 1.0;
    constraintsbutPut.weighty = 0.0;
    constraintsbutPut.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutPut(), constraintsbutPut);
    add(getbutPut());
    // Layout Constraints for the butRename
    constraintsbutRename.gridx = 4;
    constraintsbutRename.gridy = 0;
    constraintsbutRename.gridwidth = 1;
    constraintsbutRename.gridheight = 1;
    constraintsbutRename.fill = GridBagConstraints.BOTH;
    constraintsbutRename.anchor = GridBagConstraints.CENTER;
    constraintsbutRename.weightx = 1.0;
    constraintsbutRename.weighty = 0.0;
    constraintsbutRename.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutRename(), constraintsbutRename);
    add(getbutRename());
    // Layout Constraints for the butDelete
    constraintsbutDelete.gridx = 5;
    constraintsbutDelete.gridy = 0;
    constraintsbutDelete.gridwidth = 1;
    constraintsbutDelete.gridheight = 1;
    constraintsbutDelete.fill = GridBagConstraints.BOTH;
    constraintsbutDelete.anchor = GridBagConstraints.CENTER;
    constraintsbutDelete.weightx = 1.0;
    constraintsbutDelete.weighty = 0.0;
    constraintsbutDelete.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutDelete(), constraintsbutDelete);
    add(getbutDelete());
    // Layout Constraints for the butMakedir
    constraintsbutMakedir.gridx = 6;
    constraintsbutMakedir.gridy = 0;
    constraintsbutMakedir.gridwidth = 1;
    constraintsbutMakedir.gridheight = 1;
    constraintsbutMakedir.fill = GridBagConstraints.BOTH;
    constraintsbutMakedir.anchor = GridBagConstraints.CENTER;
    constraintsbutMakedir.weightx = 1.0;
    constraintsbutMakedir.weighty = 0.0;
    constraintsbutMakedir.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutMakedir(), constraintsbutMakedir);
    add(getbutMakedir());
    // Layout Constraints for the butChangeDir
    constraintsbutChangeDir.gridx = 7;
    constraintsbutChangeDir.gridy = 0;
    constraintsbutChangeDir.gridwidth = 1;
    constraintsbutChangeDir.gridheight = 1;
    constraintsbutChangeDir.fill = GridBagConstraints.BOTH;
    constraintsbutChangeDir.anchor = GridBagConstraints.CENTER;
    constraintsbutChangeDir.weightx = 1.0;
    constraintsbutChangeDir.weighty = 0.0;
    constraintsbutChangeDir.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutChangeDir(), constraintsbutChangeDir);
    add(getbutChangeDir());
    // Layout Constraints for the butParentDir
    constraintsbutParentDir.gridx = 8;
    constraintsbutParentDir.gridy = 0;
    constraintsbutParentDir.gridwidth = 1;
    constraintsbutParentDir.gridheight = 1;
    constraintsbutParentDir.fill = GridBagConstraints.BOTH;
    constraintsbutParentDir.anchor = GridBagConstraints.CENTER;
    constraintsbutParentDir.weightx = 1.0;
    constraintsbutParentDir.weighty = 0.0;
    constraintsbutParentDir.insets = new Insets(2, 0, 2, 0);
    ((GridBagLayout) getLayout()).setConstraints(getbutParentDir(), constraintsbutParentDir);
    add(getbutParentDir());
    // Layout Constraints for the butAbort
    constraintsbutAbort.gridx = 9;
    constraintsbutParentDir.gridy = 0;
    constraintsbutAbort.gridwidth = 1;
    constraintsbutParentDir.gridheight = 1;
    constraintsbutAbort.fill = GridBagConstraints.BOTH;
    constraintsbutAbort.anchor = GridBagConstraints.CENTER;
    constraintsbutAbort.weightx = 1.0;
    constraintsbutAbort.weighty = 0.0;
    // This 5-pixel right inset on the last column matches the 5-pixel left inset on Connect in
    // column 0.
    constraintsbutAbort.insets = new Insets(2, 0, 2, 5);
    ((GridBagLayout) getLayout()).setConstraints(getbutAbort(), constraintsbutAbort);
    add(getbutAbort());

    // Listeners are attached after every button has been added; each button is registered once per
    // initialize call, so one click produces one actionPerformed call.
    getbutChangeDir().addActionListener(this);
    getbutParentDir().addActionListener(this);
    getbutConnect().addActionListener(this);
    getbutDelete().addActionListener(this);
    getbutDisconnect().addActionListener(this);
    getbutGet().addActionListener(this);
    getbutMakedir().addActionListener(this);
    getbutPut().addActionListener(this);
    getbutRename().addActionListener(this);
    getbutAbort().addActionListener(this);
  }


///////////////////////////////////////////////
//           our attribute methods           //
///////////////////////////////////////////////

  public boolean[] getButtonsState()
  {
    // Index layout: 0 Connect, 1 Disconnect, 2 Get, 3 Put, 4 Rename, 5 Delete, 6 MkDir, 7 ChDir, 8
    // ParentDir, 9 Abort; a newly built panel reports true at every index except 9, because Abort
    // is created disabled.
    boolean[] b = new boolean[10];
    if (getbutConnect().isEnabled()) b[0] = true; else b[0] = false;
    if (getbutDisconnect().isEnabled()) b[1] = true; else b[1] = false;
    if (getbutGet().isEnabled()) b[2] = true; else b[2] = false;
    if (getbutPut().isEnabled()) b[3] = true; else b[3] = false;
    if (getbutRename().isEnabled()) b[4] = true; else b[4] = false;
    if (getbutDelete().isEnabled()) b[5] = true; else b[5] = false;
    if (getbutMakedir().isEnabled()) b[6] = true; else b[6] = false;
    if (getbutChangeDir().isEnabled()) b[7] = true; else b[7] = false;
    if (getbutParentDir().isEnabled()) b[8] = true; else b[8] = false;
    if (getbutAbort().isEnabled()) b[9] = true; else b[9] = false;
    return b;
  }

  /**
   * Changes only the Disconnect button's enabled flag; the Connect button is left as it is.
   */
  public void enableConnectButton(boolean boo)
  {
    getbutDisconnect().setEnabled(boo);
  }

  /**
   * Switches the five file and directory buttons together (Delete, Rename, MkDir, ChDir,
   * ParentDir); Connect, Disconnect, Get, Put and Abort are left as they are.
   */
  public void enableFileButtons(boolean boo)
  {
    getbutDelete().setEnabled(boo);
    getbutRename().setEnabled(boo);
    getbutMakedir().setEnabled(boo);
    getbutChangeDir().setEnabled(boo);
    getbutParentDir().setEnabled(boo);
  }

  /**
   * Switches only Get and Put, independently of the file-button group above.
   */
  public void enableRemoteButtons(boolean boo)
  {
    getbutGet().setEnabled(boo);
    getbutPut().setEnabled(boo);
  }

  /**
   * Expects the array shape that getButtonsState produces: at least ten entries in the same index
   * order, since b[9] is read unconditionally. A shorter array throws
   * ArrayIndexOutOfBoundsException after the earlier buttons have already been updated, and null
   * throws NullPointerException. Example: save with getButtonsState, disable everything, then pass
   * the saved array back, and each button returns to its saved flag.
   */
  public void setButtonsState(boolean[] b)
  {
    if (b[0] == true) getbutConnect().setEnabled(true); else getbutConnect().setEnabled(false);
    if (b[1] == true) getbutDisconnect().setEnabled(true); else getbutDisconnect().setEnabled(false);
    if (b[2] == true) getbutGet().setEnabled(true); else getbutGet().setEnabled(false);
    if (b[3] == true) getbutPut().setEnabled(true); else getbutPut().setEnabled(false);
    if (b[4] == true) getbutRename().setEnabled(true); else getbutRename().setEnabled(false);
    if (b[5] == true) getbutDelete().setEnabled(true); else getbutDelete().setEnabled(false);
    if (b[6] == true) getbutMakedir().setEnabled(true); else getbutMakedir().setEnabled(false);
    if (b[7] == true) getbutChangeDir().setEnabled(true); else getbutChangeDir().setEnabled(false);
    if (b[8] == true) getbutParentDir().setEnabled(true); else getbutParentDir().setEnabled(false);
    if (b[9] == true) getbutAbort().setEnabled(true); else getbutAbort().setEnabled(false);
  }

  /**
   * Applies to the nine buttons other than Abort, whose background is not changed; passing null
   * makes each of those buttons inherit the background from this panel, per AWT's rule for unset
   * colours.
   */
  public void setToolbarBackground(Color c)
  {
    getbutChangeDir().setBackground(c);
    getbutParentDir().setBackground(c);
    getbutConnect().setBackground(c);
    getbutDelete().setBackground(c);
    getbutDisconnect().setBackground(c);
    getbutGet().setBackground(c);
    getbutMakedir().setBackground(c);
    getbutPut().setBackground(c);
    getbutRename().setBackground(c);
  }

  /**
   * Covers the same nine buttons as the colour setters, so Abort's font is not changed; a null
   * font makes those buttons inherit this panel's font.
   */
  public void setToolbarFont(Font f)
  {
    getbutChangeDir().setFont(f);
    getbutParentDir().setFont(f);
    getbutConnect().setFont(f);
    getbutDelete().setFont(f);
    getbutDisconnect().setFont(f);
    getbutGet().setFont(f);
    getbutMakedir().setFont(f);
    getbutPut().setFont(f);
    getbutRename().setFont(f);
  }

  /**
   * Same nine buttons as setToolbarBackground, again without Abort; null lets each of them inherit
   * the panel's foreground.
   */
  public void setToolbarForeground(Color c)
  {
    getbutChangeDir().setForeground(c);
    getbutParentDir().setForeground(c);
    getbutConnect().setForeground(c);
    getbutDelete().setForeground(c);
    getbutDisconnect().setForeground(c);
    getbutGet().setForeground(c);
    getbutMakedir().setForeground(c);
    getbutPut().setForeground(c);
    getbutRename().setForeground(c);
  }

}
