/*
 * Tests the deployment registry API against the registry file named by the deploymntreg.file
 * system property, which must be set before the tests run. Most tests write through DeployAPI and
 * read the values back. Some reach into Registry directly, to list a section's keys, to read a
 * numbered configuration key or to clear CONFIG. Tests that use the class-wide DeployAPI share the
 * one in-memory registry that Registry reads when it loads. The two later-run tests load DeployAPI
 * again through a separate class loader, so that Registry's statics read the file afresh; they
 * check what was saved, and that writes which cannot be saved are taken back.
 */
package com.ralnoro.deploymntreg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Each test uses its own products and hosts, so that none depends on another's writes.
 */
public class DeployAPITest
{
   @BeforeClass
   public static void cleanRegistry()
   {
      // The registry file is read when Registry loads, which is after this.
      new File( System.getProperty( "deploymntreg.file" ) ).delete();
   }

   /**
    * Wraps an array in a List so that tests can use contains and containsAll on the names
    * DeployAPI returns.
    */
   private static List<String> list( final String[] names )
   {
      // Arrays.asList gives a fixed-size view backed by the array, which is enough here because
      // the tests only read it.
      return Arrays.asList( names );
   }

   @Test
   public void commonValuesAreStoredMachineWide()
   {
      assertTrue( DeployAPI.setSASHome( "/opt/home" ) );
      assertTrue( DeployAPI.setInstallUser( "installer" ) );
      assertTrue( DeployAPI.setLastOrder( "09ABCD" ) );
      assertTrue( DeployAPI.setSashomeLocaleName( "en_US" ) );
      assertTrue( DeployAPI.setSashomeEncodingName( "utf-8" ) );
      assertTrue( DeployAPI.setSashomeEncodingJavaName( "UTF8" ) );
      assertTrue( DeployAPI.setSashomeEncodingIbmName( "IBM-1047" ) );
      assertTrue( DeployAPI.setSashomeEncodingType( "EBCDIC" ) );
      // An empty string is a real value: the value element exists with empty text, so reading it
      // gives "" rather than null.
      assertTrue( DeployAPI.setSashomeEncodingTwoByte( "" ) );

      assertEquals( "/opt/home", DeployAPI.getSASHome() );
      assertEquals( "installer", DeployAPI.getInstallUser() );
      assertEquals( "09ABCD", DeployAPI.getLastOrder() );
      assertEquals( "en_US", DeployAPI.getSashomeLocaleName() );
      assertEquals( "utf-8", DeployAPI.getSashomeEncodingName() );
      assertEquals( "UTF8", DeployAPI.getSashomeEncodingJavaName() );
      assertEquals( "IBM-1047", DeployAPI.getSashomeEncodingIbmName() );
      assertEquals( "EBCDIC", DeployAPI.getSashomeEncodingType() );
      assertEquals( "", DeployAPI.getSashomeEncodingTwoByte() );
   }

   @Test
   public void majorReleasesAreAddedAndRemoved()
   {
      assertTrue( DeployAPI.addMajorRelease( "9.4" ) );
      assertTrue( DeployAPI.addMajorRelease( "9.3" ) );
      // The list is checked with containsAll rather than for an exact match, because another test
      // adds releases to the same machine-wide list and JUnit 4 does not run tests in a fixed
      // order.
      assertTrue( list( DeployAPI.getMajorReleases() ).containsAll( list( new String[] { "9.4", "9.3" } ) ) );

      assertTrue( DeployAPI.removeMajorRelease( "9.4" ) );
      assertFalse( list( DeployAPI.getMajorReleases() ).contains( "9.4" ) );
      assertTrue( list( DeployAPI.getMajorReleases() ).contains( "9.3" ) );
   }

   @Test
   public void listsKeepNoDuplicatesAndIgnoreCase()
   {
      assertTrue( DeployAPI.addMajorRelease( "Rel1" ) );
      // Release names are compared ignoring case, so "REL1" counts as a duplicate of "Rel1" and is
      // refused.
      assertFalse( DeployAPI.addMajorRelease( "REL1" ) );
      assertFalse( DeployAPI.removeMajorRelease( "absent" ) );
      // Counts the entries equal to "Rel1" ignoring case; exactly one shows that the refused
      // duplicate added nothing.
      assertEquals( 1, list( DeployAPI.getMajorReleases() ).stream().filter( "Rel1"::equalsIgnoreCase ).count() );
      assertTrue( DeployAPI.removeMajorRelease( "rel1" ) );
      assertFalse( list( DeployAPI.getMajorReleases() ).contains( "Rel1" ) );

      assertTrue( DeployAPI.addInstallLanguage( "lists", "1.0", "hostL", "EN" ) );
      assertFalse( DeployAPI.addInstallLanguage( "lists", "1.0", "hostL", "en" ) );
      assertFalse( DeployAPI.removeInstallLanguage( "lists", "1.0", "hostL", "fr" ) );
      // The product "nolangs" was never recorded, so there is no language list to remove from.
      assertFalse( DeployAPI.removeInstallLanguage( "nolangs", "1.0", "hostL", "fr" ) );
      // "EN" was stored lower-cased, which is why the later "en" counted as a duplicate.
      assertArrayEquals( new String[] { "en" }, DeployAPI.getInstallLanguages( "lists", "1.0", "hostL" ) );
   }

   @Test
   public void installRecordHoldsItsValues()
   {
      assertTrue( DeployAPI.setInstallLoc( "rec", "1.0", "host3", "/opt/rec" ) );
      assertTrue( DeployAPI.setInstallDisplayName( "rec", "1.0", "host3", "Record" ) );
      assertTrue( DeployAPI.setInstallFamily( "rec", "1.0", "host3", "fam" ) );
      assertTrue( DeployAPI.setInstallKeyFile( "rec", "1.0", "host3", "/tmp/key" ) );
      assertTrue( DeployAPI.setInstallLogFile( "rec", "1.0", "host3", "/tmp/log" ) );
      assertTrue( DeployAPI.setInstallGUID( "rec", "1.0", "host3", "guid-1" ) );
      assertTrue( DeployAPI.setInstallOrderNum( "rec", "1.0", "host3", "ORD1" ) );
      assertTrue( DeployAPI.setInstallSetnumid( "rec", "1.0", "host3", "S1" ) );
      assertTrue( DeployAPI.setInstallServicePack( "rec", "1.0", "host3", "sp2" ) );
      assertTrue( DeployAPI.setInstallLastPortDate( "rec", "1.0", "host3", "2026-01-02" ) );
      assertTrue( DeployAPI.setInstallStatus( "rec", "1.0", "host3", "0" ) );
      assertTrue( DeployAPI.updateInstallTime( "rec", "1.0", "host3" ) );

      assertEquals( "/opt/rec", DeployAPI.getInstallLoc( "rec", "1.0", "host3" ) );
      assertEquals( "Record", DeployAPI.getInstallDisplayName( "rec", "1.0", "host3" ) );
      assertEquals( "fam", DeployAPI.getInstallFamily( "rec", "1.0", "host3" ) );
      assertEquals( "/tmp/key", DeployAPI.getInstallKeyFile( "rec", "1.0", "host3" ) );
      assertEquals( "/tmp/log", DeployAPI.getInstallLogFile( "rec", "1.0", "host3" ) );
      assertEquals( "guid-1", DeployAPI.getInstallGUID( "rec", "1.0", "host3" ) );
      assertEquals( "ORD1", DeployAPI.getInstallOrderNum( "rec", "1.0", "host3" ) );
      assertEquals( "S1", DeployAPI.getInstallSetnumid( "rec", "1.0", "host3" ) );
      assertEquals( "sp2", DeployAPI.getInstallServicePack( "rec", "1.0", "host3" ) );
      assertEquals( "2026-01-02", DeployAPI.getInstallLastPortDate( "rec", "1.0", "host3" ) );
      assertEquals( "0", DeployAPI.getInstallStatus( "rec", "1.0", "host3" ) );
      // No dialog message has been stored yet, so this still reads null before the six-argument
      // status call.
      assertNull( DeployAPI.getInstallStatusDlgMsg( "rec", "1.0", "host3" ) );
      // The install time is a timestamp of the form yyyy-MM-dd HH:mm:ss, for example 2026-01-02
      // 13:05:09.
      assertTrue( DeployAPI.getInstallTime( "rec", "1.0", "host3" ).matches( "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d" ) );

      // The six-argument form sets the status together with its dialog and log messages.
      assertTrue( DeployAPI.setInstallStatus( "rec", "1.0", "host3", "2", "dialog", "log" ) );
      assertEquals( "2", DeployAPI.getInstallStatus( "rec", "1.0", "host3" ) );
      assertEquals( "dialog", DeployAPI.getInstallStatusDlgMsg( "rec", "1.0", "host3" ) );
      assertEquals( "log", DeployAPI.getInstallStatusLogMsg( "rec", "1.0", "host3" ) );
   }

   @Test
   public void installLanguagesAreLowerCased()
   {
      assertTrue( DeployAPI.addInstallLanguage( "langs", "1.0", "host4", "EN" ) );
      assertTrue( DeployAPI.addInstallLanguage( "langs", "1.0", "host4", "Fr" ) );
      assertArrayEquals( new String[] { "en", "fr" }, DeployAPI.getInstallLanguages( "langs", "1.0", "host4" ) );

      assertTrue( DeployAPI.removeInstallLanguage( "langs", "1.0", "host4", "EN" ) );
      assertArrayEquals( new String[] { "fr" }, DeployAPI.getInstallLanguages( "langs", "1.0", "host4" ) );
   }

   @Test
   public void vjrConsumerTakesBooleanOrTrueFalseOnly()
   {
      // A flag that was never set reads as false.
      assertFalse( DeployAPI.getInstallVJRConsumer( "vjr", "1.0", "host5" ) );
      assertTrue( DeployAPI.setInstallVJRConsumer( "vjr", "1.0", "host5", Boolean.TRUE ) );
      assertTrue( DeployAPI.getInstallVJRConsumer( "vjr", "1.0", "host5" ) );
      assertTrue( DeployAPI.setInstallVJRConsumer( "vjr", "1.0", "host5", "FALSE" ) );
      assertFalse( DeployAPI.getInstallVJRConsumer( "vjr", "1.0", "host5" ) );

      assertTrue( DeployAPI.setInstallVJRConsumer( "vjr", "1.0", "host5", "true" ) );
      // Only a Boolean or the words true and false, in any case, are taken; "yes" and null are
      // refused.
      assertFalse( DeployAPI.setInstallVJRConsumer( "vjr", "1.0", "host5", "yes" ) );
      assertFalse( DeployAPI.setInstallVJRConsumer( "vjr", "1.0", "host5", (String) null ) );
      // The refused writes left the value "true" stored at the earlier call in place.
      assertTrue( DeployAPI.getInstallVJRConsumer( "vjr", "1.0", "host5" ) );
   }

   @Test
   public void installsAreListedByHostProductAndVersion()
   {
      DeployAPI.setInstallLoc( "p6a", "1", "host6", "/opt/a1" );
      DeployAPI.setInstallLoc( "p6a", "2", "host6", "/opt/a2" );
      DeployAPI.setInstallLoc( "p6b", "1", "host6", "/opt/b1" );

      assertTrue( list( DeployAPI.getInstallHosts() ).contains( "host6" ) );
      // Products are listed in the order their keys were made, because Registry appends new keys
      // and lists children in document order.
      assertArrayEquals( new String[] { "p6a", "p6b" }, DeployAPI.getInstallCodes( "host6" ) );
      assertArrayEquals( new String[] { "1", "2" }, DeployAPI.getInstallVersions( "p6a", "host6" ) );
   }

   @Test
   public void removeInstallDropsTheEmptiedProduct()
   {
      DeployAPI.setInstallLoc( "gone", "1", "host7", "/opt/g1" );
      DeployAPI.setInstallLoc( "gone", "2", "host7", "/opt/g2" );

      assertTrue( DeployAPI.removeInstall( "gone", "1", "host7" ) );
      assertNull( DeployAPI.getInstallLoc( "gone", "1", "host7" ) );
      assertArrayEquals( new String[] { "2" }, DeployAPI.getInstallVersions( "gone", "host7" ) );

      assertTrue( DeployAPI.removeInstall( "gone", "2", "host7" ) );
      // Removing the last version also drops the product key, so host7 lists no products.
      assertArrayEquals( new String[0], DeployAPI.getInstallCodes( "host7" ) );
      // The version is already gone, so there is nothing to delete and the call gives false.
      assertFalse( DeployAPI.removeInstall( "gone", "2", "host7" ) );
   }

   @Test
   public void missingEntriesReadAsNothing()
   {
      assertNull( DeployAPI.getInstallLoc( "none", "1", "nohost" ) );
      assertArrayEquals( new String[0], DeployAPI.getInstallCodes( "nohost" ) );
      assertArrayEquals( new String[0], DeployAPI.getMaintVersions( "none", "1", "nohost" ) );
      assertFalse( DeployAPI.removeMaint( "none", "1", "nohost", "m" ) );

      // An empty name must not reach a key one level up.
      DeployAPI.setInstallLoc( "kept", "1", "host9", "/opt/k" );
      assertFalse( DeployAPI.removeInstall( "", "kept", "host9" ) );
      // The record of "kept" version 1 survives the refused removal unchanged.
      assertEquals( "/opt/k", DeployAPI.getInstallLoc( "kept", "1", "host9" ) );
   }

   @Test
   public void settersRefuseNullOrEmptyNamesAndNullValues()
   {
      assertFalse( DeployAPI.setSASHome( null ) );
      assertFalse( DeployAPI.setInstallLoc( "", "1", "hostR", "/opt/r" ) );
      assertFalse( DeployAPI.setInstallLoc( "ref", null, "hostR", "/opt/r" ) );
      assertFalse( DeployAPI.setInstallLoc( "ref", "1", "", "/opt/r" ) );
      assertFalse( DeployAPI.setInstallLoc( "ref", "1", "hostR", null ) );
      assertFalse( DeployAPI.setMaintDisplayName( "ref", "1", "hostR", "", "m" ) );
      assertFalse( DeployAPI.setMaintUninstallLoc( "ref", "1", "hostR", "m1", "", "/u" ) );
      assertFalse( DeployAPI.setConfigPlanFile( "", "plan" ) );
      assertFalse( DeployAPI.setConfigPlanFile( "/cfg/ref", null ) );

      // None of the refused writes made any key, so hostR never appears as an install host.
      assertFalse( list( DeployAPI.getInstallHosts() ).contains( "hostR" ) );
      assertNull( DeployAPI.getConfigLoc( "/cfg/ref" ) );
   }

   @Test
   public void maintenanceEntriesAreNumberedInOrder()
   {
      assertTrue( DeployAPI.setMaintUninstallLoc( "mnt", "1.0", "host8", "m1", "/u/m1" ) );
      // The language form stores a separate uninstall location alongside the one without a
      // language.
      assertTrue( DeployAPI.setMaintUninstallLoc( "mnt", "1.0", "host8", "m1", "de", "/u/m1/de" ) );
      assertTrue( DeployAPI.setMaintDisplayName( "mnt", "1.0", "host8", "m2", "Second" ) );
      assertTrue( DeployAPI.setMaintDisplayName( "mnt", "1.0", "host8", "m1", "First" ) );

      assertArrayEquals( new String[] { "m1", "m2" }, DeployAPI.getMaintVersions( "mnt", "1.0", "host8" ) );
      // m2 is last applied because it was the newest entry made; writing m1's display name
      // afterwards does not move it.
      assertEquals( "m2", DeployAPI.getMaintLastApplied( "mnt", "1.0", "host8" ) );
      assertEquals( "/u/m1", DeployAPI.getMaintUninstallLoc( "mnt", "1.0", "host8", "m1" ) );
      assertEquals( "/u/m1/de", DeployAPI.getMaintUninstallLoc( "mnt", "1.0", "host8", "m1", "de" ) );
      // Here the host comes after the maintenance name, unlike the other maintenance calls.
      assertArrayEquals( new String[] { "de" }, DeployAPI.getMaintLanguages( "mnt", "1.0", "m1", "host8" ) );
      assertEquals( "First", DeployAPI.getMaintDisplayName( "mnt", "1.0", "host8", "m1" ) );
      assertEquals( "Second", DeployAPI.getMaintDisplayName( "mnt", "1.0", "host8", "m2" ) );
      // An entry that was never recorded reads as null.
      assertNull( DeployAPI.getMaintDisplayName( "mnt", "1.0", "host8", "m3" ) );
   }

   @Test
   public void maintLevelOnlyForARecordedEntry()
   {
      DeployAPI.setMaintDisplayName( "lvl", "1.0", "host8", "a", "A" );
      DeployAPI.setMaintDisplayName( "lvl", "1.0", "host8", "b", "B" );

      // "c" was never recorded as a maintenance entry, so it cannot be made the level.
      assertFalse( DeployAPI.setMaintLevel( "lvl", "1.0", "host8", "c" ) );
      assertNull( DeployAPI.getMaintLevel( "lvl", "1.0", "host8" ) );
      assertTrue( DeployAPI.setMaintLevel( "lvl", "1.0", "host8", "a" ) );
      assertEquals( "a", DeployAPI.getMaintLevel( "lvl", "1.0", "host8" ) );
      // Setting the level to "a" leaves the last applied entry at "b", the newest one made.
      assertEquals( "b", DeployAPI.getMaintLastApplied( "lvl", "1.0", "host8" ) );
   }

   @Test
   public void removeMaintTakesOnlyTheLastApplied()
   {
      DeployAPI.setInstallLoc( "rm", "1.0", "host8", "/opt/rm" );
      DeployAPI.setMaintDisplayName( "rm", "1.0", "host8", "a", "A" );
      DeployAPI.setMaintDisplayName( "rm", "1.0", "host8", "b", "B" );
      DeployAPI.setMaintLevel( "rm", "1.0", "host8", "b" );

      // Only the last applied entry may be removed, so removing "a" is refused and both entries
      // stay.
      assertFalse( DeployAPI.removeMaint( "rm", "1.0", "host8", "a" ) );
      assertArrayEquals( new String[] { "a", "b" }, DeployAPI.getMaintVersions( "rm", "1.0", "host8" ) );

      assertTrue( DeployAPI.removeMaint( "rm", "1.0", "host8", "b" ) );
      // With "b" gone, "a" is again the last applied, and the level, which named "b", is cleared.
      assertEquals( "a", DeployAPI.getMaintLastApplied( "rm", "1.0", "host8" ) );
      assertNull( DeployAPI.getMaintLevel( "rm", "1.0", "host8" ) );
      assertArrayEquals( new String[] { "a" }, DeployAPI.getMaintVersions( "rm", "1.0", "host8" ) );

      DeployAPI.setMaintLevel( "rm", "1.0", "host8", "a" );
      assertTrue( DeployAPI.removeMaint( "rm", "1.0", "host8", "a" ) );
      assertNull( DeployAPI.getMaintLastApplied( "rm", "1.0", "host8" ) );
      assertNull( DeployAPI.getMaintLevel( "rm", "1.0", "host8" ) );
      // After the last entry goes, the install key has no child keys left below it.
      assertArrayEquals( new String[0], Registry.enumKey( Registry.MACHINE, "INSTALL/host8/rm/1.0" ) );
      // The install's own values stay when its maintenance entries are removed.
      assertEquals( "/opt/rm", DeployAPI.getInstallLoc( "rm", "1.0", "host8" ) );
   }

   @Test
   public void configurationsAreRegisteredMovedAndRemoved()
   {
      // The first argument is the configuration's current location and the second its new one;
      // passing the same value twice registers it.
      assertTrue( DeployAPI.setConfigLoc( "/cfg/one", "/cfg/one" ) );
      assertEquals( "/cfg/one", DeployAPI.getConfigLoc( "/cfg/one" ) );
      assertTrue( DeployAPI.setConfigOrderNum( "/cfg/one", "7" ) );
      assertTrue( DeployAPI.setConfigPlanFile( "/cfg/one", "plan.xml" ) );
      assertTrue( DeployAPI.setConfigPropFile( "/cfg/one", "props.txt" ) );

      assertTrue( DeployAPI.setConfigLoc( "/cfg/one", "/cfg/moved" ) );
      assertNull( DeployAPI.getConfigLoc( "/cfg/one" ) );
      // Moving a configuration carries its order number and its plan and property files to the new
      // location.
      assertEquals( "7", DeployAPI.getConfigOrderNum( "/cfg/moved" ) );
      assertEquals( "plan.xml", DeployAPI.getConfigPlanFile( "/cfg/moved" ) );
      assertEquals( "props.txt", DeployAPI.getConfigPropFile( "/cfg/moved" ) );
      assertTrue( list( DeployAPI.getConfigLocs() ).contains( "/cfg/moved" ) );

      assertTrue( DeployAPI.removeConfig( "/cfg/moved" ) );
      assertFalse( list( DeployAPI.getConfigLocs() ).contains( "/cfg/moved" ) );
      assertNull( DeployAPI.getConfigOrderNum( "/cfg/moved" ) );
      // The configuration is already gone, so a second removal gives false.
      assertFalse( DeployAPI.removeConfig( "/cfg/moved" ) );
   }

   @Test
   public void configurationRulesAndNumbering()
   {
      // Clears every configuration first, so that the numbering below starts from an empty CONFIG
      // section whatever other tests wrote.
      Registry.deleteKey( Registry.MACHINE, "CONFIG" );
      assertTrue( DeployAPI.setConfigLoc( "/cfg/a", "/cfg/a" ) );
      assertTrue( DeployAPI.setConfigLoc( "/cfg/b", "/cfg/b" ) );
      assertTrue( DeployAPI.setConfigLoc( "/cfg/c", "/cfg/c" ) );

      // A location that is not registered cannot be moved.
      assertFalse( DeployAPI.setConfigLoc( "/cfg/unknown", "/cfg/elsewhere" ) );
      // A configuration cannot be moved onto a location that is already registered.
      assertFalse( DeployAPI.setConfigLoc( "/cfg/a", "/cfg/b" ) );
      assertArrayEquals( new String[] { "/cfg/a", "/cfg/b", "/cfg/c" }, DeployAPI.getConfigLocs() );

      assertTrue( DeployAPI.removeConfig( "/cfg/b" ) );
      assertTrue( DeployAPI.setConfigLoc( "/cfg/d", "/cfg/d" ) );
      // The number freed by removing /cfg/b is reused: /cfg/d lands in Configuration002.
      assertEquals( "/cfg/d", Registry.getValue( Registry.MACHINE, "CONFIG/Configuration002", "location" ) );
      // /cfg/d is listed after /cfg/c although it holds the lower number, since its key was
      // appended last.
      assertArrayEquals( new String[] { "/cfg/a", "/cfg/c", "/cfg/d" }, DeployAPI.getConfigLocs() );
   }

   @Test
   public void hostlessCallsUseTheDefaultHostSetting()
   {
      // The call without a host stores under the host "default" while the root holds no
      // default.host setting.
      assertTrue( DeployAPI.setInstallLoc( "dflt", "1.0", "/opt/dflt" ) );
      assertEquals( "/opt/dflt", DeployAPI.getInstallLoc( "dflt", "1.0", "default" ) );

      // Puts a default.host setting straight on the registry root, where Registry.getProperty
      // reads registry settings; the finally block takes it off again so that other tests still
      // use "default".
      Element setting = Registry.openRegistryRoot.getOwnerDocument().createElement( "value" );
      setting.setAttribute( "name", "default.host" );
      setting.setTextContent( "host12" );
      Registry.openRegistryRoot.appendChild( setting );
      try
      {
         // Lookups without a host now go to host12, where dflt 1.0 was never recorded.
         assertNull( DeployAPI.getInstallLoc( "dflt", "1.0" ) );
         assertTrue( DeployAPI.setInstallLoc( "dflt", "2.0", "/opt/dflt2" ) );
         assertEquals( "/opt/dflt2", DeployAPI.getInstallLoc( "dflt", "2.0", "host12" ) );
         // getInstallCodes without a host lists only host12's products.
         assertArrayEquals( new String[] { "dflt" }, DeployAPI.getInstallCodes() );
      }
      finally
      {
         Registry.openRegistryRoot.removeChild( setting );
      }
      // With the setting gone, hostless lookups reach the "default" host again.
      assertEquals( "/opt/dflt", DeployAPI.getInstallLoc( "dflt", "1.0" ) );
   }

   /**
    * Loads DeployAPI afresh, as a later run does, on the registry file named by deploymntreg.file.
    */
   private static Class<?> laterRun() throws Exception
   {
      // The directory or jar the compiled Registry class was loaded from.
      URL classes = Registry.class.getProtectionDomain().getCodeSource().getLocation();

      // The parent is the platform class loader, so the application's already loaded DeployAPI and
      // Registry are not shared; the new loader defines them anew and Registry reads the registry
      // file again when it loads.
      return new URLClassLoader( new URL[] { classes }, ClassLoader.getPlatformClassLoader() )
                 .loadClass( DeployAPI.class.getName() );
   }

   @Test
   public void aLaterRunReadsWhatWasWritten() throws Exception
   {
      assertTrue( DeployAPI.setInstallLoc( "saved", "1.0", "host13", "/opt/saved" ) );
      // The log message holds an escape and a carriage return with line feed, to check that
      // control characters survive the save and the reread.
      assertTrue( DeployAPI.setInstallStatus( "saved", "1.0", "host13", "1", "d", "\u001b[31mfailed\r\n" ) );

      Class<?> api = laterRun();
      // Methods of the freshly loaded class are reached by reflection, since its type differs from
      // the one this test compiled against; the methods are static, so invoke takes null.
      assertEquals( "/opt/saved", api.getMethod( "getInstallLoc", String.class, String.class, String.class )
                                     .invoke( null, "saved", "1.0", "host13" ) );
      assertEquals( "\u001b[31mfailed\r\n", api.getMethod( "getInstallStatusLogMsg", String.class, String.class, String.class )
                                                 .invoke( null, "saved", "1.0", "host13" ) );
   }

   @Test( timeout = 20000 )
   public void writesThatCannotBeSavedAreTakenBack() throws Exception
   {
      String file = System.getProperty( "deploymntreg.file" );
      // Points at a path below the registry file's own name, where FileOutputStream cannot create
      // the file, so every save fails; the later run starts from an empty registry since that path
      // does not exist.
      System.setProperty( "deploymntreg.file", file + "/cannot/be/made.xml" );
      try
      {
         // The property is read only when Registry loads, so it has to be set before this call.
         Class<?> api = laterRun();
         assertEquals( false, api.getMethod( "setInstallLoc", String.class, String.class, String.class, String.class )
                                 .invoke( null, "unsaved", "1.0", "host13", "/opt/u" ) );
         // The failed write was taken back, so the later run reads nothing for it.
         assertNull( api.getMethod( "getInstallLoc", String.class, String.class, String.class )
                        .invoke( null, "unsaved", "1.0", "host13" ) );
         assertEquals( false, api.getMethod( "setConfigLoc", String.class, String.class ).invoke( null, "/cfg/u", "/cfg/u" ) );
         // The refused configuration left CONFIG empty.
         assertArrayEquals( new String[0], (String[]) api.getMethod( "getConfigLocs" ).invoke( null ) );
         assertEquals( false, api.getMethod( "setMaintDisplayName", String.class, String.class, String.class, String.class, String.class )
                                 .invoke( null, "unsaved", "1.0", "host13", "m1", "M" ) );
      }
      finally
      {
         // Restores the file name so that later runs in other tests load the real registry file.
         System.setProperty( "deploymntreg.file", file );
      }
   }
}
