package com.ibm.ccd.install.htmlshell.utils;

import java.util.Hashtable;

public class HashtableUtils {

	/**
	 * get a hashtable boolean value -- returns false if item not found
	 * @param htKey
	 * @param ht
	 */
	public static boolean getHashtableValueAsBoolean( Object htKey, Hashtable ht ) {
		
		Object o = ht.get( htKey );
		// a missing key gives false; a present value is true only if its text is "true", ignoring
		// case
		if( o == null ) {
			return( false );
		}//if( o == null )
		
		//--else, convert the string value to a boolean
		return( Boolean.valueOf( o.toString() ).booleanValue() );
		
	}//-----getHashtableValueAsBoolean--------------------------------
	
	/**
	 * get a hashtable String value -- returns empty string if item not found
	 * @param htKey
	 * @param ht
	 */
	public static String getHashtableValueAsString( Object htKey, Hashtable ht ) {

		Object o = ht.get( htKey );
		if( o == null ) {
			// a missing key gives an empty string, never null, so missing and empty values look
			// the same
			return( new String() );
		}//if( o == null )
		
		//--else
		return( o.toString() );
	}//-----getHashtableValueAsString-----------------------------------
	
	
	/**
	 * renames a key in a Hashtable
	 * @param oldKey
	 * @param newKey
	 * @param ht
	 */
	public static void renameKey( Object oldKey, Object newKey, Hashtable ht )
	{
		Object htValue = ht.get( oldKey );
		// remove before put so renaming a key to itself keeps the value; oldKey must be present,
		// since Hashtable rejects a null value
		ht.remove( oldKey );
		// any existing value under newKey is overwritten
		ht.put(newKey, htValue );
	}//renameKey
	
}//end of HashtableUtils class=========================
