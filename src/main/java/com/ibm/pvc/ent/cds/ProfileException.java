package com.ibm.pvc.ent.cds;

/**
 * This exception is thrown when a profile operation encounters a problem.
 * 
 * @see com.ibm.pvc.ent.cds.Profile
 */
public class ProfileException extends Exception {
	
	/**
	 * Creates a new profile exception
	 * 
	 * @param message The reason for the exception
	 */
	public ProfileException( String message )
	{
		super( message );
	}
}
