package com.ibm.pvc.ent.cds.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.pvc.ent.cds.CommonDataService;
import com.ibm.pvc.ent.cds.CommonDataServiceException;
import com.ibm.pvc.ent.cds.CommonDataServiceLog;
import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileException;
import com.ibm.pvc.ent.cds.ProfileID;
import com.ibm.pvc.ent.cds.ProfileUser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the jobs of the common data service, started with the in-memory mapper
 * as a caller would start it.
 */
public class BaseCommonDataServiceTest {
	
	/**
	 * A caller's context, belonging to its own user
	 */
	static class TestContext implements ProfileContext {
		
		/**
		 * The user of this context
		 */
		private ProfileUser user = new ProfileUser() { };
		
		/**
		 * @see com.ibm.pvc.ent.cds.ProfileContext#getUser()
		 */
		public ProfileUser getUser()
		{
			return this.user;
		}
	}
	
	/**
	 * The service under test
	 */
	private CommonDataService service = null;
	
	/**
	 * The context of the first user
	 */
	private ProfileContext context = new TestContext();
	
	/**
	 * Makes a configuration naming the given mapper class
	 * 
	 * @param mapperClass The mapper class name, or null to leave the key out
	 * @return the configuration
	 */
	private static Properties config( String mapperClass )
	{
		Properties config = new Properties();
		
		if ( mapperClass != null )
		{
			config.setProperty( "DataServiceMapper", mapperClass );
		}
		
		config.setProperty( "Version", "1.0" );
		return config;
	}
	
	/**
	 * Starts the service with the in-memory mapper
	 */
	@Before
	public void setUp() throws Exception
	{
		this.service = new BaseCommonDataService();
		this.service.initialize( config( MemoryDataServiceMapper.class.getName() ), new CommonDataServiceLog() { } );
	}
	
	/**
	 * Disposes the service
	 */
	@After
	public void tearDown()
	{
		this.service.dispose();
	}
	
	/**
	 * The configured version is read, and a missing or unknown mapper stops the start
	 */
	@Test
	public void startReadsVersionAndRefusesBadMapper()
	{
		assertEquals( "1.0", this.service.getVersion() );
		String[] mappers = { null, "com.ibm.pvc.ent.cds.base.NoSuchMapper" };
		
		for ( int i = 0; i < mappers.length; i++ )
		{
			try
			{
				new BaseCommonDataService().initialize( config( mappers[i] ), null );
				fail( "started with mapper " + mappers[i] );
			}
			catch ( CommonDataServiceException e )
			{
			}
		}
	}
	
	/**
	 * Created profiles are listed with the context, and only to their own user
	 */
	@Test
	public void createAndListProfilesPerUser() throws Exception
	{
		Profile first = this.service.createProfile( this.context );
		Profile second = this.service.createProfile( this.context );
		ProfileID[] ids = this.service.getProfileIDs( this.context );
		
		assertEquals( 2, ids.length );
		assertFalse( ids[0].getDescription().equals( ids[1].getDescription() ) );
		
		for ( int i = 0; i < ids.length; i++ )
		{
			assertSame( this.context, ids[i].getContext() );
			assertTrue( ids[i].getDescription().equals( first.getID().getDescription() ) || ids[i].getDescription().equals( second.getID().getDescription() ) );
		}
		
		assertEquals( 0, this.service.getProfileIDs( new TestContext() ).length );
	}
	
	/**
	 * Edits are recorded, saved, and read back without unsaved changes
	 */
	@Test
	public void editAndSaveKeepsSavedValues() throws Exception
	{
		Profile profile = this.service.createProfile( this.context );
		profile.put( "a", "1" );
		Hashtable values = new Hashtable();
		values.put( "b", "2" );
		values.put( "c", "3" );
		profile.putAll( values );
		profile.remove( "b" );
		profile.put( "d", "4" );
		profile.remove( "d" );
		
		assertTrue( Collections.list( profile.getModifiedKeys() ).containsAll( Arrays.asList( new String[] { "a", "b", "c", "d" } ) ) );
		assertEquals( Arrays.asList( new String[] { "b", "d" } ), Collections.list( profile.getRemovedKeys() ) );
		
		profile.save();
		assertFalse( profile.getModifiedKeys().hasMoreElements() );
		assertFalse( profile.getRemovedKeys().hasMoreElements() );
		
		profile.put( "a", "unsaved" );
		Profile saved = this.service.getProfile( profile.getID() );
		assertEquals( 2, saved.size() );
		assertEquals( "1", saved.get( "a" ) );
		assertEquals( "3", saved.get( "c" ) );
		assertFalse( saved.getModifiedKeys().hasMoreElements() );
		
		saved.clear();
		assertEquals( 2, Collections.list( saved.getRemovedKeys() ).size() );
		saved.save();
		assertTrue( this.service.getProfile( profile.getID() ).isEmpty() );
	}
	
	/**
	 * A deleted profile is gone and cannot be deleted again
	 */
	@Test
	public void deleteProfileOnce() throws Exception
	{
		ProfileID id = this.service.createProfile( this.context ).getID();
		
		assertTrue( this.service.deleteProfile( id ) );
		assertFalse( this.service.deleteProfile( id ) );
		assertEquals( 0, this.service.getProfileIDs( this.context ).length );
		
		try
		{
			this.service.getProfile( id );
			fail( "got a deleted profile" );
		}
		catch ( ProfileException e )
		{
			assertTrue( e.getMessage().indexOf( id.getDescription() ) >= 0 );
		}
	}
	
	/**
	 * Child profiles are kept under their parent and go with it
	 */
	@Test
	public void childProfilesStayUnderTheirParent() throws Exception
	{
		Profile parent = this.service.createProfile( this.context );
		Profile child = parent.createProfile( this.context );
		child.put( "k", "v" );
		child.save();
		
		ProfileID[] ids = parent.getProfileIDs( this.context );
		assertEquals( 1, ids.length );
		assertEquals( child.getID().getDescription(), ids[0].getDescription() );
		assertEquals( 1, this.service.getProfileIDs( this.context ).length );
		
		Profile got = parent.getProfile( ids[0] );
		assertSame( parent, got.getParent() );
		assertEquals( "v", got.get( "k" ) );
		
		assertTrue( parent.deleteProfile( ids[0] ) );
		assertEquals( 0, parent.getProfileIDs( this.context ).length );
		
		Profile other = parent.createProfile( this.context );
		assertTrue( this.service.deleteProfile( parent.getID() ) );
		
		try
		{
			parent.getProfile( other.getID() );
			fail( "got the child of a deleted profile" );
		}
		catch ( ProfileException e )
		{
		}
	}
}
