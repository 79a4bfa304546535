package com.ibm.pvc.ent.cds;

/**
 * This is the profile user interface. It stands for the user a profile
 * context belongs to.
 * 
 * @see com.ibm.pvc.ent.cds.ProfileContext
 */
public interface ProfileUser {
}
