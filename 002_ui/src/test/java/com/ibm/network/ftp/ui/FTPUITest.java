package com.ibm.network.ftp.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives FTPUI as a user does, against an Apache FtpServer on 127.0.0.1 with a temporary home.
 */
public class FTPUITest {
  /**
   * Before login only index 0 is set, which FTPUI sets from !connected. During a transfer only
   * index 9 is set, so after login every index but 0 and 9 is set.
   */
  private static final boolean[] NOT_CONNECTED = {true, false, false, false, false, false, false, false, false, false};
  private static final boolean[] CONNECTED = {false, true, true, true, true, true, true, true, true, false};

  private File home;
  private FtpServer server;
  private int port;
  private FTPUI ui;

  @Before
  public void start() throws Exception {
    // Both users share this directory, so files written here appear in their listings.
    home = Files.createTempDirectory("ftphome").toFile();
    UserManager users = new PropertiesUserManagerFactory().createUserManager();
    users.save(user("user", 0));
    // "slow" is capped at 20000 bytes per second for downloads. The abort test's 1000000-byte file
    // would then take about 50 seconds, well past waitFor's 20 seconds.
    users.save(user("slow", 20000));
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("127.0.0.1");
    // Port 0 lets the system pick a free port, which is read back once the server has started.
    listener.setPort(0);
    factory.addListener("default", listener.createListener());
    factory.setUserManager(users);
    server = factory.createServer();
    server.start();
    port = factory.getListener("default").getPort();
    FTPUI.main(new String[0]);
    // The FTPUI frame that is showing is kept as ui.
    for (Frame frame : Frame.getFrames())
      if (frame instanceof FTPUI && frame.isShowing())
        ui = (FTPUI) frame;
  }

  @After
  public void stop() {
    // Windows are disposed rather than closed, because dispose does not fire windowClosing and
    // FTPUI's close handler calls System.exit.
    for (Window window : Window.getWindows())
      window.dispose();
    server.stop();
  }

  private BaseUser user(String name, int downloadRate) {
    BaseUser user = new BaseUser();
    user.setName(name);
    user.setPassword("secret");
    user.setHomeDirectory(home.getPath());
    // WritePermission lets put, mkdir, rename and delete succeed.
    user.setAuthorities(Arrays.<Authority>asList(new WritePermission(), new TransferRatePermission(downloadRate, 0)));
    return user;
  }

  @Test
  public void connectListsTheDirectory() throws Exception {
    write(new File(home, "a.txt"), "a");
    assertArrayEquals(NOT_CONNECTED, toolbar().getButtonsState());
    connect("user", "secret");
    waitFor(() -> items().equals(Arrays.asList("a.txt")));
    assertArrayEquals(CONNECTED, toolbar().getButtonsState());
    // The last command sent was the listing, and its completion reply is 226.
    assertTrue(((Label) find(ui, "labReply")).getText().startsWith("226"));
  }

  @Test
  public void errorsAreShownWithOk() throws Exception {
    // The socket is bound and then closed, which yields a port where nothing listens, so the
    // connect is refused.
    ServerSocket closed = new ServerSocket(0);
    closed.close();
    connectTo("127.0.0.1:" + closed.getLocalPort(), "user", "secret");
    assertTrue(message().contains("refused"));
    connect("user", "wrong");
    assertTrue(message().startsWith("530"));
    assertArrayEquals(NOT_CONNECTED, toolbar().getButtonsState());
    // The port "x" fails to parse, so no proxy is set and the later connects go direct.
    socks("127.0.0.1", "x");
    assertTrue(message().contains("not a number"));
    // The port is the text after the last colon, and "abc" is not a number.
    connectTo("127.0.0.1:abc", "user", "secret");
    assertTrue(message().contains("not a number"));

    connect("user", "secret");
    waitFor(() -> toolbar().getButtonsState()[2]);
    click("butGet");
    assertEquals("Select a file first", message());
    click("butChangeDir");
    enter("missing");
    // 550 is the server's reply to a CWD into a directory that does not exist.
    assertTrue(message().startsWith("550"));
  }

  @Test
  public void getCopiesTheSelectedFileIntoTheWorkingDirectory() throws Exception {
    write(new File(home, "get.txt"), "got");
    // FTPUI writes a downloaded file under its remote name in the current working directory, so
    // the file is removed in finally.
    File local = new File("get.txt");
    try {
      connect("user", "secret");
      select("get.txt");
      click("butGet");
      // The toolbar is restored in the transfer thread's finally, after the relisting.
      waitFor(() -> local.exists() && read(local).equals("got") && Arrays.equals(CONNECTED, toolbar().getButtonsState()));
    } finally {
      local.delete();
    }
  }

  @Test
  public void aGetThatCannotWriteLocallyKeepsTheConnectionInStep() throws Exception {
    write(new File(home, "blocked"), "x");
    File local = new File("blocked");
    // A directory with the file's name makes the local FileOutputStream fail, and the error
    // message names the path.
    local.mkdir();
    try {
      connect("user", "secret");
      select("blocked");
      click("butGet");
      assertTrue(message().contains("blocked"));
      waitFor(() -> Arrays.equals(CONNECTED, toolbar().getButtonsState()));
      click("butChangeDir");
      enter("missing");
      // A 550 here shows that the failed RETR's reply was already taken and did not shift the
      // replies that follow.
      assertTrue(message().startsWith("550"));
      // The failed transfer does not relist, so the list is unchanged from the connect.
      assertEquals(Arrays.asList("blocked"), items());
    } finally {
      local.delete();
    }
  }

  @Test
  public void putUploadsUnderTheFilesOwnName() throws Exception {
    // The local file sits in its own temporary directory. It is uploaded under getName(), so it
    // lands in home as put.txt.
    File local = new File(Files.createTempDirectory("local").toFile(), "put.txt");
    write(local, "put");
    connect("user", "secret");
    waitFor(() -> toolbar().getButtonsState()[3]);
    click("butPut");
    enter(local.getPath());
    waitFor(() -> items().contains("put.txt"));
    assertEquals("put", read(new File(home, "put.txt")));
  }

  @Test
  public void renameRenamesTheSelectedEntry() throws Exception {
    write(new File(home, "old.txt"), "x");
    connect("user", "secret");
    select("old.txt");
    click("butRename");
    enter("new.txt");
    waitFor(() -> items().equals(Arrays.asList("new.txt")));
    assertTrue(new File(home, "new.txt").exists());
  }

  @Test
  public void deleteAsksFirst() throws Exception {
    File file = new File(home, "gone.txt");
    write(file, "x");
    connect("user", "secret");
    select("gone.txt");
    click("butDelete");
    // In confirm mode canBut declines and the file stays. okBut below deletes it and relists.
    press(dialog("InfoDialog"), "canBut");
    // The next click waits until the first dialog has closed.
    waitFor(() -> dialogs().length == 0);
    assertTrue(file.exists());
    click("butDelete");
    press(dialog("InfoDialog"), "okBut");
    waitFor(() -> items().isEmpty());
    assertFalse(file.exists());
  }

  @Test
  public void mkDirCreatesTheDirectory() throws Exception {
    connect("user", "secret");
    waitFor(() -> toolbar().getButtonsState()[6]);
    click("butMakedir");
    enter("made");
    waitFor(() -> items().contains("made"));
    assertTrue(new File(home, "made").isDirectory());
  }

  @Test
  public void chDirThenParentDir() throws Exception {
    new File(home, "sub").mkdir();
    write(new File(home, "sub/inner.txt"), "x");
    connect("user", "secret");
    waitFor(() -> items().contains("sub"));
    click("butChangeDir");
    enter("sub");
    waitFor(() -> items().equals(Arrays.asList("inner.txt")));
    click("butParentDir");
    waitFor(() -> items().equals(Arrays.asList("sub")));
  }

  @Test
  public void disconnectEmptiesTheListAndEnablesConnect() throws Exception {
    write(new File(home, "a.txt"), "a");
    connect("user", "secret");
    waitFor(() -> !items().isEmpty());
    click("butDisconnect");
    waitFor(() -> Arrays.equals(NOT_CONNECTED, toolbar().getButtonsState()));
    assertTrue(items().isEmpty());
  }

  @Test
  public void abortStopsASlowGetAndTheConnectionStaysUsable() throws Exception {
    // While the slow get is running, the test checks that only Abort is enabled.
    byte[] big = new byte[1000000];
    Files.write(new File(home, "big.bin").toPath(), big);
    File local = new File("big.bin");
    try {
      connect("slow", "secret");
      select("big.bin");
      click("butGet");
      waitFor(() -> toolbar().getButtonsState()[9]);
      assertArrayEquals(new boolean[] {false, false, false, false, false, false, false, false, false, true},
                        toolbar().getButtonsState());
      // This file is written mid-transfer, so seeing it listed after the abort proves the control
      // connection still works and relisting ran.
      write(new File(home, "later.txt"), "x");
      click("butAbort");
      waitFor(() -> items().contains("later.txt") && Arrays.equals(CONNECTED, toolbar().getButtonsState()));
      // No dialog means the abort produced no error message.
      assertEquals(0, dialogs().length);
      assertTrue(local.length() < big.length);
    } finally {
      local.delete();
    }
  }

  @Test
  public void connectGoesThroughTheSocksServer() throws Exception {
    // A plain listening socket on loopback, with backlog 1 and a 10-second accept timeout,
    // receives the client's connection.
    ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    proxy.setSoTimeout(10000);
    socks("127.0.0.1", Integer.toString(proxy.getLocalPort()));
    connect("user", "secret");
    try (Socket greeting = proxy.accept()) {
      InputStream in = greeting.getInputStream();
      // A SOCKS version 5 greeting begins with the byte 5.
      assertEquals(5, in.read());
    }
    proxy.close();
    // Closing the proxy makes the connect fail, and the error dialog it raises is dismissed.
    message();
  }

  @Test
  public void emptyFieldsKeepTheDialogOpen() throws Exception {
    openSocks();
    Dialog socks = dialog("SocksDialog");
    type(socks, "texSocksHost", "127.0.0.1");
    press(socks, "okBut");
    // Without a port the Socks dialog stays open, and canBut then closes it.
    assertStillOpen(socks);
    press(socks, "canBut");

    click("butConnect");
    Dialog connect = dialog("ConnectDialog");
    type(connect, "texHostName", "127.0.0.1:" + port);
    type(connect, "texUserName", "user");
    press(connect, "okBut");
    // With no password the dialog stays open and no connection is made.
    assertStillOpen(connect);
    assertArrayEquals(NOT_CONNECTED, toolbar().getButtonsState());
    type(connect, "texPassword", "secret");
    press(connect, "okBut");
    waitFor(() -> toolbar().getButtonsState()[6]);

    click("butMakedir");
    Dialog entry = dialog("EntryDialog");
    press(entry, "okBut");
    assertStillOpen(entry);
    press(entry, "canBut");
    waitFor(() -> dialogs().length == 0);
    // An empty entry keeps the dialog open, and after cancelling no directory exists in home.
    assertEquals(0, home.list().length);
  }

  private void connect(String user, String password) throws Exception {
    connectTo("127.0.0.1:" + port, user, password);
  }

  private void connectTo(String host, String user, String password) throws Exception {
    click("butConnect");
    Dialog dialog = dialog("ConnectDialog");
    type(dialog, "texHostName", host);
    type(dialog, "texUserName", user);
    type(dialog, "texPassword", password);
    press(dialog, "okBut");
  }

  private void openSocks() {
    // Menu 0, item 0 is "Socks...". The event's source is the MenuItem, so it goes to that item's
    // listeners.
    post(ui.getMenuBar().getMenu(0).getItem(0), "Socks...");
  }

  private void socks(String host, String port) throws Exception {
    openSocks();
    Dialog dialog = dialog("SocksDialog");
    type(dialog, "texSocksHost", host);
    type(dialog, "texPort", port);
    press(dialog, "okBut");
    // The test waits for the dialog to close, so the host and port are stored before the next
    // step.
    waitFor(() -> !dialog.isShowing());
  }

  /**
   * Reads the message of the InfoDialog that opens, which must be in Ok mode, and presses Ok.
   */
  private String message() throws Exception {
    Dialog dialog = dialog("InfoDialog");
    // Ok mode shows okBut2, while the confirm-mode okBut is not showing.
    assertTrue(find(dialog, "okBut2").isVisible());
    assertFalse(find(dialog, "okBut").isShowing());
    String text = ((Label) find(dialog, "labMessage")).getText();
    press(dialog, "okBut2");
    waitFor(() -> !dialog.isShowing());
    return text;
  }

  private void enter(String text) throws Exception {
    Dialog dialog = dialog("EntryDialog");
    type(dialog, "entryField", text);
    press(dialog, "okBut");
  }

  private void select(String name) throws Exception {
    waitFor(() -> items().contains(name));
    List list = (List) find(ui, "listFiles");
    list.select(items().indexOf(name));
  }

  private java.util.List<String> items() {
    return Arrays.asList(((List) find(ui, "listFiles")).getItems());
  }

  private TopPanel toolbar() {
    return (TopPanel) find(ui, "TopPanel");
  }

  private void click(String button) {
    Button b = (Button) find(ui, button);
    // The button's own action command is sent, since FTPUI's toolbar handling matches on that
    // command.
    post(b, b.getActionCommand());
  }

  private void press(Container dialog, String button) {
    // Dialog buttons get an empty command.
    post(find(dialog, button), "");
  }

  private void post(Object source, String command) {
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
        new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command));
  }

  private void type(Container dialog, String field, String text) {
    ((TextField) find(dialog, field)).setText(text);
  }

  private void assertStillOpen(Dialog dialog) throws Exception {
    // An empty invokeAndWait flushes the events queued before it, so the press has been handled
    // before the dialog is checked.
    EventQueue.invokeAndWait(() -> { });
    assertTrue(dialog.isShowing());
  }

  private Dialog[] dialogs() {
    // Only showing dialogs count, so disposed ones are left out.
    return Arrays.stream(Window.getWindows())
        .filter(w -> w instanceof Dialog && w.isShowing()).toArray(Dialog[]::new);
  }

  private Dialog dialog(String name) throws Exception {
    Dialog[] found = new Dialog[1];
    waitFor(() -> {
      for (Dialog d : dialogs())
        if (d.getName().equals(name))
          found[0] = d;
      return found[0] != null;
    });
    return found[0];
  }

  private static Component find(Container container, String name) {
    // The search is depth-first by component name and returns the first match, or null when there
    // is none.
    for (Component c : container.getComponents()) {
      if (name.equals(c.getName()))
        return c;
      if (c instanceof Container) {
        Component inner = find((Container) c, name);
        if (inner != null)
          return inner;
      }
    }
    return null;
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    // The condition is checked every 50 ms for up to 20 seconds before the test fails.
    for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50))
      if (condition.call())
        return;
    fail("timed out");
  }

  private static void write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes("UTF-8"));
  }

  private static String read(File file) throws Exception {
    return new String(Files.readAllBytes(file.toPath()), "UTF-8");
  }
}
