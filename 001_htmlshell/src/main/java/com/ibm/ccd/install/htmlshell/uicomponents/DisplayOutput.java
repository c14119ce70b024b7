/*
 * A read-only, scrolling text window that shows text appended to it, plus a main that runs the
 * rmi_status.sh script under the directory named by the TOP environment variable. The main shows
 * an introductory message and then copies each line of the script's error stream into the window.
 * The constructor already makes the window visible, so addText can be called as soon as it
 * returns.
 */
package com.ibm.ccd.install.htmlshell.uicomponents;

import com.ibm.ccd.install.htmlshell.execengine.StreamCollectionThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class DisplayOutput extends JFrame {
	
	/**
	 * Holds everything the window shows; addText replaces its whole text on each call.
	 */
	private JTextArea m_jtextarea = null;
	private static String m_sIconFileName = null;

	private static final int N_ROWS = 24;
	private static final int N_COLS = 80;
	private static final Font FONT_DEFAULT = new Font("Dialog", Font.PLAIN, 10);
	private static final Color COLOR_DEFAULT_BACKGROUND = Color.WHITE;
	private static final Color COLOR_DEFAULT_FOREGROUND = Color.BLACK;
	
	public DisplayOutput(String sTitle){
		super();
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		this.setTitle(sTitle);
		m_jtextarea = new JTextArea();
		m_jtextarea.setFont(FONT_DEFAULT);
		m_jtextarea.setRows(N_ROWS);
		m_jtextarea.setColumns(N_COLS);
		m_jtextarea.setEditable(false);
		m_jtextarea.setBackground(COLOR_DEFAULT_BACKGROUND);
		m_jtextarea.setForeground(COLOR_DEFAULT_FOREGROUND);
		final JScrollPane jscrp = new JScrollPane(m_jtextarea, 
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(jscrp, BorderLayout.CENTER);
		// pack sizes the frame to the text area's preferred size of 24 rows by 80 columns in the
		// 10-point font, and that size stays fixed because resizing is turned off next.
		this.pack();
		this.setResizable(false);
		this.setVisible(true);
	}
	
	public void addText(String sText){
		// Rebuilds the full text and puts a newline before each addition, so the first text shown
		// starts on the second line. Each call costs time in proportion to all the text already
		// shown.
		m_jtextarea.setText(m_jtextarea.getText() + "\n" +sText);
	}
	
	public static void main(String[] args){
		try {
			Process pProcess = Runtime.getRuntime().exec("sh " + System.getenv("TOP") + "/bin/go/rmi_status.sh");
			// the script's standard output is read too, so that it can't block on a full pipe
			new StreamCollectionThread(pProcess.getInputStream()).startCollectingAndDieWhenStreamCloses();
			// Only the error stream reaches the window; standard output goes to the collector
			// thread.
			BufferedReader br = new BufferedReader(new InputStreamReader(pProcess.getErrorStream()));
			String sLine = null;
			final DisplayOutput sa = new DisplayOutput("Verifying WPC installation");
			sa.addText("Following is the list of WPC services which have started properly. \n" +
					"The services which need to be bound are (admin, appserver, eventprocessor, queuemanager, scheduler, workflowengine). \n" +
					"If all services are listed then WPC is properly installed and you can login to the application. \n" +
					"Otherwise check the logs of the service missing to know more about the problem.\n \n");
			// readLine returns null once the script closes its error stream, normally when it
			// exits, and that ends the loop.
			while( (sLine = br.readLine()) != null){
				sa.addText(sLine);
			}
			br.close();
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
