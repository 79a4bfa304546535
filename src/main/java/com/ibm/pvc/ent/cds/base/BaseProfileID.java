package com.ibm.pvc.ent.cds.base;

import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileID;

/**
 * This is a simple base implementation of the ProfileID interface. It does nothing more
 * than hold onto a description string and a context.
 * 
 * @see com.ibm.pvc.ent.cds.ProfileID
 */
public class BaseProfileID implements ProfileID {
	
	/**
	 * The description
	 */
	private String description = null;
	
	/**
	 * The profile context
	 */
	private ProfileContext context = null;

	/**
	 * The context stays null until setContext; the service methods read the user from it.
	 */
	public BaseProfileID( String description )
	{
		this.description = description;
	}
	
	// ProfileID interface methods
	
	/**
	 * @see com.ibm.pvc.ent.cds.ProfileID#getDescription()
	 */
	public String getDescription()
	{
		return this.description;
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.ProfileID#getContext()
	 */
	public ProfileContext getContext()
	{
		return this.context;
	}

	/**
	 * Changes this instance and returns it rather than a copy.
	 */
	BaseProfileID setContext( ProfileContext context )
	{
		this.context = context;
		return this;
	}
}
