package com.ibm.pvc.ent.cds;

import java.util.Properties;

/**
 * This is the common data service interface. A common data service keeps
 * the profiles of its users, each profile being a map of values that may
 * hold child profiles.
 * 
 * @see com.ibm.pvc.ent.cds.Profile
 */
public interface CommonDataService {
	
	/**
	 * Initializes this common data service
	 * 
	 * @param config The configuration for this common data service
	 * @param log The logging facility
	 * @throws CommonDataServiceException If a problem is encountered in initialization
	 */
	public void initialize( Properties config, CommonDataServiceLog log ) throws CommonDataServiceException;
	
	/**
	 * Disposes this common data service
	 */
	public void dispose();
	
	/**
	 * Gets the version of this common data service
	 * 
	 * @return the version
	 */
	public String getVersion();
	
	/**
	 * Gets the IDs of the top-level profiles of the user of the given context
	 * 
	 * @param context The profile context
	 * @return the profile IDs
	 */
	public ProfileID[] getProfileIDs( ProfileContext context ) throws ProfileException;
	
	/**
	 * Gets the specified profile
	 * 
	 * @param id The id of the profile to get
	 * @return the profile specified by id
	 */
	public Profile getProfile( ProfileID id ) throws ProfileException;
	
	/**
	 * Creates a new profile
	 * 
	 * @param context The context of the profile to create
	 * @return the new profile
	 */
	public Profile createProfile( ProfileContext context ) throws ProfileException;
	
	/**
	 * Deletes the specified profile
	 * 
	 * @param id The ProfileID of the profile to delete
	 * @return boolean true if the profile was deleted
	 */
	public boolean deleteProfile( ProfileID id ) throws ProfileException;
}
