import java.util.Arrays;

import com.ralnoro.deploymntreg.DeployAPI;

/***
 * <p>Example: records an install of a product under the default host, then prints what the
 * deployment registry holds for it.
 * <p>Usage: RegisterInstall product version location
 */
public class RegisterInstall
{
   public static void main( final String[] args )
   {
      // Fewer than three arguments stop the run with status 2 before anything is recorded.
      if (args.length < 3)
      {
         System.err.println( "Usage: RegisterInstall product version location" );
         System.exit( 2 );
      }

      String product = args[0];
      String version = args[1];

      // The three-argument form records under the default host, as do the hostless reads below.
      DeployAPI.setInstallLoc( product, version, args[2] );
      DeployAPI.updateInstallTime( product, version );

      System.out.println( "hosts: " + Arrays.toString( DeployAPI.getInstallHosts() ) );
      System.out.println( "products on the default host: " +
                          Arrays.toString( DeployAPI.getInstallCodes() ) );
      System.out.println( product + " " + version + " is at " +
                          DeployAPI.getInstallLoc( product, version ) + ", recorded " +
                          DeployAPI.getInstallTime( product, version ) );
   }
}
