package com.ibm.pvc.ent.cds;

/**
 * This is the profile identifier interface.
 * 
 * @see com.ibm.pvc.ent.cds.Profile
 */
public interface ProfileID {
	
	/**
	 * Gets the description of this profile ID
	 * 
	 * @return the description
	 */
	public String getDescription();
	
	/**
	 * Gets the context of this profile ID
	 * 
	 * @return the profile context
	 */
	public ProfileContext getContext();
}
