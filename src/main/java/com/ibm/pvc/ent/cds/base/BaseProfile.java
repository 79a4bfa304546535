package com.ibm.pvc.ent.cds.base;

import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileException;
import com.ibm.pvc.ent.cds.ProfileID;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This is a simple implementation of the Profile interface based on
 * java.util.Hashtable. This class is hooking into the DataServiceMapper
 * instance for this implementation for persisting data.
 * 
 * @see com.ibm.pvc.ent.cds.Profile
 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper
 */
public class BaseProfile extends Hashtable implements Profile {
	
	/**
	 * The profile identifier
	 */
	private ProfileID profileID = null;
	
	/**
	 * The parent profile of this profile (may be null)
	 */
	private Profile parentProfile = null;
	
	/**
	 * The data service mapper for this profile
	 */
	private DataServiceMapper mapper = null;
	
	/**
	 * Keeps track of keys that have been removed since the last save
	 */
	private Vector removedKeys = new Vector();
	
	/**
	 * Keeps track of keys that have been modified since the last save
	 */
	private Vector modifiedKeys = new Vector();
	
	// Profile interface methods

	/**
	 * @see com.ibm.pvc.ent.cds.Profile#getID()
	 */
	public ProfileID getID()
	{
		return this.profileID;
	}

	/**
	 * @see com.ibm.pvc.ent.cds.Profile#getParent()
	 */
	public Profile getParent()
	{
		return this.parentProfile;
	}

	/**
	 * @see com.ibm.pvc.ent.cds.Profile#save()
	 */
	public void save() throws ProfileException
	{
		// Tracking is cleared only after the mapper returns. If saveProfile throws, the pending
		// keys remain for a later save.
		this.mapper.saveProfile( this.profileID.getContext().getUser(), this.profileID, this.profileID.getContext(), this );
		this.removedKeys.removeAllElements();
		this.modifiedKeys.removeAllElements();
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#getProfileIDs(ProfileContext)
	 */
	public ProfileID[] getProfileIDs( ProfileContext context ) throws ProfileException
	{
		return BaseCommonDataService.qualifyProfileIDs( this.mapper.getProfileIDs( context.getUser(), this, context ), context );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#getProfile(ProfileID)
	 */
	public Profile getProfile( ProfileID id ) throws ProfileException
	{
		return BaseCommonDataService.qualifyProfile( this.mapper.getProfile( id.getContext().getUser(), this, id, id.getContext() ), id, this, this.mapper );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#createProfile(ProfileContext)
	 */
	public Profile createProfile( ProfileContext context ) throws ProfileException
	{
		return getProfile( BaseCommonDataService.qualifyProfileID( this.mapper.createProfile( context.getUser(), this, context ), context ) );
	}
	
	/**
	 * Passing this as parent limits deletion to children of this profile.
	 */
	public boolean deleteProfile( ProfileID id ) throws ProfileException
	{
		return this.mapper.deleteProfile( id.getContext().getUser(), this, id );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#put(Object,Object)
	 * @see java.util.Hashtable#put(Object,Object)
	 */
	public Object put( Object key, Object value )
	{
		// The key is recorded even when the value is unchanged. Repeated puts append duplicates.
		this.modifiedKeys.addElement( key );
		return super.put( key, value );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#putAll(Map)
	 * @see java.util.Hashtable#putAll(Map)
	 */
	public void putAll( Map values )
	{
		// Each entry goes through put so that every key is tracked as modified.
		for ( Iterator i = values.keySet().iterator(); i.hasNext(); )
		{
			Object key = i.next();
			put( key, values.get( key ) );
		}
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#remove(Object)
	 * @see java.util.Hashtable#remove(Object)
	 */
	public Object remove( Object key )
	{
		// The key is recorded even if it was absent. A key put and then removed appears in both
		// lists.
		this.removedKeys.addElement( key );
		return super.remove( key );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#clear()
	 * @see java.util.Hashtable#clear()
	 */
	public void clear()
	{		
		// Keys are copied first, because removing while iterating keySet would fail. Each removal
		// goes through remove so it is tracked.
		Vector keys = new Vector();
		
		for ( Iterator i = keySet().iterator(); i.hasNext(); )
		{
			keys.addElement( i.next() );
		}
		
		for ( Enumeration e = keys.elements(); e.hasMoreElements(); )
		{
			remove( e.nextElement() );
		}
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#getModifiedKeys()
	 */
	public Enumeration getModifiedKeys()
	{
		// This enumeration is backed by the live vector and reflects later puts and clears.
		return this.modifiedKeys.elements();
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#getRemovedKeys()
	 */
	public Enumeration getRemovedKeys()
	{
		return this.removedKeys.elements();
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#clearModifiedKeys()
	 */
	public void clearModifiedKeys()
	{
		this.modifiedKeys.clear();
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.Profile#clearRemovedKeys()
	 */
	public void clearRemovedKeys()
	{
		this.removedKeys.clear();
	}
	
	/**
	 * Package-private and returning this, so qualifyProfile can chain the setters.
	 */
	BaseProfile setID( ProfileID id )
	{
		this.profileID = id;
		return this;
	}
	
	BaseProfile setParent( Profile parent )
	{
		this.parentProfile = parent;
		return this;
	}
	
	BaseProfile setMapper( DataServiceMapper mapper )
	{
		this.mapper = mapper;
		return this;
	}
}
