/*
 * Runs an external command given as an argument list and returns its exit code, optionally waiting
 * for it to end. Every overload funnels into spawnProcessWithOutputWindows, which gives the
 * process's stdout and stderr their own StreamCollectionThread each. A stream that is shown also
 * gets a TerminalWindow, fed line by line through a StreamOutputListener that can dispose the
 * window when the stream ends. The last exit code read is kept per instance for getProcessRetCode.
 */
package com.ibm.ccd.install.htmlshell.execengine;

import com.ibm.ccd.install.htmlshell.uicomponents.TerminalWindow;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * GraphicalProcessLauncher.
 *
 * Spawns processes and can display the output and error streams
 * in separate TerminalWindows. When a stream ends, its output window
 * can close itself.
 */
public class GraphicalProcessLauncher {
	/**
	 * Defaults: no windows, no captions, auto-close on; both streams are still drained in the
	 * background.
	 */
	public int executeIncomingArguments(Vector vectorArguments, boolean fWaitFor) {
		return executeIncomingArguments(vectorArguments,
										fWaitFor,
										false,
										false,
										null,
										null,
										true,
										true);
	}	

	public int executeIncomingArguments(String[] A_S_args, boolean fWaitFor) {
		return executeIncomingArguments(A_S_args,
										fWaitFor,
										false,
										false,
										null,
										null,
										true,
										true);
	}	

	public int executeIncomingArguments(Vector vectorArguments, boolean fWaitFor,
										boolean fShowOutputStream, boolean fShowErrorStream,
										String sOutputWindowCaption, String sErrorWindowCaption,
										boolean fAutoCloseOutputWindow, boolean fAutoCloseErrorWindow) {
		// Each element must be a String or the cast throws ClassCastException; an empty Vector
		// gives an empty array, which Runtime.exec rejects with an exception.
		String[] A_S_args = new String[vectorArguments.size()];
		for(int i = 0; i < vectorArguments.size(); ++i) {
			A_S_args[i] = (String) vectorArguments.elementAt(i);
		}
		return executeIncomingArguments(A_S_args,
									    fWaitFor,
								   		fShowOutputStream,
				   						fShowErrorStream,
				   						sOutputWindowCaption,
				   						sErrorWindowCaption,
				   						fAutoCloseOutputWindow,
				   						fAutoCloseErrorWindow);
		
	}
	public int executeIncomingArguments(String[] A_S_args, boolean fWaitFor,
										boolean fShowOutputStream, boolean fShowErrorStream,
										String sOutputWindowCaption, String sErrorWindowCaption,
										boolean fAutoCloseOutputWindow, boolean fAutoCloseErrorWindow) {
		return spawnProcessWithOutputWindows(A_S_args, fWaitFor,
											 fShowOutputStream, fShowErrorStream,
											 sOutputWindowCaption, sErrorWindowCaption,
											 fAutoCloseOutputWindow, fAutoCloseErrorWindow);
	}

	/**
	 * Stays -1 until a launch on this instance reads an exit code; a launch that fails leaves the
	 * earlier value in place.
	 */
	public int getProcessRetCode() {
		return m_nRetVal;
	}

	/**
	 * Stream windows are attached before any wait, so their threads read the output while the
	 * process runs; a stream that is not shown is still read, so the process never blocks on it.
	 * Returns the exit code, or -1 when it has not been read.
	 */
	private int spawnProcessWithOutputWindows(String[] A_S_args, boolean fWaitFor,
											  boolean fShowOutputStream, boolean fShowErrorStream,
										      String sOutputWindowCaption, String sErrorWindowCaption,
									          boolean fAutoCloseOutputWindow, boolean fAutoCloseErrorWindow) {
		// Kept as -1 whenever one of the caught exceptions occurs.
		int rc = -1;
		try {
			// An IOException here, for example for an unknown command, skips all stream handling.
			Process process = Runtime.getRuntime().exec(A_S_args);
			if (fShowOutputStream == true) {
				showThisStreamForThisProcess(process.getInputStream(), sOutputWindowCaption, fAutoCloseOutputWindow);
 			} else {
				new StreamCollectionThread(process.getInputStream()).startCollectingAndDieWhenStreamCloses();
			}
			if (fShowErrorStream == true) {
 				showThisStreamForThisProcess(process.getErrorStream(), sErrorWindowCaption, fAutoCloseErrorWindow);
 			} else {
				new StreamCollectionThread(process.getErrorStream()).startCollectingAndDieWhenStreamCloses();
			}
			// Without the wait, exitValue throws IllegalThreadStateException while the process
			// still runs; e.g. a browser started with fWaitFor false usually returns -1.
			if (fWaitFor == true) {
				process.waitFor();
			}
			m_nRetVal = process.exitValue();
			rc = m_nRetVal;
		} catch (java.io.IOException e) {
			rc = -1;
		} catch (java.lang.InterruptedException e) {
			rc = -1;
		} catch (java.lang.IllegalThreadStateException e) {
			rc = -1;
		}
		return rc;
	}

	private void showThisStreamForThisProcess(InputStream inputstream, String sTitleOfOutputWindow, boolean fAutoCloseWindow) {
		// The window listener is registered before the thread starts, so no early line can bypass
		// the window.
		StreamCollectionThread streamcollectionthread = new StreamCollectionThread(inputstream);
		attachTerminalWindowToThisStream(sTitleOfOutputWindow, streamcollectionthread, fAutoCloseWindow);
		streamcollectionthread.startCollectingAndDieWhenStreamCloses();
	}

	private void attachTerminalWindowToThisStream(String sTitleOfOutputWindow,
												  StreamCollectionThread streamcollectionthread,
												  final boolean fAutoCloseWindow) {
		final TerminalWindow twThisStream = new TerminalWindow(sTitleOfOutputWindow);
		streamcollectionthread.addStreamOutputListener(new StreamOutputListener() {
														   public void eventOutput(String line) {
											         			// readLine drops line terminators, so a newline is
											         			// put back after each line.
											         			twThisStream.addText(line + S_EOLN);
														   }
														   // Both callbacks run on the collection thread;
														   // without auto-close the window stays open with the
														   // full output.
														   public void eventStreamEnded() {
												         		if (fAutoCloseWindow == true) {
																	twThisStream.dispose();
								        			     		}
														   }
													   });
	}

	private int m_nRetVal = -1;

	private static final String S_EOLN = "\n";
}
