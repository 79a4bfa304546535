package com.ibm.pvc.ent.cds;

import java.util.Enumeration;
import java.util.Map;

/**
 * This is the profile interface. A profile is a map of values that keeps
 * track of the keys modified and removed since it was last saved, and may
 * hold child profiles.
 * 
 * @see com.ibm.pvc.ent.cds.CommonDataService
 */
public interface Profile extends Map {
	
	/**
	 * Gets the identifier of this profile
	 * 
	 * @return the profile ID
	 */
	public ProfileID getID();
	
	/**
	 * Gets the parent profile of this profile
	 * 
	 * @return the parent profile (may be null)
	 */
	public Profile getParent();
	
	/**
	 * Saves this profile
	 * 
	 * @throws ProfileException If the profile is unable to be saved
	 */
	public void save() throws ProfileException;
	
	/**
	 * Gets the IDs of the child profiles of this profile
	 * 
	 * @param context The profile context
	 * @return the profile IDs
	 */
	public ProfileID[] getProfileIDs( ProfileContext context ) throws ProfileException;
	
	/**
	 * Gets the specified child profile
	 * 
	 * @param id The id of the profile to get
	 * @return the profile specified by id
	 */
	public Profile getProfile( ProfileID id ) throws ProfileException;
	
	/**
	 * Creates a new child profile
	 * 
	 * @param context The context of the profile to create
	 * @return the new profile
	 */
	public Profile createProfile( ProfileContext context ) throws ProfileException;
	
	/**
	 * Deletes the specified child profile
	 * 
	 * @param id The ProfileID of the profile to delete
	 * @return boolean true if the profile was deleted
	 */
	public boolean deleteProfile( ProfileID id ) throws ProfileException;
	
	/**
	 * Gets the keys that have been modified since the last save
	 * 
	 * @return an enumeration of the modified keys
	 */
	public Enumeration getModifiedKeys();
	
	/**
	 * Gets the keys that have been removed since the last save
	 * 
	 * @return an enumeration of the removed keys
	 */
	public Enumeration getRemovedKeys();
	
	/**
	 * Clears the record of modified keys
	 */
	public void clearModifiedKeys();
	
	/**
	 * Clears the record of removed keys
	 */
	public void clearRemovedKeys();
}
