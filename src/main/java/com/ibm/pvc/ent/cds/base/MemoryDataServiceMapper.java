package com.ibm.pvc.ent.cds.base;

import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileException;
import com.ibm.pvc.ent.cds.ProfileID;
import com.ibm.pvc.ent.cds.ProfileUser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This is a DataServiceMapper that keeps the profiles in memory for as long
 * as the common data service runs. Profiles are kept per user and per parent
 * profile, the parent being known by the description of its ID.
 * 
 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper
 */
public class MemoryDataServiceMapper extends DataServiceMapper {
	
	/**
	 * The parent key under which the top-level profiles of a user are kept
	 */
	private final static String TOP_LEVEL_KEY = "";
	
	/**
	 * The profiles of each user: a Hashtable of parent keys, each holding a
	 * Hashtable of profile descriptions and their values
	 */
	private Hashtable users = new Hashtable();
	
	/**
	 * The number of the last profile created, which makes descriptions unique
	 */
	private int lastProfileNumber = 0;
	
	// DataServiceMapper methods
	
	/**
	 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper#dispose(Properties)
	 */
	public void dispose( Properties config )
	{
		this.users.clear();
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper#getProfileIDs(ProfileUser,Profile,ProfileContext)
	 */
	public Enumeration getProfileIDs( ProfileUser user, Profile parent, ProfileContext context ) throws ProfileException
	{
		Vector ids = new Vector();
		
		for ( Enumeration e = getProfiles( user, parent ).keys(); e.hasMoreElements(); )
		{
			ids.addElement( new BaseProfileID( (String) e.nextElement() ) );
		}
		
		return ids.elements();
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper#getProfile(ProfileUser,Profile,ProfileID,ProfileContext)
	 */
	public BaseProfile getProfile( ProfileUser user, Profile parent, ProfileID id, ProfileContext context ) throws ProfileException
	{
		Hashtable values = (Hashtable) getProfiles( user, parent ).get( id.getDescription() );
		
		if ( values == null )
		{
			throw new ProfileException( "No profile " + id.getDescription() );
		}
		
		// A profile just read has no pending changes.
		BaseProfile profile = new BaseProfile();
		profile.putAll( values );
		profile.clearModifiedKeys();
		return profile;
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper#createProfile(ProfileUser,Profile,ProfileContext)
	 */
	public BaseProfileID createProfile( ProfileUser user, Profile parent, ProfileContext context ) throws ProfileException
	{
		BaseProfileID id = new BaseProfileID( "profile" + ++this.lastProfileNumber );
		getProfiles( user, parent ).put( id.getDescription(), new Hashtable() );
		return id;
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper#deleteProfile(ProfileUser,Profile,ProfileID)
	 */
	public boolean deleteProfile( ProfileUser user, Profile parent, ProfileID id ) throws ProfileException
	{
		if ( getProfiles( user, parent ).remove( id.getDescription() ) == null )
		{
			return false;
		}
		
		removeChildren( getTable( this.users, user ), id.getDescription() );
		return true;
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper#saveProfile(ProfileUser,ProfileID,ProfileContext,Profile)
	 */
	public void saveProfile( ProfileUser user, ProfileID id, ProfileContext context, Profile profile ) throws ProfileException
	{
		Hashtable values = null;
		
		for ( Enumeration e = getTable( this.users, user ).elements(); values == null && e.hasMoreElements(); )
		{
			values = (Hashtable) ( (Hashtable) e.nextElement() ).get( id.getDescription() );
		}
		
		if ( values == null )
		{
			throw new ProfileException( "No profile " + id.getDescription() );
		}
		
		for ( Enumeration e = profile.getRemovedKeys(); e.hasMoreElements(); )
		{
			values.remove( e.nextElement() );
		}
		
		// A key put and then removed is in both lists; only the keys the profile still holds are stored.
		for ( Enumeration e = profile.getModifiedKeys(); e.hasMoreElements(); )
		{
			Object key = e.nextElement();
			
			if ( profile.containsKey( key ) )
			{
				values.put( key, profile.get( key ) );
			}
		}
	}
	
	// Private methods
	
	/**
	 * Gets the profiles of a user under a parent, creating the tables on first use
	 * 
	 * @param user The user
	 * @param parent The parent profile, or null for the top-level profiles
	 * @return a Hashtable of profile descriptions and their values
	 */
	private Hashtable getProfiles( ProfileUser user, Profile parent )
	{
		return getTable( getTable( this.users, user ), parent == null ? TOP_LEVEL_KEY : parent.getID().getDescription() );
	}
	
	/**
	 * Gets the Hashtable kept under a key, creating it on first use
	 * 
	 * @param tables The Hashtable of tables
	 * @param key The key of the table
	 * @return the table kept under the key
	 */
	private Hashtable getTable( Hashtable tables, Object key )
	{
		Hashtable table = (Hashtable) tables.get( key );
		
		if ( table == null )
		{
			tables.put( key, table = new Hashtable() );
		}
		
		return table;
	}
	
	/**
	 * Removes the profiles under a profile, and the profiles under those
	 * 
	 * @param parents The profiles of a user, by parent key
	 * @param description The description of the profile whose children are removed
	 */
	private void removeChildren( Hashtable parents, String description )
	{
		Hashtable children = (Hashtable) parents.remove( description );
		
		if ( children != null )
		{
			for ( Enumeration e = children.keys(); e.hasMoreElements(); )
			{
				removeChildren( parents, (String) e.nextElement() );
			}
		}
	}
}
