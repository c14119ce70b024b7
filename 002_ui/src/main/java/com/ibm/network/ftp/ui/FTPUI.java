package com.ibm.network.ftp.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * The FTP client's main window: the toolbar at the top, the remote directory's names in the
 * middle and the server's last reply at the bottom. The toolbar and the dialogs report to it, and
 * it does the FTP work with commons-net's FTPClient.
 */
public class FTPUI extends Frame implements ActionListener {
  private TopPanel ivjTopPanel = null;
  private List ivjlistFiles = null;
  private Label ivjlabReply = null;
  private MenuBar ivjFTPUIMenuBar = null;
  private FTPClient ftp = new FTPClient();
  // What the modal dialogs report; read once their show() returns.
  private String dataString = "";
  private String infoResponse = "";
  private String socksHost = "";
  private String socksPort = "";
  // Set by Abort; the transfer thread stops at its next block.
  private volatile boolean aborted = false;

  public FTPUI() {
    super();
    initialize();
  }

  public static void main(String[] args) {
    new FTPUI().setVisible(true);
  }

  /**
   * The Options menu's "Socks..." item.
   */
  public void actionPerformed(ActionEvent e) {
    socksHost = "";
    socksPort = "";
    new SocksDialog(this, this).setVisible(true);
    if (socksHost.equals("") || socksPort.equals(""))
      return;
    try {
      ftp.setProxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(socksHost, Integer.parseInt(socksPort))));
    } catch (NumberFormatException ex) {
      showMessage("Socks port is not a number: " + socksPort);
    }
  }

  /**
   * Acts on the action command of a toolbar button; ParentDir comes through changeDir instead.
   */
  void eventFromToolbar(ActionEvent e) {
    String command = e.getActionCommand();
    try {
      if (command.equals("connect"))
        new ConnectDialog(this, this).setVisible(true);
      else if (command.equals("disconnect"))
        disconnect();
      else if (command.equals("abort"))
        aborted = true;
      else if (command.equals("put")) {
        String name = askEntry("Put File", "File Name");
        if (name != null)
          transfer(name, false);
      }
      else if (command.equals("makeDir")) {
        String name = askEntry("Make Directory", "Directory Name");
        if (name != null && replied(ftp.makeDirectory(name)))
          listDirectory();
      }
      else if (command.equals("changeDir")) {
        String name = askEntry("Change Directory", "Directory Name");
        if (name != null)
          changeDir(name);
      }
      else {
        String selected = getlistFiles().getSelectedItem();
        if (selected == null)
          showMessage("Select a file first");
        else if (command.equals("get"))
          transfer(selected, true);
        else if (command.equals("rename")) {
          String name = askEntry("Rename", "New Name");
          if (name != null && replied(ftp.rename(selected, name)))
            listDirectory();
        }
        else if (command.equals("deleteFile")) {
          infoResponse = "";
          new InfoDialog(this, "Delete", this, "Delete " + selected + "?", true).setVisible(true);
          if (infoResponse.equals("true") && replied(ftp.deleteFile(selected)))
            listDirectory();
        }
      }
    } catch (IOException ex) {
      showMessage(ex.getMessage());
    }
  }

  /**
   * Connects, through the SOCKS server when one is set, logs in and lists the directory. Does
   * nothing while host, user or password is empty, since ConnectDialog then stays open.
   */
  void messageConnectDialog(String host, String user, String password, String account) {
    if (host.equals("") || user.equals("") || password.equals(""))
      return;
    int colon = host.lastIndexOf(':');
    try {
      if (colon < 0)
        ftp.connect(host);
      else
        ftp.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
      if (replied(FTPReply.isPositiveCompletion(ftp.getReplyCode()))
          && replied(ftp.login(user, password, account))) {
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        ftp.enterLocalPassiveMode();
        setConnected(true);
        listDirectory();
      }
      else
        ftp.disconnect();
    } catch (IOException ex) {
      showMessage(ex.getMessage());
    } catch (NumberFormatException ex) {
      showMessage("Port is not a number: " + host.substring(colon + 1));
    }
  }

  public void changeDir(String dir) {
    try {
      if (replied(ftp.changeWorkingDirectory(dir)))
        listDirectory();
    } catch (IOException ex) {
      showMessage(ex.getMessage());
    }
  }

  void setDataString(String s) {
    dataString = s;
  }

  void setInfoResponse(String s) {
    infoResponse = s;
  }

  void setSocksInfo(String host, String port) {
    socksHost = host;
    socksPort = port;
  }

  /**
   * Returns the text that EntryDialog reported, or null for none.
   */
  private String askEntry(String title, String label) {
    dataString = "";
    new EntryDialog(this, title, this, label).setVisible(true);
    return dataString.equals("") ? null : dataString;
  }

  /**
   * Before a login only Connect is enabled; after it all but Connect and Abort.
   */
  private void setConnected(boolean connected) {
    boolean[] state = new boolean[10];
    state[0] = !connected;
    getTopPanel().setButtonsState(state);
    getTopPanel().enableConnectButton(connected);
    getTopPanel().enableFileButtons(connected);
    getTopPanel().enableRemoteButtons(connected);
  }

  private void disconnect() throws IOException {
    getlistFiles().removeAll();
    setConnected(false);
    if (ftp.isConnected()) {
      try {
        ftp.logout();
      } finally {
        ftp.disconnect();
      }
    }
  }

  private void listDirectory() throws IOException {
    String[] names = ftp.listNames();
    getlistFiles().removeAll();
    if (replied(names != null))
      for (int i = 0; i < names.length; i++)
        getlistFiles().add(names[i]);
  }

  /**
   * Shows the server's last reply, and reports it in an InfoDialog when the command failed.
   */
  private boolean replied(boolean ok) {
    getlabReply().setText(ftp.getReplyString().trim());
    if (!ok)
      showMessage(ftp.getReplyString().trim());
    return ok;
  }

  private void showMessage(String message) {
    new InfoDialog(this, "FTP", this, message, false).setVisible(true);
  }

  /**
   * Gets a remote file into the working directory, or puts a local one under its own name, on a
   * thread of its own. Meanwhile only Abort is enabled.
   */
  private void transfer(final String name, final boolean get) {
    final boolean[] kept = getTopPanel().getButtonsState();
    boolean[] onlyAbort = new boolean[10];
    onlyAbort[9] = true;
    getTopPanel().setButtonsState(onlyAbort);
    aborted = false;
    new Thread("transfer") {
      public void run() {
        try {
          copy(name, get);
          listDirectory();
        } catch (IOException ex) {
          showMessage(ex.getMessage());
        } finally {
          getTopPanel().setButtonsState(kept);
        }
      }
    }.start();
  }

  /**
   * Once the server has started a transfer, its reply is taken however the copy ends; an aborted
   * transfer closes its data connection, takes the reply, then sends ABOR, so the control
   * connection stays in step.
   */
  private void copy(String name, boolean get) throws IOException {
    File local = new File(name);
    InputStream in = get ? ftp.retrieveFileStream(name) : new FileInputStream(local);
    if (in == null) {
      replied(false);
      return;
    }
    OutputStream out = null;
    boolean done = false;
    try {
      out = get ? new FileOutputStream(local) : ftp.storeFileStream(local.getName());
      if (out == null) {
        replied(false);
        return;
      }
      byte[] buffer = new byte[4096];
      for (int n; !aborted && (n = in.read(buffer)) != -1; )
        out.write(buffer, 0, n);
    } finally {
      in.close();
      if (out != null)
        out.close();
      if (get || out != null)
        done = ftp.completePendingCommand();
    }
    if (aborted)
      ftp.abort();
    else
      replied(done);
  }

  private TopPanel getTopPanel() {
    if (ivjTopPanel == null) {
      try {
        ivjTopPanel = new TopPanel(this);
        ivjTopPanel.setName("TopPanel");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjTopPanel;
  }

  private List getlistFiles() {
    if (ivjlistFiles == null) {
      try {
        ivjlistFiles = new List();
        ivjlistFiles.setName("listFiles");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlistFiles;
  }

  private Label getlabReply() {
    if (ivjlabReply == null) {
      try {
        ivjlabReply = new Label();
        ivjlabReply.setName("labReply");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlabReply;
  }

  private MenuBar getFTPUIMenuBar() {
    if (ivjFTPUIMenuBar == null) {
      try {
        MenuItem socks = new MenuItem("Socks...");
        socks.addActionListener(this);
        Menu options = new Menu("Options");
        options.add(socks);
        ivjFTPUIMenuBar = new MenuBar();
        ivjFTPUIMenuBar.add(options);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjFTPUIMenuBar;
  }

  private void handleException(Throwable exception) {
  }

  private void initialize() {
    setName("FTPUI");
    setTitle("FTP Client");
    setLayout(new BorderLayout());
    setSize(640, 400);
    setMenuBar(getFTPUIMenuBar());
    add(getTopPanel(), BorderLayout.NORTH);
    add(getlistFiles(), BorderLayout.CENTER);
    add(getlabReply(), BorderLayout.SOUTH);
    setConnected(false);
    // Closing the window disconnects and ends the program.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        try {
          disconnect();
        } catch (IOException ex) {
        }
        System.exit(0);
      }
    });
  }
}
