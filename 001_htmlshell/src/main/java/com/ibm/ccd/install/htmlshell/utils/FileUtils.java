package com.ibm.ccd.install.htmlshell.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * 
 * Fairly generic file handling utils.
 *
 */
public class FileUtils {

	//--misc string constants
	private final static String S_UNDERSCORE = "_";
	private final static String S_HTML = ".html";
	private final static String S_FILE_URL = "file://";
	private final static String S_DOT = ".";
	
	/**
	 * get the file path to match the current locale
	 * @param filePath
	 * @param sExtension
	 */
	public static String getLocaleFilePath( final String filePath, 
			final String sExtension ) {
				
		//--first, look for a filename that matches the filePath + locale
		//  ie LicenseAgreement_fr_FR.html
		final String sCurrentLocale = Locale.getDefault().toString();
		// sExtension is given without its dot; e.g. "docs/License", "html" under fr_FR tries
		// docs/License_fr_FR.html first
		final String sFilePathLocale = new StringBuffer().append( filePath ).append( S_UNDERSCORE ).
		append( sCurrentLocale ).append( S_DOT ).append( sExtension ).toString();
		File file = new File( sFilePathLocale );
		if( file.exists() ) {
			return( sFilePathLocale );
		}//if( file.exists() )

		//--if not found, just look for the filepath + language
		// ==> LicenseAgreement_fr.html
		final String sCurrentLanguage = Locale.getDefault().getLanguage();
		final String sFilePathLanguage = new StringBuffer().append( filePath ).append( S_UNDERSCORE ).
			append( sCurrentLanguage ).append( S_DOT ).append( sExtension ).toString();
		file = new File( sFilePathLanguage );
		if( file.exists() ) {
			return( sFilePathLanguage );
		}//if( file.exists() )

		//--else, just return passed in filepath
		//  ie LicenseAgreement.html
		return( new StringBuffer().append( filePath ).append( S_DOT ).
				append( sExtension ).toString() );		
		
	}//end of getLocaleFilePath-------------------------------------------------

	/**
	 * get the appropriate file URL for a file path
	 * @param sFilePath
	 * @throws MalformedURLException
	 */
	public static URL getFileURLForThisFilePath( String sFilePath ) throws MalformedURLException
	{
		URL urlReturn = null;
		
		if( sFilePath.toLowerCase().startsWith( S_FILE_URL ) ) {
			urlReturn = new URL( sFilePath );
		}//if( sFilePath.startsWith( S_FILE_URL ) )
		else
		{
			File fileSourceHtml = new File( sFilePath );
			// relative paths resolve against the working directory
			urlReturn = fileSourceHtml.toURL();
		} //else if( sFilePath.startsWith( S_FILE_URL ) )
		
		return( urlReturn );
	
	}//-end of getFileURLForThisFilePath-------------------------------------

}//end of FileUtils class--------------------------------------------------------
