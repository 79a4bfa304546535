package com.ibm.pvc.ent.cds;

/**
 * This is the logging facility interface handed to the common data service
 * when it is initialized.
 * 
 * @see com.ibm.pvc.ent.cds.CommonDataService#initialize(java.util.Properties,CommonDataServiceLog)
 */
public interface CommonDataServiceLog {
}
