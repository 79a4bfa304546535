package com.ibm.pvc.ent.cds;

/**
 * This exception is thrown when the common data service encounters a problem.
 * 
 * @see com.ibm.pvc.ent.cds.CommonDataService
 */
public class CommonDataServiceException extends Exception {
	
	/**
	 * Creates a new common data service exception
	 * 
	 * @param message The reason for the exception
	 */
	public CommonDataServiceException( String message )
	{
		super( message );
	}
}
