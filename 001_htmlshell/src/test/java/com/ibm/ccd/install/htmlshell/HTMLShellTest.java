/*
 * These tests start the installer shell the way Launcher.main starts it, then take the visible
 * HTMLShell frame and drive its HTMLBrowser. They fire hyperlink and key events on the event
 * thread, the way a user's click or key press would. Each test writes small HTML pages into its
 * own temporary directory. Links handed to the external browser are checked through the file named
 * by MOZILLA_LOG, which is read one URL per line. GraphicalProcessLauncher and
 * StreamCollectionThread are also tested directly. Effects that happen in the background are
 * polled with waitFor until they appear.
 */
package com.ibm.ccd.install.htmlshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.install.htmlshell.execengine.GraphicalProcessLauncher;
import com.ibm.ccd.install.htmlshell.execengine.StreamCollectionThread;
import com.ibm.ccd.install.htmlshell.execengine.StreamOutputListener;
import com.ibm.ccd.install.htmlshell.uicomponents.DisplayOutput;
import com.ibm.ccd.install.htmlshell.uicomponents.HTMLBrowser;
import com.ibm.ccd.install.htmlshell.uicomponents.TerminalWindow;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The shell started as Launcher starts it, its links followed as the browser follows a click.
 */
public class HTMLShellTest {
	/**
	 * new File(null) throws NullPointerException, so the class cannot load unless the MOZILLA_LOG
	 * environment variable is set.
	 */
	private static final File MOZILLA_LOG = new File(System.getenv("MOZILLA_LOG"));

	private Locale m_locale;
	private File m_dir;

	@Before
	public void setUp() throws Exception {
		m_locale = Locale.getDefault();
		m_dir = Files.createTempDirectory("pages").toFile();
		// The log is removed before each test so browserLog sees only this test's entries; delete
		// simply returns false when the file is absent.
		MOZILLA_LOG.delete();
	}

	@After
	public void tearDown() {
		// Other JFrames, such as terminal and verification windows, are disposed so the next test
		// does not see them.
		for (Frame frame : Frame.getFrames()) {
			// disposing the shell would end the JVM, so it is only hidden
			if (frame instanceof HTMLShell)
				frame.setVisible(false);
			else if (frame instanceof JFrame)
				frame.dispose();
		}
		// Puts back the default locale that setUp saved.
		Locale.setDefault(m_locale);
	}

	@Test
	public void showsTheLocalesPageWithItsMacrosAndTitle() throws Exception {
		// page returns the base path without ".html". The locale variants share that base with
		// suffixes "_fr" and "_fr_FR".
		String sPage = page("page", "Plain", "plain");
		page("page_fr", "French", "french");
		page("page_fr_FR", "Setup for ${name}", "${name} in ${locale}");

		// With fr_FR the most specific page, page_fr_FR, is chosen. The two words after --name
		// become the single value "My Setup", so "${name} in ${locale}" renders as "My Setup in
		// fr_FR". fr_CA falls back to page_fr and de falls back to the plain page.
		HTMLShell shell = launch("--file", sPage, "--locale", "fr_FR", "--name", "My", "Setup");
		assertEquals("Setup for My Setup", shell.getTitle());
		assertTrue(shell.getBrowser().getText().contains("My Setup in fr_FR"));
		assertEquals(new Dimension(640, 480), shell.getContentPane().getSize());
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The frame is centred horizontally. For example, a 1920-pixel screen and a 656-pixel
		// frame give x = (1920 - 656) / 2 = 632.
		assertEquals((screen.width - shell.getWidth()) / 2, shell.getX());

		assertEquals("French", launch("--file", sPage, "--locale", "fr_CA").getTitle());
		assertEquals("Plain", launch("--file", sPage, "--locale", "de").getTitle());
	}

	@Test
	public void aLastSwitchWithoutAValueIsIgnored() throws Exception {
		// "--locale" is the last argument and has nothing after it, so the plain page is shown.
		assertEquals("Plain", launch("--file", page("page", "Plain", "plain"), "--locale").getTitle());
	}

	@Test
	public void aPageThatCannotBeLoadedShowsTheErrorPage() {
		HTMLShell shell = launch("--file", new File(m_dir, "missing").getPath());
		assertEquals("Error", shell.getTitle());
		assertTrue(shell.getBrowser().getText().contains("could not be loaded"));
	}

	@Test
	public void loadLinkLoadsAnotherPageIntoTheSameBrowser() throws Exception {
		String sNext = page("next", "Next", "the next page");
		HTMLBrowser browser = launch("--file", page("first", "First", link("load://" + sNext, ""))).getBrowser();
		activate(browser, "load://" + sNext);
		assertTrue(browser.getText().contains("the next page"));
	}

	@Test
	public void webLinksOpenTheBrowser() throws Exception {
		String sFile = new File(m_dir, "doc.html").getPath();
		HTMLBrowser browser = launch("--file", page("links", "Links",
				link("http://example.org/a", "") + link("ftp://example.org/b", "") + link("file://" + sFile, ""))).getBrowser();
		activate(browser, "http://example.org/a");
		activate(browser, "ftp://example.org/b");
		activate(browser, "file://" + sFile);
		waitFor(() -> browserLog().size() == 3);
		assertEquals(new HashSet<>(Arrays.asList("http://example.org/a", "ftp://example.org/b", "file:" + sFile)),
					 new HashSet<>(browserLog()));
	}

	@Test
	public void javaLinkRunsJava() throws Exception {
		File marker = new File(m_dir, "marker");
		// This is the directory or jar that holds Marker, so the child JVM can load Marker from
		// it.
		String sClasses = new File(Marker.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		String sHref = "java://-cp " + sClasses + " " + Marker.class.getName() + " " + marker.getPath();
		activate(launch("--file", page("java", "Java", link(sHref, ""))).getBrowser(), sHref);
		// Marker creates the file only after printing 100000 lines. If nobody read the child's
		// output, the child could block once the pipe filled and the marker would never appear.
		waitFor(() -> marker.exists());
	}

	@Test
	public void furtherHrefsRunInOrder() throws Exception {
		String sOne = page("one", "One", "one");
		String sTwo = page("two", "Two", "two");
		String sThree = page("three", "Three", "three");
		HTMLBrowser browser = launch("--file", page("chain", "Chain",
				link("load://" + sOne, "href1=\"load://" + sTwo + "\" href2=\"load://" + sThree + "\""))).getBrowser();
		List<String> pages = new ArrayList<>();
		browser.addPropertyChangeListener("page", e -> pages.add(((URL) e.getNewValue()).getPath()));
		activate(browser, "load://" + sOne);
		// The assertion is made straight after activate, with no polling. So all three loads, each
		// path with ".html" added, happen inside the one invokeAndWait.
		assertEquals(Arrays.asList(sOne + ".html", sTwo + ".html", sThree + ".html"), pages);
	}

	@Test
	public void hovertipShowsWhileTheMouseIsOnTheLink() throws Exception {
		// The hovertip attribute becomes the tooltip on ENTERED and is cleared again on EXITED.
		HTMLBrowser browser = launch("--file", page("tip", "Tip", link("http://example.org/", "hovertip=\"Opens the site\""))).getBrowser();
		fire(browser, "http://example.org/", HyperlinkEvent.EventType.ENTERED);
		assertEquals("Opens the site", browser.getToolTipText());
		fire(browser, "http://example.org/", HyperlinkEvent.EventType.EXITED);
		assertNull(browser.getToolTipText());
	}

	@Test
	public void execLinkRunsThisPlatformsCommandAndShowsItsOutput() throws Exception {
		String sHref = "exec://";
		activate(launch("--file", page("exec", "Exec",
				link(sHref, "linux=\"sh;-c;echo done\" showsysout=\"true\" sysouttitle=\"Output\""))).getBrowser(), sHref);
		waitFor(() -> terminalText("Output").equals("done\n"));
	}

	@Test
	public void execLinkWithoutThisPlatformsCommandRunsTheTextAfterExec() throws Exception {
		String sHref = "exec://sh;-c;echo fallback";
		activate(launch("--file", page("exec", "Exec",
				link(sHref, "showsysout=\"true\" sysouttitle=\"Closing\" autoclosesysout=\"true\""))).getBrowser(), sHref);
		waitFor(() -> terminalText("Closing").equals("fallback\n") && !terminal("Closing").isDisplayable());
	}

	@Test(timeout = 20000)
	public void aProcessWaitedForIsDrainedAndReturnsItsExitCode() {
		// 200000 lines go to stdout and to stderr. If either stream were left unread the child
		// could block, and the 20-second timeout would fail the test. Passing true returns the
		// exit code, 3.
		assertEquals(3, new GraphicalProcessLauncher().executeIncomingArguments(
				new String[] { "sh", "-c", "seq 200000; seq 200000 >&2; exit 3" }, true));
	}

	@Test
	public void aReadErrorEndsTheStreamCollection() throws Exception {
		// The stream yields "line\n" and then throws IOException where an ordinary stream would
		// return -1.
		InputStream failing = new InputStream() {
			private final InputStream m_line = new ByteArrayInputStream("line\n".getBytes());
			public int read() throws IOException {
				int n = m_line.read();
				if (n < 0)
					throw new IOException("broken pipe");
				return n;
			}
		};
		AtomicInteger lines = new AtomicInteger();
		AtomicInteger ends = new AtomicInteger();
		StreamCollectionThread thread = new StreamCollectionThread(failing);
		thread.addStreamOutputListener(new StreamOutputListener() {
			public void eventOutput(String line) {
				lines.incrementAndGet();
			}
			public void eventStreamEnded() {
				ends.incrementAndGet();
			}
		});
		thread.startCollectingAndDieWhenStreamCloses();
		thread.join(5000);
		// The one line is still delivered, and the failure counts as exactly one end of stream.
		assertEquals(1, lines.get());
		assertEquals(1, ends.get());
	}

	@Test
	public void tabMovesTheOutlinedSelectionAndEnterActivatesIt() throws Exception {
		HTMLBrowser browser = launch("--file", threeLinks()).getBrowser();
		// Each Tab moves the outline one link forward. Two Tabs reach the third link, and a third
		// Tab wraps round to the first.
		key(browser, KeyEvent.VK_TAB);
		key(browser, KeyEvent.VK_TAB);
		assertTrue(outlined(browser, "http://example.org/3"));
		assertFalse(outlined(browser, "http://example.org/1"));
		// Enter opens the outlined link, so the log holds just its URL.
		key(browser, KeyEvent.VK_ENTER);
		waitFor(() -> browserLog().equals(Arrays.asList("http://example.org/3")));

		key(browser, KeyEvent.VK_TAB);
		assertTrue(outlined(browser, "http://example.org/1"));
	}

	@Test
	public void enterActivatesTheLinkLastClicked() throws Exception {
		HTMLBrowser browser = launch("--file", threeLinks()).getBrowser();
		activate(browser, "http://example.org/2");
		// The click logs link 2 once, and Enter activates that same link a second time.
		key(browser, KeyEvent.VK_ENTER);
		waitFor(() -> browserLog().equals(Arrays.asList("http://example.org/2", "http://example.org/2")));
	}

	@Test
	public void keysOnAPageWithoutLinksDoNothing() throws Exception {
		HTMLBrowser browser = launch("--file", page("plain", "Plain", "no links")).getBrowser();
		key(browser, KeyEvent.VK_TAB);
		key(browser, KeyEvent.VK_ENTER);
		assertTrue(browser.getText().contains("no links"));
	}

	@Test
	public void verificationWindowListsTheBoundServicesUnderItsHeading() {
		// TOP and RMI_BOUND_SERVICES ("admin scheduler") are set for the tests in the pom
		DisplayOutput.main(new String[0]);
		// Only a displayable DisplayOutput frame counts, so a disposed window from earlier is
		// skipped.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof DisplayOutput && frame.isDisplayable()) {
				String sText = textArea((JFrame) frame).getText();
				assertTrue(sText.startsWith("\nFollowing is the list"));
				// The bound services come after the heading text, one per line.
				assertTrue(sText.endsWith("problem.\n \n\nadmin\nscheduler"));
				return;
			}
		fail("no window");
	}

	/**
	 * Started by a java:// link: writes more than a pipe holds, then creates the file it is given.
	 */
	public static class Marker {
		public static void main(String[] args) throws Exception {
			for (int i = 0; i < 100000; ++i)
				System.out.println(i);
			// The file is created last, so it exists only once all the output has been written.
			new File(args[0]).createNewFile();
		}
	}

	private String threeLinks() throws Exception {
		// The three web links appear in the order 1, 2, 3, which the Tab tests rely on.
		return page("three", "Three", link("http://example.org/1", "") + link("http://example.org/2", "") + link("http://example.org/3", ""));
	}

	/**
	 * Writes NAME.html and returns its path without the extension, as --file and load:// take it.
	 */
	private String page(String sName, String sTitle, String sBody) throws Exception {
		File file = new File(m_dir, sName + ".html");
		// The title and body go in verbatim, so the body may hold markup or ${...} macros.
		Files.write(file.toPath(), ("<html><head><title>" + sTitle + "</title></head><body>" + sBody + "</body></html>").getBytes("UTF-8"));
		return new File(m_dir, sName).getPath();
	}

	private static String link(String sHref, String sAttributes) {
		// sAttributes is copied raw into the <a> tag, for example hovertip="...".
		return "<p><a href=\"" + sHref + "\" " + sAttributes + ">link</a></p>";
	}

	private static HTMLShell launch(String... args) {
		// Every existing shell is hidden first, so the one found visible afterwards is the one
		// this call opened. That holds only if Launcher.main shows the shell before it returns.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof HTMLShell)
				frame.setVisible(false);
		Launcher.main(args);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof HTMLShell && frame.isVisible())
				return (HTMLShell) frame;
		throw new AssertionError("no shell shown");
	}

	private static Element element(HTMLBrowser browser, String sHref) {
		HTMLDocument doc = (HTMLDocument) browser.getDocument();
		// The search walks each anchor run and returns the character element at its start, which
		// carries the anchor's attributes. The first href that matches wins.
		for (HTMLDocument.Iterator it = doc.getIterator(HTML.Tag.A); it.isValid(); it.next())
			if (sHref.equals(it.getAttributes().getAttribute(HTML.Attribute.HREF)))
				return doc.getCharacterElement(it.getStartOffset());
		throw new AssertionError("no link " + sHref);
	}

	private static void activate(HTMLBrowser browser, String sHref) throws Exception {
		fire(browser, sHref, HyperlinkEvent.EventType.ACTIVATED);
	}

	private static void fire(HTMLBrowser browser, String sHref, HyperlinkEvent.EventType type) throws Exception {
		// The event has no URL and no description, so the link is identified only through its
		// element. invokeAndWait makes any synchronous handling finish before fire returns.
		EventQueue.invokeAndWait(() -> browser.fireHyperlinkUpdate(
				new HyperlinkEvent(browser, type, null, null, element(browser, sHref))));
	}

	private static void key(HTMLBrowser browser, int nKeyCode) throws Exception {
		// Only a key release is sent, with no key character.
		EventQueue.invokeAndWait(() -> browser.dispatchEvent(new KeyEvent(browser, KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(), 0, nKeyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Whether the outline's right edge is drawn beside the link's end.
	 */
	private static boolean outlined(HTMLBrowser browser, String sHref) throws Exception {
		// The browser is painted offscreen, and the link's end offset is mapped to a rectangle.
		// The pixel 2 to the right at mid-height is then sampled: for x=120, y=10, height=16 that
		// is (122, 18). Opaque black means the outline is drawn.
		BufferedImage image = new BufferedImage(browser.getWidth(), browser.getHeight(), BufferedImage.TYPE_INT_RGB);
		Rectangle[] end = new Rectangle[1];
		EventQueue.invokeAndWait(() -> {
			browser.paint(image.getGraphics());
			try {
				// modelToView throws a checked exception, which the Runnable cannot declare, so it
				// is wrapped.
				end[0] = browser.modelToView(element(browser, sHref).getEndOffset());
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return image.getRGB(end[0].x + 2, end[0].y + end[0].height / 2) == 0xFF000000;
	}

	private static List<String> browserLog() throws Exception {
		// A missing log counts as no URLs opened yet.
		return MOZILLA_LOG.exists() ? Files.readAllLines(MOZILLA_LOG.toPath()) : Collections.<String>emptyList();
	}

	private static TerminalWindow terminal(String sTitle) {
		for (Frame frame : Frame.getFrames())
			if (frame instanceof TerminalWindow && sTitle.equals(frame.getTitle()))
				return (TerminalWindow) frame;
		// The lookup returns null when no window has this title; terminalText then returns "", so
		// waitFor keeps polling.
		return null;
	}

	private static String terminalText(String sTitle) {
		TerminalWindow window = terminal(sTitle);
		return window == null ? "" : textArea(window).getText();
	}

	private static JTextArea textArea(JFrame frame) {
		// This assumes the content pane's first child is a JScrollPane viewing a JTextArea; any
		// other layout throws ClassCastException.
		return (JTextArea) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked every 50 ms for up to 20 seconds. An exception thrown by the
		// condition ends the wait at once.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50))
			if (condition.call())
				return;
		fail("timed out");
	}
}
