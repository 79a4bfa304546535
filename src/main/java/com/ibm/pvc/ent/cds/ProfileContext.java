package com.ibm.pvc.ent.cds;

/**
 * This is the profile context interface. The caller of the common data
 * service supplies its own implementation.
 * 
 * @see com.ibm.pvc.ent.cds.ProfileUser
 */
public interface ProfileContext {
	
	/**
	 * Gets the user this context belongs to
	 * 
	 * @return the user
	 */
	public ProfileUser getUser();
}
