package com.ibm.pvc.ent.cds.base;

import com.ibm.pvc.ent.cds.CommonDataServiceException;
import com.ibm.pvc.ent.cds.CommonDataServiceLog;
import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileException;
import com.ibm.pvc.ent.cds.ProfileID;
import com.ibm.pvc.ent.cds.ProfileUser;

import java.util.Enumeration;
import java.util.Properties;

/**
 * This is the DataServiceMapper abstract class. Subclasses persist the data
 * of the profiles used by the BaseCommonDataService, which delegates its
 * profile operations to the mapper named in its configuration.
 * 
 * @see com.ibm.pvc.ent.cds.CommonDataService
 * @see com.ibm.pvc.ent.cds.base.BaseCommonDataService
 */
public abstract class DataServiceMapper {
	
	/**
	 * The log
	 */
	private CommonDataServiceLog log = null;
	
	/**
	 * The configuration
	 */
	private Properties config = null;
	
	/**
	 * Initializes this data service mapper
	 * 
	 * @param config The configuration for this data service mapper
	 * @param log The logging facility
	 * @throws CommonDataServiceException If a problem is encountered in initialization
	 */
	public void initialize( Properties config, CommonDataServiceLog log ) throws CommonDataServiceException
	{
		// Subclasses overriding this must call it, or getLog and getConfig return null.
		// BaseCommonDataService calls it once, right after creating the mapper by its no-argument
		// constructor.
		this.log = log;
		this.config = config;
	}
	
	/**
	 * Disposes this data service mapper
	 * <p>
	 * The mapper should not throw any exceptions in its dispose method; these
	 * should be handled internally by the mapper and logged as necessary.
	 * 
	 * @param config The configuration
	 */
	public abstract void dispose( Properties config );
	
	/**
	 * Gets the IDs of the profiles that are children of the given profile
	 * 
	 * @param user The current user
	 * @param parent The parent profile to get the IDs for
	 * @param context The profile context
	 * @return An enumeration of BaseProfileID instances
	 */
	public abstract Enumeration getProfileIDs( ProfileUser user, Profile parent, ProfileContext context ) throws ProfileException;
	
	/**
	 * Gets the specified profile
	 * 
	 * @param user The current user
	 * @param parent The parent profile to get a subprofile from
	 * @param id The id of the profile to get
	 * @param context The profile context
	 * @return the profile specified by id
	 */
	public abstract BaseProfile getProfile( ProfileUser user, Profile parent, ProfileID id, ProfileContext context ) throws ProfileException;
	
	/**
	 * Creates a new profile
	 * 
	 * @param user The current user
	 * @param parent The parent of the new profile
	 * @param context The context of the profile to create
	 * @return The ID of the new profile
	 */
	public abstract BaseProfileID createProfile( ProfileUser user, Profile parent, ProfileContext context ) throws ProfileException;
	
	/**
	 * Deletes the specified profile
	 * 
	 * @param user The current user
	 * @param parent The parent of the child profile
	 * @param id The ProfileID of the profile to delete
	 * @return boolean true if the profile was deleted
	 */
	public abstract boolean deleteProfile( ProfileUser user, Profile parent, ProfileID id ) throws ProfileException;
	
	/**
	 * Saves the given profile
	 * 
	 * @param user The current user
	 * @param id The current profile id
	 * @param context The current profile context
	 * @param profile The profile to persist
	 * @throws ProfileException If the profile is unable to be saved the reason why should be described
	 */
	public abstract void saveProfile( ProfileUser user, ProfileID id, ProfileContext context, Profile profile ) throws ProfileException;
	
	// Protected support methods
	
	/**
	 * Gets the logging handle for the Common Data Service
	 * 
	 * @return the log
	 */
	protected CommonDataServiceLog getLog()
	{
		// This is the log passed to initialize; it is null before that.
		return this.log;
	}
	
	/**
	 * This returns the Properties given to initialize, the same object BaseCommonDataService
	 * passes to dispose.
	 */
	protected Properties getConfig()
	{
		return this.config;
	}
}
