package com.ralnoro.deploymntreg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/***
 * <p>Keeps the deployment registry: a tree of named keys, each holding named string values, in one
 * XML file. The file is named by the system property <tt>deploymntreg.file</tt> (default
 * <tt>registry.xml</tt> in the working directory). It is read once when this class loads, made on
 * the first write if it does not exist, and saved after every write.
 */
public abstract class Registry
{
   private static final String KEY = "key";
   private static final String VALUE = "value";
   private static final String NAME = "name";
   /**
    * Read once when this class loads; setting deploymntreg.file afterwards changes nothing for
    * this class in the same class loader.
    */
   private static final File REGISTRY_FILE = new File( System.getProperty( "deploymntreg.file",
                                                                           "registry.xml" ) );

   /**
    * The root of the open registry. Registry settings, such as <tt>default.host</tt>, are values
    * held on this root itself.
    */
   protected static final Element openRegistryRoot = openRegistry();

   /**
    * The machine key below the root. A section is a "/"-separated path of key names below it, for
    * example <tt>INSTALL/default/abc/1.0</tt>.
    */
   protected static final Element MACHINE = getChild( openRegistryRoot, KEY, "MACHINE", true );

   /**
    * Reads the registry file, or starts an empty registry when the file does not exist yet.
    */
   private static Element openRegistry()
   {
      Document document = null;

      try
      {
         DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

         if (REGISTRY_FILE.exists())
         {
            document = builder.parse( REGISTRY_FILE );
            // Keys hold no text of their own: the line breaks read between them are dropped, so
            // that saving with indentation does not add to them each time.
            NodeList breaks = (NodeList) XPathFactory.newInstance().newXPath().evaluate(
                "/registry/text() | //key/text()", document, XPathConstants.NODESET );

            for (int i = 0; i < breaks.getLength(); i++)
            {
               breaks.item( i ).getParentNode().removeChild( breaks.item( i ) );
            }
         }
         else
         {
            // A new registry has only its root element; nothing is written until the first save.
            document = builder.newDocument();
            document.appendChild( document.createElement( "registry" ) );
         }
         // XML 1.1 can hold control characters, such as the escape in a copied log line, as
         // character references; XML 1.0 cannot read them back.
         document.setXmlVersion( "1.1" );
      }
      catch (Exception e)
      {
         // Thrown while the class loads, so the class fails to initialise and every later use of
         // it in this class loader fails too.
         throw new IllegalStateException( "Cannot open the registry file " + REGISTRY_FILE, e );
      }

      return document.getDocumentElement();
   }

   /**
    * Writes the whole registry to its file.
    */
   private static boolean save()
   {
      boolean retVal = false;

      // A path whose directory does not exist fails here and yields false, not an exception.
      try (FileOutputStream out = new FileOutputStream( REGISTRY_FILE ))
      {
         Transformer transformer = TransformerFactory.newInstance().newTransformer();

         transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
         transformer.transform( new DOMSource( openRegistryRoot.getOwnerDocument() ),
                                new StreamResult( out ) );
         retVal = true;
      }
      catch (IOException | TransformerException e)
      {
         retVal = false;
      }

      return retVal;
   }

   /**
    * Lists the child elements of parent with the given tag, in document order. A null parent has
    * none.
    */
   private static Vector<Element> getChildren( final Element parent, final String tag )
   {
      Vector<Element> retVal = new Vector<Element>();

      // A null parent yields an empty list, so a missing section gives no names and no values
      // instead of an exception.
      for (Node node = (parent == null) ? null : parent.getFirstChild(); node != null;
           node = node.getNextSibling())
      {
         // Keys and values are told apart by tag, so a key and a value on the same parent may
         // share a name.
         if ((node instanceof Element) && tag.equals( node.getNodeName() ))
         {
            retVal.add( (Element) node );
         }
      }

      return retVal;
   }

   /**
    * Finds the child of parent with the given tag and name. In create mode a missing child is
    * appended; otherwise it yields null.
    */
   private static Element getChild( final Element parent, final String tag, final String name,
                                    final boolean create )
   {
      Element retVal = null;

      for (Element child : getChildren( parent, tag ))
      {
         // Names match exactly and case matters; if two children share a name, only the first is
         // ever found.
         if ((retVal == null) && child.getAttribute( NAME ).equals( name ))
         {
            retVal = child;
         }
      }

      if ((retVal == null) && create)
      {
         // Create mode needs a parent; a null one throws NullPointerException here.
         retVal = parent.getOwnerDocument().createElement( tag );
         retVal.setAttribute( NAME, name );
         parent.appendChild( retVal );
      }

      return retVal;
   }

   /**
    * Follows the "/"-separated key names of section below root. In create mode missing keys are
    * made on the way; otherwise a missing key yields null.
    */
   private static Element getKey( final Element root, final String section, final boolean create )
   {
      Element retVal = root;
      // The limit -1 keeps empty names, so every "/" adds one level: "INSTALL//kept" is three
      // keys, INSTALL, "" and kept, and never reaches INSTALL/kept. An empty section is one key
      // named "".
      String[] names = section.split( "/", -1 );

      for (int i = 0; (retVal != null) && (i < names.length); i++)
      {
         retVal = getChild( retVal, KEY, names[i], create );
      }

      return retVal;
   }

   /**
    * Reads the value named property held on key, or null when there is none.
    */
   private static String readValue( final Element key, final String property )
   {
      String retVal = null;
      Element value = getChild( key, VALUE, property, false );

      if (value != null)
      {
         // A value stored as the empty string reads back as "", not null.
         retVal = value.getTextContent();
      }

      return retVal;
   }

   /**
    * Lists the names of the children of section with the given tag, in the order they were made.
    */
   private static String[] getNames( final Element root, final String section, final String tag )
   {
      Vector<String> names = new Vector<String>();

      for (Element child : getChildren( getKey( root, section, false ), tag ))
      {
         names.add( child.getAttribute( NAME ) );
      }

      return names.toArray( new String[0] );
   }

   /**
    * Takes node out of the registry and saves it. A null node, or one whose removal cannot be
    * saved, is refused and stays.
    */
   private static boolean remove( final Node node )
   {
      boolean retVal = false;

      if (node != null)
      {
         Node parent = node.getParentNode();
         // Taken before the removal so that a failed save puts the node back in its old place; a
         // null next puts it back at the end, where it was.
         Node next = node.getNextSibling();

         // The node always comes from below root, so it has a parent.
         parent.removeChild( node );
         retVal = save();
         // A removal that cannot be saved is taken back, so that this run reads what the file
         // holds.
         if (!retVal)
         {
            parent.insertBefore( node, next );
         }
      }

      return retVal;
   }

   /**
    * Stores a value in a section, making the keys of the section that are missing, and saves the
    * registry. A write that cannot be saved is taken back.
    *
    * @param root the key the section is below, such as {@link #MACHINE MACHINE}
    * @param section the "/"-separated path of key names below root
    * @param property the name of the value
    * @param value the value to store
    * @return true if the value is stored and saved; false if it is not
    */
   protected static boolean setValue( final Element root, final String section,
                                      final String property, final String value )
   {
      boolean retVal = false;
      // The write is saved from a copy of root, and made on root itself only once it is saved, so
      // that this run reads what the file holds.
      Element copy = (Element) root.cloneNode( true );

      // Missing keys are made on the copy only, so root gains none of them if the save fails.
      getChild( getKey( copy, section, true ), VALUE, property, true ).setTextContent( value );
      // root must be in the tree; the copy takes its place only for the save.
      root.getParentNode().replaceChild( copy, root );
      retVal = save();
      // root goes back in whether or not the save worked, so that elements such as MACHINE keep
      // pointing at the element in the tree.
      copy.getParentNode().replaceChild( root, copy );
      if (retVal)
      {
         // The write is made again on root, making its own missing keys; the copy is dropped. Each
         // write copies all of root's subtree.
         getChild( getKey( root, section, true ), VALUE, property, true ).setTextContent( value );
      }

      return retVal;
   }

   /**
    * Retrieves a value from a section.
    *
    * @param root the key the section is below, such as {@link #MACHINE MACHINE}
    * @param section the "/"-separated path of key names below root
    * @param property the name of the value
    * @return the value, otherwise null if the section or the value does not exist
    */
   protected static String getValue( final Element root, final String section,
                                     final String property )
   {
      // A missing section gives a null key, which readValue reads as null.
      return readValue( getKey( root, section, false ), property );
   }

   /**
    * Retrieves a registry setting held on a key itself, such as <tt>default.host</tt> on
    * {@link #openRegistryRoot openRegistryRoot}.
    *
    * @param key the key that holds the setting
    * @param name the name of the setting
    * @param defaultValue what to return when the setting is not present
    * @return the setting, otherwise defaultValue
    */
   protected static String getProperty( final Element key, final String name,
                                        final String defaultValue )
   {
      String retVal = readValue( key, name );

      if (retVal == null)
      {
         retVal = defaultValue;
      }

      return retVal;
   }

   /**
    * Lists the names of the keys directly below a section.
    *
    * @return the key names in the order they were made; empty if the section does not exist
    */
   protected static String[] enumKey( final Element root, final String section )
   {
      return getNames( root, section, KEY );
   }

   /**
    * Lists the names of the values held in a section.
    *
    * @return the value names in the order they were made; empty if the section does not exist
    */
   protected static String[] enumValue( final Element root, final String section )
   {
      return getNames( root, section, VALUE );
   }

   /**
    * Deletes a section with all the keys and values below it, and saves the registry.
    *
    * @return true if the section existed and the registry is saved; false if it is not
    */
   protected static boolean deleteKey( final Element root, final String section )
   {
      // A missing section gives null, which remove refuses with false and no save.
      return remove( getKey( root, section, false ) );
   }

   /**
    * Deletes one value from a section, and saves the registry.
    *
    * @return true if the value existed and the registry is saved; false if it is not
    */
   protected static boolean deleteValue( final Element root, final String section,
                                         final String property )
   {
      return remove( getChild( getKey( root, section, false ), VALUE, property, false ) );
   }
}
