package com.ibm.ccd.install.htmlshell.execengine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Thread class to listen to an inputStream asynchronously
 * and broadcast the received information to any listeners.
 */
public class StreamCollectionThread extends Thread {
	private InputStream m_inputstream = null;
	private StringBuffer m_sBuffer = new StringBuffer();

	public StreamCollectionThread(InputStream inputstream) {
		m_inputstream = inputstream;
	}

	/**
	 * Add listeners before startCollectingAndDieWhenStreamCloses. Lines read before a listener is
	 * added are not replayed to it; they are only kept in the buffer.
	 */
	public void addStreamOutputListener(StreamOutputListener listener) {
		m_vStreamOutputListeners.add(listener);
	}

	public void removeStreamOutputListener(StreamOutputListener listener) {
		m_vStreamOutputListeners.remove(listener);
	}

	/**
	 * Reads until end of stream or a read error, then closes the stream. Each line is appended to
	 * the buffer and passed to the listeners. The ended event fires once, after the loop.
	 */
	public void run() {
		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(m_inputstream));
		String line = null;
		while(true) {
			try {
				line = bufferedreader.readLine();
			} catch (java.io.IOException e) {
				line = null;
			}
			if (line != null) {
				m_sBuffer.append(line).append(S_EOLN);
	 			 // buffer data for later use if needed
				broadcastOutputEvent(line);
			} else {
				break;
			}
		}
		try {
			bufferedreader.close();
		} catch (java.io.IOException e) {
		}
		broadcastStreamEndedEvent();
	}

	public void startCollectingAndDieWhenStreamCloses() {
		start();
	}

	/**
	 * Returns all lines read so far, each ending in "\n".
	 */
	public String toString() {
		return m_sBuffer.toString();
	}

	private void broadcastOutputEvent(String line) {
		for (int i = 0; i < m_vStreamOutputListeners.size(); ++i) {
			((StreamOutputListener) m_vStreamOutputListeners.elementAt(i)).eventOutput(line);
		}
	}

	private void broadcastStreamEndedEvent() {
		for (int i = 0; i < m_vStreamOutputListeners.size(); ++i) {
			((StreamOutputListener) m_vStreamOutputListeners.elementAt(i)).eventStreamEnded();
	 	}
	}

	private Vector m_vStreamOutputListeners = new Vector();

	private static final String S_EOLN = "\n";

}
