package com.ibm.ccd.install.htmlshell.execengine;

/**
 * Interface for classes that listen to stream output events.
 */
public interface StreamOutputListener {
	/**
	 * Receives each line read, without its line terminator.
	 */
	public void eventOutput(String sLine);
	/**
	 * Called once, at end of stream.
	 */
	public void eventStreamEnded();
}
