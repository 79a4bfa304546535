import com.ibm.pvc.ent.cds.CommonDataService;
import com.ibm.pvc.ent.cds.CommonDataServiceLog;
import com.ibm.pvc.ent.cds.Profile;
import com.ibm.pvc.ent.cds.ProfileContext;
import com.ibm.pvc.ent.cds.ProfileID;
import com.ibm.pvc.ent.cds.ProfileUser;
import com.ibm.pvc.ent.cds.base.BaseCommonDataService;

import java.util.Properties;

/**
 * This example uses the common data service as a caller would, with the
 * in-memory mapper named in its configuration.
 */
public class Example {
	
	/**
	 * The caller's own context, belonging to one user
	 */
	static class ExampleContext implements ProfileContext {
		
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
	 * Runs the example
	 * 
	 * @param args Not used
	 * @throws Exception If a step fails
	 */
	public static void main( String[] args ) throws Exception
	{
		Properties config = new Properties();
		config.setProperty( "DataServiceMapper", "com.ibm.pvc.ent.cds.base.MemoryDataServiceMapper" );
		config.setProperty( "Version", "1.0" );
		ProfileContext context = new ExampleContext();
		
		CommonDataService service = new BaseCommonDataService();
		service.initialize( config, new CommonDataServiceLog() { } );
		System.out.println( "version: " + service.getVersion() );
		
		Profile profile = service.createProfile( context );
		System.out.println( "created: " + profile.getID().getDescription() );
		profile.put( "name", "Ada" );
		profile.put( "language", "en" );
		profile.save();
		
		ProfileID[] ids = service.getProfileIDs( context );
		
		for ( int i = 0; i < ids.length; i++ )
		{
			System.out.println( "listed: " + ids[i].getDescription() );
		}
		
		Profile saved = service.getProfile( ids[0] );
		System.out.println( "saved values: name=" + saved.get( "name" ) + ", language=" + saved.get( "language" ) );
		
		Profile child = saved.createProfile( context );
		System.out.println( "created child: " + child.getID().getDescription() );
		System.out.println( "listed child: " + saved.getProfileIDs( context )[0].getDescription() );
		
		System.out.println( "deleted: " + service.deleteProfile( saved.getID() ) );
		service.dispose();
	}
}
