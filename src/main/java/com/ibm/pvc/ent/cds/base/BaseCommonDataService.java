package com.ibm.pvc.ent.cds.base;

import com.ibm.pvc.ent.cds.CommonDataService;
import com.ibm.pvc.ent.cds.CommonDataServiceException;
import com.ibm.pvc.ent.cds.CommonDataServiceLog;
import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileException;
import com.ibm.pvc.ent.cds.ProfileID;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This is a base implementation for the common data service
 * interface. This class handles instantiating and using a DataServiceMapper to
 * persist profile and profile assets.
 * 
 * @see com.ibm.pvc.ent.cds.CommonDataService
 * @see com.ibm.pvc.ent.cds.base.DataServiceMapper
 */
public class BaseCommonDataService implements CommonDataService {
	
	/**
	 * The "mapper class" property key value
	 */
	protected final static String MAPPER_CLASS_KEY = "DataServiceMapper";
	
	/**
	 * The "version" property key value
	 */
	protected final static String VERSION_KEY = "Version";
	
	/**
	 * The name of the mapper class
	 */
	private String mapperClass = null;
	
	/**
	 * The data service mapper
	 */
	private DataServiceMapper mapper = null;

	/**
	 * The configuration
	 */
	private Properties config = null;
	
	/**
	 * The version of this data service
	 */
	private String version = null;
	
	/**
	 * The log
	 */
	private CommonDataServiceLog log = null;
	
	/**
	 * Every element must be a BaseProfileID, or the cast throws ClassCastException. Each ID is
	 * changed in place to carry the given context. An empty enumeration yields a zero-length
	 * array.
	 */
	static ProfileID[] qualifyProfileIDs( Enumeration enumeration, ProfileContext context )
	{
		Vector ids = new Vector();
		
		while ( enumeration.hasMoreElements() )
		{
			BaseProfileID id = (BaseProfileID) enumeration.nextElement();
			qualifyProfileID( id, context );
			ids.addElement( id );
		}
		
		return (ProfileID[]) ids.toArray( new ProfileID[0] );
	}
	
	/**
	 * Sets the context on the ID itself and returns that same instance, so callers can qualify and
	 * pass it on in one expression.
	 */
	static ProfileID qualifyProfileID( BaseProfileID id, ProfileContext context )
	{
		return id.setContext( context );
	}
	
	/**
	 * The parent is null for top-level profiles. The mapper is attached so the profile can save
	 * itself and reach its children.
	 */
	static Profile qualifyProfile( BaseProfile profile, ProfileID id, Profile parent, DataServiceMapper mapper )
	{
		return profile.setID( id ).setParent( parent ).setMapper( mapper );
	}
	
	// CommonDataService interface methods
	
	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#initialize(Properties,CommonDataServiceLog)
	 */
	public void initialize( Properties config, CommonDataServiceLog log ) throws CommonDataServiceException
	{
		try
		{
			// A missing key leaves this null, and Class.forName then throws. Any failure here is
			// rethrown as CommonDataServiceException with only the original message.
			this.mapperClass = config.getProperty( MAPPER_CLASS_KEY );
			this.mapper = (DataServiceMapper) instantiateClass( mapperClass );
			// config and log are assigned to the fields before the mapper sees them. This is the
			// same Properties object that dispose later hands back to the mapper.
			this.mapper.initialize( this.config = config, this.log = log );
			// The version is read only after the mapper initialized, so it stays null if that step
			// failed.
			this.version = config.getProperty( VERSION_KEY );
		}
		catch ( Exception e )
		{
			throw new CommonDataServiceException( e.getMessage() );
		}
	}

	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#dispose()
	 */
	public void dispose()
	{
		// Requires a successful initialize; otherwise mapper is null.
		mapper.dispose( config );
	}

	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#getVersion()
	 */
	public String getVersion()
	{
		return version;
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#getProfileIDs(ProfileContext)
	 */
	public ProfileID[] getProfileIDs( ProfileContext context ) throws ProfileException
	{
		// A null parent asks the mapper for top-level profiles.
		return BaseCommonDataService.qualifyProfileIDs( mapper.getProfileIDs( context.getUser(), null, context ), context );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#getProfile(ProfileID)
	 */
	public Profile getProfile( ProfileID id ) throws ProfileException
	{
		// The ID must already carry a context, since the user is taken from it.
		return BaseCommonDataService.qualifyProfile( mapper.getProfile( id.getContext().getUser(), null, id, id.getContext() ), id, null, mapper );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#createProfile(ProfileContext)
	 */
	public Profile createProfile( ProfileContext context ) throws ProfileException
	{
		// The new ID is qualified first because getProfile reads the user from its context.
		return getProfile( BaseCommonDataService.qualifyProfileID( mapper.createProfile( context.getUser(), null, context ), context ) );
	}
	
	/**
	 * @see com.ibm.pvc.ent.cds.CommonDataService#deleteProfile(ProfileID)
	 */
	public boolean deleteProfile( ProfileID id ) throws ProfileException
	{
		return mapper.deleteProfile( id.getContext().getUser(), null, id );
	}
	
	// Protected support methods
	
	/**
	 * Gets the logging facility
	 * 
	 * @return the log
	 */
	protected CommonDataServiceLog getLog()
	{
		return this.log;
	}
	
	// Private methods
	
	/**
	 * Instantiates a class given by its fully qualified name
	 * 
	 * @see Class#forName(String)
	 * @see Class#newInstance()
	 * 
	 * @param className The fully qualified class name
	 * @return The new instance of the class
	 * @throws Exception If an error of any kind occurs
	 */
	private Object instantiateClass( String className ) throws Exception
	{
		// The mapper class needs a public no-argument constructor.
		return Class.forName( className ).newInstance();
	}
}
