package com.ralnoro.deploymntreg;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * <p>API used to access the deployment registry
 */
public class DeployAPI extends Registry
{
   /**
    * Registry section that holds machine-wide values not tied to any one install or configuration.
    */
   private static final String COMMON = "COMMON";
   private static final String INSTALL = "INSTALL";
   /**
    * Root section for configurations. Each child is named Configuration plus three digits and is
    * matched to a directory by its location value.
    */
   private static final String CONFIG = "CONFIG";
   /**
    * Prefix for configuration child keys. getConfigSection and getConfigLocs accept only this
    * prefix followed by exactly three digits.
    */
   private static final String CONFIG_SECTION = "Configuration";
   private static final String SASHOME = "sashome";
   private static final String INSTALL_USER = "install_user";
   private static final String MAJOR_RELEASES = "major_releases";
   private static final String LAST_ORDER = "last_order";
   private static final String LOCATION = "location";
   private static final String DISPLAYNAME = "displayname";
   private static final String FAMILY = "family";
   private static final String LANGUAGES = "languages";
   private static final String KEYFILE = "keyfile";
   private static final String LOGFILE = "logfile";
   private static final String GUID = "guid";
   private static final String STATUS = "status";
   private static final String STATUS_DLGMSG = "status_dlgmsg";
   private static final String STATUS_LOGMSG = "status_logmsg";
   private static final String SERVICE_PACK = "sp";
   private static final String LAST_PORT_DATE = "last_port_date";
   private static final String VJR_CONSUMER = "vjr_consumer";
   private static final String ORDER = "order";
   private static final String SETNUMID = "setnumid";
   private static final String PLAN = "plan";
   private static final String PROPERTIES = "properties";
   private static final String TIMESTAMP = "timestamp";
   private static final String MAINT_ID = "id";
   /**
    * Value under the maintenance root that holds the slot number of the most recently added
    * maintenance entry, not its version string.
    */
   private static final String LAST_MAINT = "lastmaint";
   /**
    * Value under the maintenance root that holds a slot number. getMaintLevel turns it back into a
    * version by reading that slot's id.
    */
   private static final String MAINT_LEVEL = "maintlevel";
   private static final String UNINSTALL_LOC = "uninstall_loc";
   private static final String SASHOME_LOCALE_NAME = "sashome.locale.name";
   private static final String SASHOME_ENCODING_NAME = "sashome.encoding.name";
   private static final String SASHOME_ENCODING_JAVA_NAME = "sashome.encoding.java.name";
   private static final String SASHOME_ZOS_ENCODING_IBM_NAME = "sashome.zos.encoding.ibm.name";
   private static final String SASHOME_ZOS_ENCODING_TYPE = "sashome.zos.encoding.type";
   private static final String SASHOME_ZOS_ENCODING_TWO_BYTE = "sashome.zos.encoding2";

   /**
    * Writes one value into the COMMON section. A null or empty property name, or a null value, is
    * refused with false and nothing is written. An empty value is accepted.
    */
   private static boolean setCommonProperty( final String property,
                                             final String value )
   {
      boolean retVal = false;

      if (((property != null) && (property.length() > 0)) && (value != null))
      {
         retVal = setValue( MACHINE, COMMON, property, value );
      }

      return retVal;
   }

   /**
    * Reads one value from the COMMON section. A null or empty property name yields null without
    * touching the registry.
    */
   private static String getCommonProperty( final String property )
   {
      String retVal = null;

      if ((property != null) && (property.length() > 0))
      {
         retVal = getValue( MACHINE, COMMON, property );
      }

      return retVal;
   }

   /**
    * Writes a value at INSTALL/host/product/version. All names must be non-empty and the value
    * non-null, or nothing is written and false is returned. For example, product "abc", version
    * "1.0" and host "default" write under INSTALL/default/abc/1.0.
    */
   private static boolean setInstallProperty( final String product,
                                              final String version, final String host,
                                              final String property,
                                              final String value )
   {
      boolean retVal = false;

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) &&
          ((property != null) && (property.length() > 0)) &&
          (value != null))
      {
         retVal = setValue( MACHINE, (INSTALL + "/" + host + "/" + product + "/" +
                                      version), property, value );
      }

      return retVal;
   }

   /**
    * Reads a value from INSTALL/host/product/version. Any null or empty argument yields null.
    */
   private static String getInstallProperty( final String product, final String version,
                                             final String host, final String property )
   {
      String retVal = null;

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) &&
          ((property != null) && (property.length() > 0)))
      {
         retVal = getValue( MACHINE, (INSTALL + "/" + host + "/" + product + "/" +
                                      version), property );
      }

      return retVal;
   }

   /**
    * Writes a value into the maintenance slot for maintVer. The slot is created in the next free
    * position if no slot holds that version yet, so this call is what first registers a
    * maintenance version.
    */
   private static boolean setMaintProperty( final String product, final String version,
                                            final String host,
                                            final String maintVer,
                                            final String property, final String value )
   {
      boolean retVal = false;

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) &&
          ((maintVer != null) && (maintVer.length() > 0)) &&
          ((property != null) && (property.length() > 0)) && (value != null))
      {
         // Passing true lets getMaintIndex claim a new slot and update lastmaint when maintVer is
         // not yet recorded.
         String maintSection = getMaintSection(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, true );

         if (maintSection != null)
         {
            retVal = setValue( MACHINE, maintSection, property, value );
         }
      }

      return retVal;
   }

   /**
    * Like the variant above, but writes into the per-language subsection languages/language of the
    * maintenance slot. The slot itself is still created on demand.
    */
   private static boolean setMaintProperty( final String product, final String version,
                                            final String host,
                                            final String maintVer,
                                            final String language, final String property,
                                            final String value )
   {
      boolean retVal = false;

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) &&
          ((maintVer != null) && (maintVer.length() > 0)) &&
          ((language != null) && (language.length() > 0)) &&
          ((property != null) && (property.length() > 0)) && (value != null))
      {
         String maintSection = getMaintSection(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, true );

         if (maintSection != null)
         {
            retVal = setValue( MACHINE, (maintSection + "/" + LANGUAGES + "/" + language),
                               property, value );
         }
      }

      return retVal;
   }

   /**
    * Reads a value from an existing maintenance slot. This never creates a slot, so an unknown
    * maintVer yields null.
    */
   private static String getMaintProperty( final String product, final String version,
                                           final String host, final String maintVer,
                                           final String property )
   {
      String retVal = null;

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) &&
          ((maintVer != null) && (maintVer.length() > 0)) &&
          ((property != null) && (property.length() > 0)))
      {
         String maintSection = getMaintSection(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, false );

         if (maintSection != null)
         {
            retVal = getValue( MACHINE, maintSection, property );
         }
      }

      return retVal;
   }

   /**
    * Reads a per-language value from an existing maintenance slot. It yields null if the version
    * has no slot or any argument is null or empty.
    */
   private static String getMaintProperty( final String product, final String version,
                                           final String host, final String maintVer,
                                           final String language, final String property )
   {
      String retVal = null;

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) &&
          ((maintVer != null) && (maintVer.length() > 0)) &&
          ((language != null) && (language.length() > 0)) &&
          ((property != null) && (property.length() > 0)))
      {
         String maintSection = getMaintSection(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, false );

         if (maintSection != null)
         {
            retVal = getValue( MACHINE, (maintSection + "/" + LANGUAGES + "/" + language),
                               property );
         }
      }

      return retVal;
   }

   /**
    * Finds the numbered slot under root whose id equals version. Slots are numbered from 1 and
    * scanned upward until the first slot with no id. Reading therefore stops at the first gap, and
    * anything numbered past a gap is never seen.
    */
   private static String getMaintIndex( final String root, final String version,
                                        final boolean create )
   {
      String maintIndex = null;

      // An empty version is refused, so an empty id is never written into a slot.
      if ((root != null) && ((version != null) && (version.length() > 0)))
      {
         // The loop runs while i stays positive and nothing is found. Setting i to -1 below makes
         // the next increment give 0, which ends the scan.
         for (int i = 1; (i > 0) && (maintIndex == null); i++)
         {
            String currentVersion = getValue( MACHINE, (root + "/" + i), MAINT_ID );
            // The first unused slot marks the end of the recorded list.
            if (currentVersion == null)
            {
               // In create mode the first free slot is claimed. For example, with slots 1 and 2
               // holding ids "A" and "B", a request for "C" writes id "C" into slot 3 and sets
               // lastmaint to "3".
               if (create)
               {
                  maintIndex = "" + i;
                  if (setValue( MACHINE, (root + "/" + maintIndex), MAINT_ID, version ))
                  {
                     // The return value of this write is ignored, so the slot index is still
                     // returned even if lastmaint was not updated.
                     setValue( MACHINE, root, LAST_MAINT, maintIndex );
                  }
                  else
                  {
                     // The slot could not be written, so the caller gets null rather than an index
                     // with no id behind it, and the scan ends.
                     maintIndex = null;
                     i = -1;
                  }
               }
               else
               {
                  // In read-only mode a gap means the version is not recorded.
                  i = -1;
               }
            }
            else if (version.equals( currentVersion ))
            {
               maintIndex = "" + i;
            }
         }
      }

      return maintIndex;
   }

   /**
    * Builds the full section path root/index for a maintenance version. It returns null when
    * getMaintIndex finds or creates no slot.
    */
   private static String getMaintSection( final String root, final String version,
                                          final boolean create )
   {
      String maintSection = null;
      String maintIndex = getMaintIndex( root, version, create );

      if (maintIndex != null)
      {
         maintSection = root + "/" + maintIndex;
      }

      return maintSection;
   }

   /**
    * Lists the language subsections of an existing maintenance slot. Because create is false, this
    * never adds a slot.
    */
   public static String[] getMaintLanguages( final String product, final String version,
                                             final String maintVer, final String host )
   {
      return enumKey( MACHINE,
                      (getMaintSection(
                          (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                           "maintenance"), maintVer,
                          false ) + "/" + LANGUAGES) );
   }

   /**
    * Writes a value into the configuration section whose location matches configDir. The section
    * is created with the next free number if none matches.
    */
   private static boolean setConfigProperty( final String configDir, final String property,
                                             final String value )
   {
      boolean retVal = false;

      if (((configDir != null) && (configDir.length() > 0)) &&
          ((property != null) && (property.length() > 0)) && (value != null))
      {
         String configSection = getConfigSection( CONFIG, configDir, true );

         if (configSection != null)
         {
            retVal = setValue( MACHINE, configSection, property, value );
         }
      }

      return retVal;
   }

   /**
    * Reads a value from the configuration section that matches configDir. It never creates a
    * section and yields null when none matches.
    */
   private static String getConfigProperty( final String configDir, final String property )
   {
      String retVal = null;

      if (((configDir != null) && (configDir.length() > 0)) &&
          ((property != null) && (property.length() > 0)))
      {
         String configSection = getConfigSection( CONFIG, configDir, false );

         if (configSection != null)
         {
            retVal = getValue( MACHINE, configSection, property );
         }
      }

      return retVal;
   }

   /**
    * Finds the child of root whose location names the same path as configDir. Matching compares
    * File objects, so it depends on how the path strings are written, not on what they resolve to
    * on disk. In create mode, if nothing matches, it claims the lowest free number from 1 to 999
    * and writes configDir as that section's location.
    */
   private static String getConfigSection( final String root, final String configDir,
                                           final boolean create )
   {
      String configSection = null;

      if ((root != null) && ((configDir != null) && (configDir.length() > 0)))
      {
         String[] keys = enumKey( MACHINE, root );

         // When root has no child list at all, the method returns null even in create mode.
         if (keys != null)
         {
            File directory = new File( configDir );
            // Only keys such as Configuration007 qualify. Configuration7 and Configuration0007 are
            // ignored both for matching and for numbering.
            Pattern pattern = Pattern.compile( "^" + CONFIG_SECTION + "(\\d{3})$" );
            Hashtable numHash = new Hashtable();

            for (int i = 0; (configSection == null) && (i < keys.length); i++)
            {
               Matcher matcher = pattern.matcher( keys[i] );
               // find() behaves like a full match here, because the pattern is anchored at both
               // ends.
               if (matcher.find())
               {
                  if (directory.equals( new File( getValue( MACHINE,
                                                            (root + "/" + keys[i]),
                                                            LOCATION ) ) ))
                  {
                     configSection = root + "/" + keys[i];
                  }
                  else if (create)
                  {
                     numHash.put( Integer.valueOf( matcher.group( 1 ) ), "" );
                  }
               }
            }

            // The creation pass runs only if the scan above found no match. Otherwise
            // configSection is already set and the loop condition is false from the start.
            if (create)
            {
               // Numbers run from 1 to 999, the most three digits can hold. If every number is
               // taken, null is returned.
               for (int i = 1; (configSection == null) && (i < 1000); i++)
               {
                  if (!numHash.containsKey( Integer.valueOf( i ) ))
                  {
                     // The number is padded to three digits so the key matches the lookup pattern.
                     // For example, 7 becomes Configuration007.
                     configSection = root + "/" + CONFIG_SECTION +
                                     (new DecimalFormat( "000" )).format( i );
                     // The location value is what makes the new section findable, so a failed
                     // write discards the section name.
                     if (!setValue( MACHINE, configSection, LOCATION, configDir ))
                     {
                        configSection = null;
                     }
                  }
               }
            }
         }
      }

      return configSection;
   }

   /**
    * This method is used to store the sashome in the deployment registry. It will call the method
    * {@link #setCommonProperty setCommonProperty}.
    *
    * @param sashome the sashome to store in the deployment registry
    * @return true if the set is sucessful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSASHome getSASHome
    */
   public static boolean setSASHome( final String sashome )
   {
      return setCommonProperty( SASHOME, sashome );
   }

   /**
    * This method is used to retrieve the sashome value from the deployment registry. It will call
    * the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the sashome in the deployment registry otherwise null if one has not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSASHome setSASHome
    */
   public static String getSASHome()
   {
      return getCommonProperty( SASHOME );
   }

   /**
    * This method is used to store the install user in the deployment registry. It will call the
    * method {@link #setCommonProperty setCommonProperty}.
    *
    * @param user the install user to store in the deployment registry
    * @return true if the set is sucessful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getInstallUser getInstallUser
    */
   public static boolean setInstallUser( final String user )
   {
      return setCommonProperty( INSTALL_USER, user );
   }

   /**
    * This method is used to retrieve the install user value from the deployment registry. It will
    * call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the install user in the deployment registry otherwise null if one has not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setInstallUser setInstallUser
    */
   public static String getInstallUser()
   {
      return getCommonProperty( INSTALL_USER );
   }

   /**
    * Adds a new major release to the COMMON section of the deployment registry. If the major
    * release already exists, no duplicate entry is made.
    * <p>It will call the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param release the major release to add to the deployment registry
    * @return true if the add is sucessful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #removeMajorRelease removeMajorRelease
    * @see #getMajorReleases getMajorReleases
    */
   public static boolean addMajorRelease( final String release )
   {
      boolean retVal = false;

      // Releases are kept as one whitespace-separated string, for example "9.4 9.3". A null
      // release is refused.
      if (release != null)
      {
         String releases = getCommonProperty( MAJOR_RELEASES );
         boolean found = false;

         if (releases == null)
         {
            releases = "";
         }
         else
         {
            String token = null;
            StringTokenizer tokens = new StringTokenizer( releases );

            // The duplicate check ignores case, so adding "ABC" when "abc" is stored changes
            // nothing and returns false.
            while (!found && tokens.hasMoreTokens())
            {
               token = tokens.nextToken();
               if (release.equalsIgnoreCase( token ))
               {
                  found = true;
               }
            }
         }

         if (!found)
         {
            // This avoids a leading space when the list is empty.
            if (releases.length() == 0)
            {
               retVal = setCommonProperty( MAJOR_RELEASES, release );
            }
            else
            {
               // The release is appended as given, without changing its case.
               retVal = setCommonProperty( MAJOR_RELEASES, releases + " " + release );
            }
         }
      }

      return retVal;
   }

   /**
    * Removes a major release from the COMMON section of the deployment registry. If the major
    * release does not exist, no errors will occur.
    * <p>It will call the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param release the major release to remove from the deployment registry
    * @return true if the remove is sucessful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #addMajorRelease addMajorRelease
    * @see #getMajorReleases getMajorReleases
    */
   public static boolean removeMajorRelease( final String release )
   {
      boolean retVal = false;
      // Without a stored list there is nothing to remove, and false is returned.
      String releases = getCommonProperty( MAJOR_RELEASES );

      if ((release != null) && (releases != null))
      {
         boolean found = false;
         String token = null;
         StringTokenizer tokens = new StringTokenizer( releases );

         // The list is rebuilt from the tokens that are kept, joined by single spaces. Every token
         // equal to release, ignoring case, is dropped.
         releases = "";

         while (tokens.hasMoreTokens())
         {
            token = tokens.nextToken();

            if (release.equalsIgnoreCase( token ))
            {
               found = true;
            }
            else if (releases.length() == 0)
            {
               releases = token;
            }
            else
            {
               releases = releases + " " + token;
            }
         }

         // The registry is written only if something was removed. A release that is not present
         // returns false and leaves the value untouched.
         if (found)
         {
            retVal = setCommonProperty( MAJOR_RELEASES, releases );
         }
      }

      return retVal;
   }

   /**
    * Retrieves all of the current major releases stored in the deployment registry.
    * <p>It will call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return an unordered list of major releases stored in the deployment registry
    * @see #setCommonProperty setCommonProperty
    * @see #removeMajorRelease removeMajorRelease
    * @see #addMajorRelease addMajorRelease
    */
   public static String[] getMajorReleases()
   {
      // When nothing is stored, an empty array is returned rather than null.
      String[] retVal = new String[0];
      String releases = getCommonProperty( MAJOR_RELEASES );

      if (releases != null)
      {
         StringTokenizer tokens = new StringTokenizer( releases );
         retVal = new String[tokens.countTokens()];

         for (int i = 0; i < retVal.length; i++)
         {
            retVal[i] = tokens.nextToken();
         }
      }

      return retVal;
   }

   /**
    * This method is used to store the SASHOME.LOCALE.NAME in the deployment registry. It will call
    * the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param mvaPosixName The locale name to store in the deployment registry
    * @return true if the set is successful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSashomeLocaleName getSashomeLocaleName
    */
   public static boolean setSashomeLocaleName( final String mvaPosixName )
   {
      return setCommonProperty( SASHOME_LOCALE_NAME, mvaPosixName );
   }

   /**
    * This method is used to retrieve SASHOME.LOCALE.NAME from the deployment registry. It will call
    * the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the SASHOME.LOCALE.NAME value in the deployment registry otherwise null if one has not
    * been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSashomeLocaleName setSashomeLocaleName
    */
   public static String getSashomeLocaleName()
   {
      return getCommonProperty( SASHOME_LOCALE_NAME );
   }

   /**
    * This method is used to store SASHOME.ENCODING.NAME in the deployment registry. It will call
    * the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param encodingName The encoding name to store in the deployment registry
    * @return true if the set is successful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSashomeEncodingName getSashomeEncodingName
    */
   public static boolean setSashomeEncodingName( final String encodingName )
   {
      return setCommonProperty( SASHOME_ENCODING_NAME, encodingName );
   }

   /**
    * This method is used to retrieve SASHOME.ENCODING.NAME in the deployment registry. It will
    * call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the SASHOME.ENCODING.NAME value in the deployment registry otherwise null if one has
    * not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSashomeEncodingName setSashomeEncodingName
    */
   public static String getSashomeEncodingName()
   {
      return getCommonProperty( SASHOME_ENCODING_NAME );
   }

   /**
    * This method is used to store SASHOME.ENCODING.JAVA.NAME in the deployment registry. It will
    * call the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param encodingJavaName The encoding Java name to store in the deployment registry
    * @return true if the set is successful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSashomeEncodingJavaName getSashomeEncodingJavaName
    */
   public static boolean setSashomeEncodingJavaName( final String encodingJavaName )
   {
      return setCommonProperty( SASHOME_ENCODING_JAVA_NAME, encodingJavaName );
   }

   /**
    * This method is used to retrieve SASHOME.ENCODING.JAVA.NAME from the deployment registry. It
    * will call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the SASHOME.ENCODING.JAVA.NAME value value in the deployment registry otherwise null
    * if one has not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSashomeEncodingJavaName setSashomeEncodingJavaName
    */
   public static String getSashomeEncodingJavaName()
   {
      return getCommonProperty( SASHOME_ENCODING_JAVA_NAME );
   }

   /**
    * This method is used to store SASHOME.ZOS.ENCODING.IBM.NAME in the deployment registry. It will
    * call the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param encodingIbmName The encoding IBM name to store in the deployment registry
    * @return true if the set is successful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSashomeEncodingIbmName getSashomeEncodingIbmName
    */
   public static boolean setSashomeEncodingIbmName( final String encodingIbmName )
   {
      return setCommonProperty( SASHOME_ZOS_ENCODING_IBM_NAME, encodingIbmName );
   }

   /**
    * This method is used to retrieve SASHOME.ZOS.ENCODING.IBM.NAME from the deployment registry. It
    * will call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the SASHOME.ZOS.ENCODING.IBM.NAME value in the deployment registry otherwise null if
    * one has not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSashomeEncodingIbmName setSashomeEncodingIbmName
    */
   public static String getSashomeEncodingIbmName()
   {
      return getCommonProperty( SASHOME_ZOS_ENCODING_IBM_NAME );
   }

   /**
    * This method is used to store SASHOME.ZOS.ENCODING.TYPE in the deployment registry. It will
    * call the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param encodingType The encoding type to store in the deployment registry
    * @return true if the set is successful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSashomeEncodingType getSashomeEncodingType
    */
   public static boolean setSashomeEncodingType( final String encodingType )
   {
      return setCommonProperty( SASHOME_ZOS_ENCODING_TYPE, encodingType );
   }

   /**
    * This method is used to retrieve SASHOME.ZOS.ENCODING.TYPE from the deployment registry. It
    * will call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the SASHOME.ZOS.ENCODING.TYPE value in the deployment registry otherwise null if one
    * has not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSashomeEncodingType setSashomeEncodingType
    */
   public static String getSashomeEncodingType()
   {
      return getCommonProperty( SASHOME_ZOS_ENCODING_TYPE );
   }

   /**
    * This method is used to store SASHOME.ZOS.ENCODING2 in the deployment registry. It will
    * call the method {@link #setCommonProperty setCommonProperty}.
    *
    * @param encodingTwoByte The encoding two byte name to store in the deployment registry
    * @return true if the set is successful; false if it is not
    * @see #setCommonProperty setCommonProperty
    * @see #getSashomeEncodingTwoByte getSashomeEncodingTwoByte
    */
   public static boolean setSashomeEncodingTwoByte( final String encodingTwoByte )
   {
      return setCommonProperty( SASHOME_ZOS_ENCODING_TWO_BYTE, encodingTwoByte );
   }

   /**
    * This method is used to retrieve SASHOME.ZOS.ENCODING2 from the deployment registry. It
    * will call the method {@link #getCommonProperty getCommonProperty}.
    *
    * @return the SASHOME.ZOS.ENCODING2 value in the deployment registry otherwise null if one has
    * not been set
    * @see #getCommonProperty getCommonProperty
    * @see #setSashomeEncodingTwoByte setSashomeEncodingTwoByte
    */
   public static String getSashomeEncodingTwoByte()
   {
      return getCommonProperty( SASHOME_ZOS_ENCODING_TWO_BYTE );
   }

   /**
    * Stores the most recent order in the COMMON section. It is refused on a null value.
    */
   public static boolean setLastOrder( final String order )
   {
      return setCommonProperty( LAST_ORDER, order );
   }

   public static String getLastOrder()
   {
      return getCommonProperty( LAST_ORDER );
   }

   /**
    * Updates the timestamp of an install to the current date and time.
    * <p>The timestamp is in the format "yyyy-MM-dd HH:mm:ss"
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the update is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallTime getInstallTime
    */
   public static boolean updateInstallTime( final String product, final String version,
                                            final String host )
   {
      // The timestamp uses the JVM's default time zone and has no zone marker. For example,
      // "2000-01-31 13:05:09".
      return setInstallProperty( product, version, host, TIMESTAMP,
                                 (new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" )).format( new Date() ) );
   }

   public static boolean updateInstallTime( final String product, final String version )
   {
      // The host comes from the registry setting default.host, and falls back to "default" when
      // that setting is not present. Every two-argument overload in this class resolves the host
      // the same way.
      return updateInstallTime( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Retrieves the timestamp stored in an install section.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the timestamp in the deployment registry for the product, version and host, otherwise
    * null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #updateInstallTime updateInstallTime
    */
   public static String getInstallTime( final String product, final String version,
                                        final String host )
   {
      return getInstallProperty( product, version, host, TIMESTAMP );
   }

   public static String getInstallTime( final String product, final String version )
   {
      return getInstallTime( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the order number of an install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallOrderNum getInstallOrderNum
    */
   public static boolean setInstallOrderNum( final String product, final String version,
                                             final String host, final String order )
   {
      return setInstallProperty( product, version, host, ORDER, order );
   }

   public static boolean setInstallOrderNum( final String product, final String version,
                                             final String order )
   {
      return setInstallOrderNum( product, version, getProperty( openRegistryRoot, "default.host", "default" ), order );
   }

   /**
    * Retrieves the order number of an install.
    * <p> It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the order number in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallOrderNum setInstallOrderNum
    */
   public static String getInstallOrderNum( final String product, final String version,
                                            final String host )
   {
      return getInstallProperty( product, version, host, ORDER );
   }

   public static String getInstallOrderNum( final String product, final String version )
   {
      return getInstallOrderNum( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the setnumid for an install, under the same null and empty rules as
    * setInstallProperty.
    */
   public static boolean setInstallSetnumid( final String product, final String version,
                                             final String host, final String setnumid )
   {
      return setInstallProperty( product, version, host, SETNUMID, setnumid );
   }

   public static boolean setInstallSetnumid( final String product, final String version,
                                             final String setnumid )
   {
      return setInstallSetnumid( product, version, getProperty( openRegistryRoot, "default.host", "default" ), setnumid );
   }

   public static String getInstallSetnumid( final String product, final String version,
                                            final String host )
   {
      return getInstallProperty( product, version, host, SETNUMID );
   }

   public static String getInstallSetnumid( final String product, final String version )
   {
      return getInstallSetnumid( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Adds a new language to an install in the deployment registry. If the language already exists,
    * no duplicate entry is made.
    * <p>The language is converted to lower case.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @param product the product used in this install
    * @param version the version
    * @param host the host name; <tt>default</tt> is used for local hosts
    * @param lang the language to add to the deployment registry
    * @return true if the add is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #removeInstallLanguage removeInstallLanguage
    * @see #getInstallLanguages getInstallLanguages
    */
   public static boolean addInstallLanguage( final String product, final String version,
                                             final String host, final String lang )
   {
      boolean retVal = false;

      // A null lang returns false. Other null or empty arguments are rejected inside
      // setInstallProperty.
      if (lang != null)
      {
         String languages = getInstallProperty( product, version, host, LANGUAGES );
         boolean found = false;

         if (languages == null)
         {
            languages = "";
         }
         else
         {
            String token = null;
            StringTokenizer tokens = new StringTokenizer( languages );

            while (!found && tokens.hasMoreTokens())
            {
               token = tokens.nextToken();
               // The comparison ignores case, so it also detects entries that were stored in
               // another case.
               if (lang.equalsIgnoreCase( token ))
               {
                  found = true;
               }
            }
         }

         if (!found)
         {
            if (languages.length() == 0)
            {
               // The language is lower-cased with Locale.ENGLISH so that the result does not
               // depend on the default locale's casing rules.
               retVal = setInstallProperty( product, version, host, LANGUAGES,
                                            lang.toLowerCase( Locale.ENGLISH ) );
            }
            else
            {
               retVal = setInstallProperty( product, version, host, LANGUAGES,
                                            languages + " " + lang.toLowerCase( Locale.ENGLISH ) );
            }
         }
      }

      return retVal;
   }

   public static boolean addInstallLanguage( final String product, final String version,
                                             final String lang )
   {
      return addInstallLanguage( product, version, getProperty( openRegistryRoot, "default.host", "default" ), lang );
   }

   /**
    * Removes a language from an install in the deployment registry. If the language does not exist,
    * no errors will occur.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @param product the product used in this install
    * @param version the version
    * @param host the host name; <tt>default</tt> is used for local hosts
    * @param lang the language to remove from the deployment registry
    * @return true if the remove is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #addInstallLanguage addInstallLanguage
    * @see #getInstallLanguages getInstallLanguages
    */
   public static boolean removeInstallLanguage( final String product,
                                                final String version, final String host,
                                                final String lang )
   {
      boolean retVal = false;
      String languages = getInstallProperty( product, version, host, LANGUAGES );

      if ((lang != null) && (languages != null))
      {
         boolean found = false;
         String token = null;
         // Every token equal to lang, ignoring case, is dropped. The remaining tokens are rejoined
         // with single spaces.
         StringTokenizer tokens = new StringTokenizer( languages );

         languages = "";

         while (tokens.hasMoreTokens())
         {
            token = tokens.nextToken();

            if (lang.equalsIgnoreCase( token ))
            {
               found = true;
            }
            else if (languages.length() == 0)
            {
               languages = token;
            }
            else
            {
               languages = languages + " " + token;
            }
         }

         // The value is rewritten only on a match. An absent language returns false.
         if (found)
         {
            retVal = setInstallProperty( product, version, host, LANGUAGES, languages );
         }
      }

      return retVal;
   }

   public static boolean removeInstallLanguage( final String product,
                                                final String version, final String lang )
   {
      return removeInstallLanguage( product, version, getProperty( openRegistryRoot, "default.host", "default" ), lang );
   }

   /**
    * Retrieves all of the current languages stored in an install in the deployment registry.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return an unordered list of languages stored for the install in the deployment registry
    * @see #setInstallProperty setInstallProperty
    * @see #removeInstallLanguage removeInstallLanguage
    * @see #addInstallLanguage addInstallLanguage
    */
   public static String[] getInstallLanguages( final String product,
                                               final String version, final String host )
   {
      String[] retVal = new String[0];
      String languages = getInstallProperty( product, version, host, LANGUAGES );

      if (languages != null)
      {
         StringTokenizer tokens = new StringTokenizer( languages );
         retVal = new String[tokens.countTokens()];

         for (int i = 0; i < retVal.length; i++)
         {
            retVal[i] = tokens.nextToken();
         }
      }

      return retVal;
   }

   public static String[] getInstallLanguages( final String product,
                                               final String version )
   {
      return getInstallLanguages( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the display name of an install.
    * <p>The display name is a convenience to place in a name other than the one used for the install
    * registry name in the deployment registry.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallDisplayName getInstallDisplayName
    */
   public static boolean setInstallDisplayName( final String product,
                                                final String version, final String host,
                                                final String name )
   {
      return setInstallProperty( product, version, host, DISPLAYNAME, name );
   }

   public static boolean setInstallDisplayName( final String product,
                                                final String version, final String name )
   {
      return setInstallDisplayName( product, version, getProperty( openRegistryRoot, "default.host", "default" ), name );
   }

   /**
    * Retrieves the display name of an install.
    * <p>The display name is a convenience to place in a name other than the one used for the install
    * registry name in the deployment registry.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the display name in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallDisplayName setInstallDisplayName
    */
   public static String getInstallDisplayName( final String product,
                                               final String version, final String host )
   {
      return getInstallProperty( product, version, host, DISPLAYNAME );
   }

   public static String getInstallDisplayName( final String product,
                                               final String version )
   {
      return getInstallDisplayName( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the product family of an install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallFamily getInstallFamily
    */
   public static boolean setInstallFamily( final String product, final String version,
                                           final String host, final String name )
   {
      return setInstallProperty( product, version, host, FAMILY, name );
   }

   public static boolean setInstallFamily( final String product, final String version,
                                           final String name )
   {
      return setInstallFamily( product, version, getProperty( openRegistryRoot, "default.host", "default" ), name );
   }

   /**
    * Retrieves the product family of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the product family in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallFamily setInstallFamily
    */
   public static String getInstallFamily( final String product, final String version,
                                          final String host )
   {
      return getInstallProperty( product, version, host, FAMILY );
   }

   public static String getInstallFamily( final String product, final String version )
   {
      return getInstallFamily( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the location of an install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallLoc getInstallLoc
    */
   public static boolean setInstallLoc( final String product, final String version,
                                        final String host, final String path )
   {
      return setInstallProperty( product, version, host, LOCATION, path );
   }

   public static boolean setInstallLoc( final String product, final String version,
                                        final String path )
   {
      return setInstallLoc( product, version, getProperty( openRegistryRoot, "default.host", "default" ), path );
   }

   /**
    * Retrieves the location of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the location in the deployment registry for the product, version and host, otherwise
    * null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallLoc setInstallLoc
    */
   public static String getInstallLoc( final String product, final String version,
                                       final String host )
   {
      return getInstallProperty( product, version, host, LOCATION );
   }

   public static String getInstallLoc( final String product, final String version )
   {
      return getInstallLoc( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the key file used to make the install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallKeyFile getInstallKeyFile
    */
   public static boolean setInstallKeyFile( final String product, final String version,
                                            final String host, final String keyFile )
   {
      return setInstallProperty( product, version, host, KEYFILE, keyFile );
   }

   public static boolean setInstallKeyFile( final String product, final String version,
                                            final String keyFile )
   {
      return setInstallKeyFile( product, version, getProperty( openRegistryRoot, "default.host", "default" ), keyFile );
   }

   /**
    * Retrieves the key file used to make the install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the key file in the deployment registry for the product, version and host, otherwise
    * null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallKeyFile setInstallKeyFile
    */
   public static String getInstallKeyFile( final String product, final String version,
                                           final String host )
   {
      return getInstallProperty( product, version, host, KEYFILE );
   }

   public static String getInstallKeyFile( final String product, final String version )
   {
      return getInstallKeyFile( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the log file where results of the install are stored.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallLogFile getInstallLogFile
    */
   public static boolean setInstallLogFile( final String product, final String version,
                                            final String host, final String logFile )
   {
      return setInstallProperty( product, version, host, LOGFILE, logFile );
   }

   public static boolean setInstallLogFile( final String product, final String version,
                                            final String logFile )
   {
      return setInstallLogFile( product, version, getProperty( openRegistryRoot, "default.host", "default" ), logFile );
   }

   /**
    * Retrieves the log file where results of the install are stored.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the log file in the deployment registry for the product, version and host, otherwise
    * null if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallLogFile setInstallLogFile
    */
   public static String getInstallLogFile( final String product, final String version,
                                           final String host )
   {
      return getInstallProperty( product, version, host, LOGFILE );
   }

   public static String getInstallLogFile( final String product, final String version )
   {
      return getInstallLogFile( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the GUID of an install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallGUID getInstallGUID
    */
   public static boolean setInstallGUID( final String product, final String version,
                                         final String host, final String guid )
   {
      return setInstallProperty( product, version, host, GUID, guid );
   }

   public static boolean setInstallGUID( final String product, final String version,
                                         final String guid )
   {
      return setInstallGUID( product, version, getProperty( openRegistryRoot, "default.host", "default" ), guid );
   }

   /**
    * Retrieves the GUID of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the GUID in the deployment registry for the product, version and host, otherwise null
    * if one has not been set
    * @see #getInstallProperty getInstallProperty
    * @see #setInstallGUID setInstallGUID
    */
   public static String getInstallGUID( final String product, final String version,
                                        final String host )
   {
      return getInstallProperty( product, version, host, GUID );
   }

   public static String getInstallGUID( final String product, final String version )
   {
      return getInstallGUID( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the status of install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallStatus getInstallStatus
    */
   public static boolean setInstallStatus( final String product, final String version,
                                           final String host, final String status )
   {
      return setInstallProperty( product, version, host, STATUS, status );
   }

   public static boolean setInstallStatus( final String product, final String version,
                                           final String status )
   {
      return setInstallStatus( product, version, getProperty( openRegistryRoot, "default.host", "default" ), status );
   }

   /**
    * Stores the status as well as the dialog and log messages for an install.
    * <p>It will call the method {@link #setInstallStatus setInstallStatus}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallStatus setInstallStatus
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallStatus getInstallStatus
    * @see #getInstallStatusDlgMsg getInstallStatusDlgMsg
    * @see #getInstallStatusLogMsg getInstallStatusLogMsg
    */
   public static boolean setInstallStatus( final String product, final String version,
                                           final String host, final String status,
                                           final String dlgMsg, final String logMsg )
   {
      boolean retVal = true;

      // The &= operator does not short-circuit, so all three writes are attempted even if an
      // earlier one fails. The result is true only if all three succeeded.
      retVal &= setInstallStatus( product, version, host, status );
      retVal &= setInstallProperty( product, version, host, STATUS_DLGMSG, dlgMsg );
      retVal &= setInstallProperty( product, version, host, STATUS_LOGMSG, logMsg );

      return retVal;
   }

   public static boolean setInstallStatus( final String product, final String version,
                                           final String status, final String dlgMsg,
                                           final String logMsg )
   {
      return setInstallStatus( product, version, getProperty( openRegistryRoot, "default.host", "default" ), status, dlgMsg, logMsg );
   }

   /**
    * Retrieves the status of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the status number in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #setInstallProperty setInstallProperty
    * @see #setInstallStatus setInstallStatus
    */
   public static String getInstallStatus( final String product, final String version,
                                          final String host )
   {
      return getInstallProperty( product, version, host, STATUS );
   }

   public static String getInstallStatus( final String product, final String version )
   {
      return getInstallStatus( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Retrieves the status dialog message of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the status dialog message in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #setInstallProperty setInstallProperty
    * @see #setInstallStatus setInstallStatus
    * @see #getInstallStatusLogMsg getInstallStatusLogMsg
    */
   public static String getInstallStatusDlgMsg( final String product,
                                                final String version, final String host )
   {
      return getInstallProperty( product, version, host, STATUS_DLGMSG );
   }

   public static String getInstallStatusDlgMsg( final String product,
                                                final String version )
   {
      return getInstallStatusDlgMsg( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Retrieves the status log message of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the status log message in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #setInstallProperty setInstallProperty
    * @see #setInstallStatus setInstallStatus
    * @see #getInstallStatusDlgMsg getInstallStatusDlgMsg
    */
   public static String getInstallStatusLogMsg( final String product,
                                                final String version, final String host )
   {
      return getInstallProperty( product, version, host, STATUS_LOGMSG );
   }

   public static String getInstallStatusLogMsg( final String product,
                                                final String version )
   {
      return getInstallStatusLogMsg( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the last port date of an install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallLastPortDate getInstallLastPortDate
    */
   public static boolean setInstallLastPortDate( final String product,
                                                 final String version, final String host,
                                                 final String date )
   {
      return setInstallProperty( product, version, host, LAST_PORT_DATE, date );
   }

   public static boolean setInstallLastPortDate( final String product,
                                                 final String version, final String date )
   {
      return setInstallLastPortDate( product, version, getProperty( openRegistryRoot, "default.host", "default" ), date );
   }

   /**
    * Retrieves last port date of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the last port date in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #setInstallProperty setInstallProperty
    * @see #setInstallLastPortDate setInstallLastPortDate
    */
   public static String getInstallLastPortDate( final String product,
                                                final String version, final String host )
   {
      return getInstallProperty( product, version, host, LAST_PORT_DATE );
   }

   public static String getInstallLastPortDate( final String product,
                                                final String version )
   {
      return getInstallLastPortDate( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the service pack version for an install.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallServicePack getInstallServicePack
    */
   public static boolean setInstallServicePack( final String product,
                                                final String version, final String host,
                                                final String servicePack )
   {
      return setInstallProperty( product, version, host, SERVICE_PACK, servicePack );
   }

   public static boolean setInstallServicePack( final String product,
                                                final String version,
                                                final String servicePack )
   {
      return setInstallServicePack( product, version, getProperty( openRegistryRoot, "default.host", "default" ), servicePack );
   }

   /**
    * Retrieves the service pack version of an install.
    * <p>It will call the method {@link #getInstallProperty getInstallProperty}.
    *
    * @return the service pack version in the deployment registry for the product, version and host,
    * otherwise null if one has not been set
    * @see #setInstallProperty setInstallProperty
    * @see #setInstallServicePack setInstallServicePack
    */
   public static String getInstallServicePack( final String product,
                                               final String version, final String host )
   {
      return getInstallProperty( product, version, host, SERVICE_PACK );
   }

   public static String getInstallServicePack( final String product,
                                               final String version )
   {
      return getInstallServicePack( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Sets whether an install is a potential consumer of a VJR. This method accepts a consumer
    * value in the form a Boolean.
    * <p>The VJR_CONSUMER key will be set to "true" or "false".
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @param product the product to set
    * @param version the version of the product
    * @param host the host where the install exists
    * @param consumer the consumer boolean value
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallVJRConsumer getInstallVJRConsumer
    */
   public static boolean setInstallVJRConsumer( final String product,
                                                final String version, final String host,
                                                final Boolean consumer )
   {
      // Passing a null consumer throws when it is unboxed here. The value is always stored as
      // lowercase "true" or "false".
      return setInstallProperty( product, version, host, VJR_CONSUMER, consumer.booleanValue() ? "true" : "false" );
   }

   public static boolean setInstallVJRConsumer( final String product,
                                                final String version,
                                                final Boolean consumer )
   {
      return setInstallVJRConsumer( product, version, getProperty( openRegistryRoot, "default.host", "default" ), consumer );
   }

   /**
    * Sets whether an install is a potential consumer of a VJR. This method accepts a consumer
    * value in the form a String; any value other than "true" or "false" (ignoring case) is
    * rejected.
    * <p>It will call the method {@link #setInstallProperty setInstallProperty}.
    *
    * @param product the product to set
    * @param version the version of the product
    * @param host the host where the install exists
    * @param consumer the consumer value "true" or "false"
    * @return true if the set is sucessful; false if it is not
    * @see #setInstallProperty setInstallProperty
    * @see #getInstallVJRConsumer getInstallVJRConsumer
    */
   public static boolean setInstallVJRConsumer( final String product,
                                                final String version, final String host,
                                                final String consumer )
   {
      boolean retVal = true;

      // A null consumer matches neither branch and returns false without writing anything.
      if ("true".equalsIgnoreCase( consumer ))
      {
         retVal = setInstallVJRConsumer( product, version, host, Boolean.TRUE );
      }
      else if ("false".equalsIgnoreCase( consumer ))
      {
         retVal = setInstallVJRConsumer( product, version, host, Boolean.FALSE );
      }
      else
      {
         retVal = false;
      }

      return retVal;
   }

   public static boolean setInstallVJRConsumer( final String product,
                                                final String version,
                                                final String consumer )
   {
      return setInstallVJRConsumer( product, version, getProperty( openRegistryRoot, "default.host", "default" ), consumer );
   }

   /**
    * Determines if an install is a potential consumer of a VJR. An install is a consumer if the
    * value of the consumer key is "true"; it is not if the key does not exist or holds any other
    * value.
    *
    * @param product the product to set
    * @param version the version of the product
    * @param host the host where the install exists
    * @return true if the install is a consumer of a VJR; false if it is not, or if the key does not
    * exist
    * @see #setInstallProperty setInstallProperty
    * @see #setInstallVJRConsumer setInstallVJRConsumer
    */
   public static boolean getInstallVJRConsumer( final String product,
                                                final String version, final String host )
   {
      // A missing value or any text other than "true", in any case, reads as false.
      return "true".equalsIgnoreCase( getInstallProperty( product, version, host, VJR_CONSUMER ) );
   }

   public static boolean getInstallVJRConsumer( final String product,
                                                final String version )
   {
      return getInstallVJRConsumer( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Removes an installation from the registry.
    * <p>If the version portion of the install deletes successfully, the method will then attempt to
    * delete the product portion if it holds no keys and no values.
    * <p>It will call the methods {@link #deleteKey deleteKey}, {@link #enumKey enumKey} and {@link
    * #enumValue enumValue}.
    *
    * @return true if the remove is sucessful; false if it is not
    * @see #deleteKey deleteKey
    * @see #enumKey enumKey
    * @see #enumValue enumValue
    */
   public static boolean removeInstall( final String product, final String version,
                                        final String host )
   {
      boolean retVal = false;

      // This deletes the version key and everything under it, including its maintenance slots.
      retVal = deleteKey( MACHINE, (INSTALL + "/" + host + "/" + product + "/" + version) );

      // The product key is removed only when no other version or value remains under it. If the
      // version delete fails, the product key is left alone.
      if (retVal && (enumKey( MACHINE, (INSTALL + "/" + host + "/" + product) ).length == 0) &&
          (enumValue( MACHINE, (INSTALL + "/" + host + "/" + product) ).length == 0))
      {
         retVal = deleteKey( MACHINE, (INSTALL + "/" + host + "/" + product) );
      }

      return retVal;
   }

   public static boolean removeInstall( final String product, final String version )
   {
      return removeInstall( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Retrieves a list of hosts in the install section of the deployment registry.
    * <p>It will call the method {@link #enumKey enumKey}.
    *
    * @return an unordered list of hosts in the deployment registry
    * @see #enumKey enumKey
    */
   public static String[] getInstallHosts()
   {
      return enumKey( MACHINE, INSTALL );
   }

   /**
    * Retrieves a list of installs in the install section of the deployment registry for a given
    * host.
    *
    * @return an unordered list of installs in the deployment registry for the host
    * @see #getInstallHosts getInstallHosts
    */
   public static String[] getInstallCodes( final String host )
   {
      return enumKey( MACHINE, (INSTALL + "/" + host) );
   }

   /**
    * Retrieves a list of installs in the install section of the deployment registry for the default
    * host.
    *
    * @return an unordered list of install codes in the deployment registry for the host
    * @see #getInstallHosts getInstallHosts
    */
   public static String[] getInstallCodes()
   {
      return getInstallCodes( getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Retrieves a list of product versions in the host of a deployment registry.
    * <p>It will call the method {@link #enumKey enumKey}.
    *
    * @return an unordered list of versions for a particular product in a host of the deployment
    * registry
    * @see #enumKey enumKey
    */
   public static String[] getInstallVersions( final String product, final String host )
   {
      return enumKey( MACHINE, (INSTALL + "/" + host + "/" + product) );
   }

   public static String[] getInstallVersions( final String product )
   {
      return getInstallVersions( product, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Updates the maintenance level of an installation.
    * <p>To use this call, a maintenance section for the maintenance version must already exist, as
    * created by {@link #setMaintProperty(java.lang.String, java.lang.String, java.lang.String,
    * java.lang.String, java.lang.String, java.lang.String)}.
    * <p>It will call the method {@link #setValue setValue}.
    *
    * @return true if the upate is sucessful; false if it is not
    * @see #setValue setValue
    * @see #getMaintLevel getMaintLevel
    */
   public static boolean setMaintLevel( final String product, final String version,
                                        final String host, final String maintVer )
   {
      boolean retVal = false;

      // Unlike the other maintenance setters, an empty maintVer passes this check. getMaintIndex
      // then refuses it.
      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)) && (maintVer != null))
      {
         // Passing false means the version must already have a slot, created through
         // setMaintProperty. This method never adds one.
         String maintIndex = getMaintIndex(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, false );
         if (maintIndex != null)
         {
            // The slot number is stored, not the version. For example, if version "B" sits in slot
            // 2, maintlevel becomes "2".
            retVal = setValue( MACHINE,
                               (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                "maintenance"),
                               MAINT_LEVEL, maintIndex );
         }
      }

      return retVal;
   }

   public static boolean setMaintLevel( final String product, final String version,
                                        final String maintVer )
   {
      return setMaintLevel( product, version, getProperty( openRegistryRoot, "default.host", "default" ), maintVer );
   }

   /**
    * Retrieves the maintenance level of an installation.
    * <p>It will call the method {@link #getValue getValue}.
    *
    * @return the version of the maintenance level
    * @see #getValue getValue
    * @see #setMaintLevel setMaintLevel
    */
   public static String getMaintLevel( final String product, final String version,
                                       final String host )
   {
      String maintLevel = null;
      // maintlevel holds a slot number, which is turned back into the version stored in that slot.
      String maintIndex = getValue( MACHINE,
                                    (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                     "maintenance"), MAINT_LEVEL );

      if (maintIndex != null)
      {
         maintLevel = getValue( MACHINE,
                                (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                 "maintenance" + "/" + maintIndex), MAINT_ID );
      }

      return maintLevel;
   }

   public static String getMaintLevel( final String product, final String version )
   {
      return getMaintLevel( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the uninstall location of a maintenance install.
    * <p>It will call the method {@link #setMaintProperty setMaintProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setMaintProperty setMaintProperty
    * @see #getMaintUninstallLoc getMaintUninstallLoc
    */
   public static boolean setMaintUninstallLoc( final String product,
                                               final String version, final String host,
                                               final String maintVer, final String path )
   {
      return setMaintProperty( product, version, host, maintVer, UNINSTALL_LOC, path );
   }

   /**
    * Stores the uninstall location of a maintenance install in the default host.
    * <p>It will call the method {@link #setMaintProperty setMaintProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setMaintProperty setMaintProperty
    * @see #getMaintUninstallLoc getMaintUninstallLoc
    */
   public static boolean setMaintUninstallLoc( final String product,
                                               final String version,
                                               final String maintVer, final String path )
   {
      return setMaintUninstallLoc( product, version, getProperty( openRegistryRoot, "default.host", "default" ), maintVer, path );
   }

   /**
    * Stores the uninstall location for a maintenance install in a particular language.
    * <p>It will call the method {@link #setMaintProperty setMaintProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setMaintProperty setMaintProperty
    * @see #getMaintUninstallLoc getMaintUninstallLoc
    */
   public static boolean setMaintUninstallLoc( final String product,
                                               final String version, final String host,
                                               final String maintVer,
                                               final String language,
                                               final String path )
   {
      return setMaintProperty( product, version, host, maintVer, language, UNINSTALL_LOC, path );
   }

   /**
    * Retrieves the uninstall location of the maintenance install.
    * <p>It will call the method {@link #getMaintProperty getMaintProperty}.
    *
    * @return the uninstall location of the maintenance, otherwise null if one has not been set.
    * @see #getMaintProperty getMaintProperty
    * @see #setMaintUninstallLoc setMaintUninstallLoc
    */
   public static String getMaintUninstallLoc( final String product,
                                              final String version, final String host,
                                              final String maintVer )
   {
      return getMaintProperty( product, version, host, maintVer, UNINSTALL_LOC );
   }

   /**
    * Retrieves the uninstall location of the maintenance install for a language.
    * <p>It will call the method {@link #getMaintProperty getMaintProperty}.
    *
    * @return the uninstall location of the maintenance in a certain language, otherwise null if one
    * has not been set
    * @see #getMaintProperty getMaintProperty
    * @see #setMaintUninstallLoc setMaintUninstallLoc
    */
   public static String getMaintUninstallLoc( final String product,
                                              final String version, final String host,
                                              final String maintVer,
                                              final String language )
   {
      return getMaintProperty( product, version, host, maintVer, language, UNINSTALL_LOC );
   }

   public static String getMaintUninstallLoc( final String product,
                                              final String version,
                                              final String maintVer )
   {
      return getMaintUninstallLoc( product, version, getProperty( openRegistryRoot, "default.host", "default" ), maintVer );
   }

   /**
    * Stores a display name for the maintenance level in an install.
    * <p>It will call the method {@link #setMaintProperty setMaintProperty}.
    *
    * @return true if the set is sucessful; false if it is not
    * @see #setMaintProperty setMaintProperty
    * @see #getMaintDisplayName getMaintDisplayName
    */
   public static boolean setMaintDisplayName( final String product,
                                              final String version, final String host,
                                              final String maintVer, final String name )
   {
      return setMaintProperty( product, version, host, maintVer, DISPLAYNAME, name );
   }

   public static boolean setMaintDisplayName( final String product,
                                              final String version,
                                              final String maintVer, final String name )
   {
      return setMaintDisplayName( product, version, getProperty( openRegistryRoot, "default.host", "default" ), maintVer, name );
   }

   /**
    * Retrieves the display name of a maintenance level.
    * <p>It will call the method {@link #getMaintProperty getMaintProperty}.
    *
    * @return the display name of the specific maintenance level.
    * @see #getMaintProperty getMaintProperty
    * @see #setMaintDisplayName setMaintDisplayName
    */
   public static String getMaintDisplayName( final String product,
                                             final String version, final String host,
                                             final String maintVer )
   {
      return getMaintProperty( product, version, host, maintVer, DISPLAYNAME );
   }

   public static String getMaintDisplayName( final String product,
                                             final String version,
                                             final String maintVer )
   {
      return getMaintDisplayName( product, version, getProperty( openRegistryRoot, "default.host", "default" ), maintVer );
   }

   /**
    * Retrieves the last applied maintenance level of an install.
    * <p>This may differ from the maintenance level returned by {@link #getMaintLevel getMaintLevel}.
    * <p>It will call the method {@link #getValue getValue}.
    *
    * @return the version of the maintenance level
    * @see #getValue getValue
    * @see #getMaintLevel getMaintLevel
    */
   public static String getMaintLastApplied( final String product,
                                             final String version, final String host )
   {
      String lastMaint = null;
      // lastmaint holds the slot most recently claimed, which can differ from maintlevel.
      String maintIndex = getValue( MACHINE,
                                    (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                     "maintenance"), LAST_MAINT );

      if (maintIndex != null)
      {
         lastMaint = getValue( MACHINE,
                               (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                "maintenance" + "/" + maintIndex), MAINT_ID );
      }

      return lastMaint;
   }

   public static String getMaintLastApplied( final String product,
                                             final String version )
   {
      return getMaintLastApplied( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Removes a maintenance section. Only the last applied maintenance section can be removed;
    * otherwise nothing is changed and false is returned.
    * <p>Removal of the final maintenance section if it is the maintenance level will also remove
    * the maintenance level key.
    * <p>If the maintenance section is left empty of values and keys after the removal, it will
    * also be removed.
    * <p>It will call the method {@link #enumKey enumKey}, {@link #enumValue enumValue}, {@link
    * #deleteKey deleteKey}, {@link #getMaintIndex getMaintIndex}, {@link #getMaintSection
    * getMaintSection}, {@link #setValue setValue}, {@link #deleteValue deleteValue}, {@link
    * #getMaintLevel getMaintLevel}.
    *
    * @return true if the remove is sucessful; false if it is not
    * @see #enumKey enumKey
    * @see #enumValue enumValue
    * @see #deleteKey deleteKey
    * @see #getMaintIndex getMaintIndex
    * @see #getMaintSection getMaintSection
    * @see #setValue setValue
    * @see #deleteValue deleteValue
    * @see #getMaintLevel getMaintLevel
    */
   public static boolean removeMaint( final String product, final String version,
                                      final String host, final String maintVer )
   {
      boolean retVal = false;

      // Only the most recent entry can be removed, which keeps the slots numbered 1 to lastmaint
      // with no gaps.
      if ((maintVer != null) && maintVer.equals( getMaintLastApplied( product, version, host ) ))
      {
         String maintIndex = getMaintIndex(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, false );
         String maintSection = getMaintSection(
             (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance"),
             maintVer, false );
         // The level is read before the slot is deleted, because getMaintLevel reads the version
         // from the slot itself.
         String maintLevel = getMaintLevel( product, version, host );

         if ((maintIndex != null) && (maintSection != null) && deleteKey( MACHINE, maintSection ))
         {
            // lastmaint steps back one slot. For example, "3" becomes "2". Removing slot 1 gives
            // "0", which deletes lastmaint instead of storing zero.
            maintIndex = "" + (Integer.parseInt( maintIndex ) - 1);
            if (maintIndex.equals( "0" ))
            {
               retVal = deleteValue( MACHINE,
                                     (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                      "maintenance"),
                                     LAST_MAINT );
            }
            else
            {
               retVal = setValue( MACHINE,
                                  (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                   "maintenance"),
                                  LAST_MAINT, maintIndex );
            }

            // If the removed version was the current maintenance level, the level value is dropped
            // too, since its slot no longer exists.
            if (retVal && ((maintLevel != null) && maintLevel.equals( maintVer )))
            {
               retVal = deleteValue( MACHINE,
                                     (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                      "maintenance"),
                                     MAINT_LEVEL );
            }
         }

         // If removing the entry left the maintenance root with no keys and no values, the root is
         // deleted as well.
         if (retVal &&
             ((enumKey(
                 MACHINE, (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance") ).length
               == 0)) && ((enumValue( MACHINE,
                                      (INSTALL + "/" + host + "/" + product + "/" + version + "/" + "maintenance") ).length
                           == 0)))
         {
            retVal = deleteKey( MACHINE,
                                (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                 "maintenance") );
         }
      }

      return retVal;
   }

   public static boolean removeMaint( final String product, final String version,
                                      final String maintVer )
   {
      return removeMaint( product, version, getProperty( openRegistryRoot, "default.host", "default" ), maintVer );
   }

   /**
    * Retrieves all of the maintenance version labels of an install.
    * <p>It will call the method {@link #getValue getValue}.
    *
    * @return an ordered list of version strings for the maintenance section in order of
    * application
    * @see #setMaintUninstallLoc setMaintUninstallLoc
    * @see #getMaintUninstallLoc getMaintUninstallLoc
    * @see #getValue getValue
    */
   public static String[] getMaintVersions( final String product,
                                            final String version, final String host )
   {
      String[] retVal = new String[0];

      if (((product != null) && (product.length() > 0)) &&
          ((version != null) && (version.length() > 0)) &&
          ((host != null) && (host.length() > 0)))
      {
         String lastMaint = getValue( MACHINE,
                                      (INSTALL + "/" + host + "/" + product + "/" + version +
                                       "/" + "maintenance"), LAST_MAINT );

         if (lastMaint != null)
         {
            // This relies on slots 1 through lastmaint all being present. For example, lastmaint
            // "3" gives a three-element array read from slots 1, 2 and 3. A slot without an id
            // leaves a null element.
            int count = Integer.parseInt( lastMaint );
            retVal = new String[count];

            for (int i = 1; i <= count; i++)
            {
               retVal[i - 1] = getValue( MACHINE,
                                         (INSTALL + "/" + host + "/" + product + "/" + version + "/" +
                                          "maintenance" + "/" + i), MAINT_ID );
            }
         }
      }

      return retVal;
   }

   public static String[] getMaintVersions( final String product, final String version )
   {
      return getMaintVersions( product, version, getProperty( openRegistryRoot, "default.host", "default" ) );
   }

   /**
    * Stores the confignum folder location for a given configuration. The Configuration folder must
    * already exist for this method to succeed, unless the location equals the configuration
    * directory. If the location already exists under another configuration the method will fail
    * and the registry will not change.
    *
    * @return true if the set is successful; false if it is not.
    * @see #getConfigLoc getConfigLoc
    */
   public static boolean setConfigLoc( final String configDir, final String path )
   {
      boolean retVal = false;

      if ((configDir != null) && (path != null))
      {
         // An existing section is required, except for a first registration where path equals
         // configDir. That case creates the section with its location already set to configDir.
         if ((getConfigLoc( configDir ) != null) || (new File( configDir )).equals( new File( path ) ))
         {
            // The call is refused if some section is already matched by path, so two sections
            // never share one location.
            if (getConfigLoc( path ) == null)
            {
               // Sections are matched by their location, so after this write the section is found
               // through path and no longer through configDir when the two differ.
               retVal = setConfigProperty( configDir, LOCATION, path );
            }
         }
      }

      return retVal;
   }

   /**
    * Retrieves the confignum folder location from a given configuration, otherwise null if one has
    * not been set.
    *
    * @see #setConfigLoc setConfigLoc
    */
   public static String getConfigLoc( final String configDir )
   {
      // The lookup matches on location itself, so this returns the stored location of the section
      // found for configDir, or null if there is none.
      return getConfigProperty( configDir, LOCATION );
   }

   public static boolean setConfigOrderNum( final String configDir, final String order )
   {
      return setConfigProperty( configDir, ORDER, order );
   }

   public static String getConfigOrderNum( final String configDir )
   {
      return getConfigProperty( configDir, ORDER );
   }

   public static boolean setConfigPlanFile( final String configDir,
                                            final String planFile )
   {
      return setConfigProperty( configDir, PLAN, planFile );
   }

   public static String getConfigPlanFile( final String configDir )
   {
      return getConfigProperty( configDir, PLAN );
   }

   public static boolean setConfigPropFile( final String configDir,
                                            final String propFile )
   {
      return setConfigProperty( configDir, PROPERTIES, propFile );
   }

   public static String getConfigPropFile( final String configDir )
   {
      return getConfigProperty( configDir, PROPERTIES );
   }

   /**
    * Removes a configuration section. This will only remove the entire section related to a
    * configuration.
    *
    * @return true if the remove is sucessful; false if it is not
    */
   public static boolean removeConfig( final String configDir )
   {
      boolean removed = false;

      if ((configDir != null) && (configDir.length() > 0))
      {
         // Passing false means a missing section is never created just to be deleted.
         String configSection = getConfigSection( CONFIG, configDir, false );

         if (configSection != null)
         {
            // This removes the whole section, including its order, plan and properties values.
            removed = deleteKey( MACHINE, configSection );
         }
      }

      return removed;
   }

   /**
    * Retrieves an unsorted list of the registered confignum locations.
    *
    * @return an unordered list of the registered confignum locations
    */
   public static String[] getConfigLocs()
   {
      Vector directories = new Vector();
      String[] keys = enumKey( MACHINE, CONFIG );

      if (keys != null)
      {
         // This uses the same Configuration-plus-three-digits rule as getConfigSection, so other
         // keys under CONFIG are not listed.
         Pattern pattern = Pattern.compile( "^" + CONFIG_SECTION + "(\\d{3})$" );

         for (int i = 0; i < keys.length; i++)
         {
            if (pattern.matcher( keys[i] ).matches())
            {
               // A matching section with no location value adds a null entry to the result.
               directories.add( getValue( MACHINE, (CONFIG + "/" + keys[i]), LOCATION ) );
            }
         }
      }

      return (String[]) directories.toArray( new String[0] );
   }
}
