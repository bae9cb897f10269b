/*
 * Runs as an installer custom code action that compares the installed version with the version
 * published in a text file on an FTP server, and records the outcome in installer variables.
 * install reads the local version from $FULL_VERSION$ and opens the remote file. It then compares
 * two four-field Version objects in a cascade: major, then minor, then release, then build,
 * stopping at the first field that does not compare EQUAL. The result lands in $UPDATE_AVAIL$ as
 * NEWER, OLDER, SAME or WebVersionCompareFailed, and I/O failures are also described in
 * $CHECK_WEB_ERROR$. error prints a console line for each numeric code, and main repeats the
 * cascade with a fixed local version, printing instead of setting variables.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Only install and main do work; uninstall and both status message methods are empty.
 */
public class DSView3xCheckWebVersion extends CustomCodeAction
{
   private static final String THIS_VERSION_VAR = "$FULL_VERSION$";
   /**
    * Receives the raw line read from the remote file.
    */
   private static final String WEBUPDATE_VERSION_VAR = "$WEBUPDATE_VERSION$";
   /**
    * Receives NEWER when the published version is ahead of the installed one, OLDER when it is
    * behind, SAME when all four fields match, or WebVersionCompareFailed on any error.
    */
   private static final String UPDATE_AVAIL_VAR = "$UPDATE_AVAIL$";
   /**
    * Set only when the download throws an IOException; holds that exception's text prefixed with
    * Error:.
    */
   private static final String CHECK_WEB_ERROR_VAR = "$CHECK_WEB_ERROR$";

   /**
    * Compare results: install reads LESS as the local field being below the remote one, so an
    * update is offered, and GREATER as the local field being ahead.
    */
   private static final int GREATER = 1;
   private static final int LESS = -1;
   private static final int EQUAL = 0;
   /**
    * Any compare result above 99 is taken as one of the codes below and handed to error. A result
    * that is neither -1, 0, 1 nor above 99 matches no branch, leaves $UPDATE_AVAIL$ unset and lets
    * the loop read the next line.
    */
   private static final int ERROR_CODES_BEGIN = 99;
   /**
    * Codes alternate by side: even values blame the local ('this') version and odd values the
    * remote WebUpdate version, as the texts in error show.
    */
   private static final int ERROR_THIS_MAJOR = 100;
   private static final int ERROR_THAT_MAJOR = 101;
   private static final int ERROR_THIS_MINOR = 102;
   private static final int ERROR_THAT_MINOR = 103;
   private static final int ERROR_THIS_RELEASE_SYMBOL = 104;
   private static final int ERROR_THAT_RELEASE_SYMBOL = 105;
   private static final int ERROR_THIS_RELEASE_FORMAT = 112;
   private static final int ERROR_THAT_RELEASE_FORMAT = 113;
   private static final int ERROR_THIS_BUILD = 114;
   private static final int ERROR_THAT_BUILD = 115;
   /**
    * These four codes are raised by install and main themselves rather than returned by a
    * comparison: 116 and 117 for a null string, 118 and 119 for a field count other than four.
    */
   private static final int ERROR_NULL_THIS_VERSION_STRING = 116;
   private static final int ERROR_NULL_THAT_VERSION_STRING = 117;
   private static final int ERROR_THIS_VERSION_FORMAT = 118;
   private static final int ERROR_THAT_VERSION_FORMAT = 119;



   /**
    * Needs $FULL_VERSION$ to be set and the FTP server to be reachable. URL and network failures
    * are caught here, so callers learn of them only through $UPDATE_AVAIL$. If the remote file has
    * no lines, the loop body never runs and neither $WEBUPDATE_VERSION$ nor $UPDATE_AVAIL$ is
    * touched.
    */
   public void install(InstallerProxy ip) throws InstallException
   {
      // Declared before try so finally can close it; it stays null when new URL or openStream
      // fails.
      InputStream uin = null;
      try
      {
         String webUpdateVersion;
         String fullVersion = ip.substitute(THIS_VERSION_VAR);
         String ftpURL = "ftp://ftp.vendor.example/public/product-upgrades/DSView/version.txt";

         // A MalformedURLException from the constructor and an IOException from openStream are
         // both handled by the IOException catch below.
         URL url = new URL(ftpURL);
         uin = url.openStream();
         // Decodes the file with the platform default charset.
         BufferedReader in = new BufferedReader(new InputStreamReader(uin));

         // Every outcome the cascade recognizes returns, so the first line normally decides the
         // result. Later lines are read only after a compare result that matches no branch.
         while ((webUpdateVersion = in.readLine()) != null)
         {
            // Set before parsing so later installer steps see the raw published text even when the
            // comparison fails.
            ip.setVariable(WEBUPDATE_VERSION_VAR, webUpdateVersion); //set the webupdateVersion

            // Inside the loop readLine has just returned a non-null line, so the branch taken here
            // depends on fullVersion.
            if ((fullVersion != null) && (webUpdateVersion != null))
            {
               Version thisVersion = new Version(fullVersion);
               Version thatVersion = new Version(webUpdateVersion);

               // Each side must report exactly four fields; otherwise the else branch reports
               // which side is malformed.
               if ((thisVersion.numOfFields() == 4) && (thatVersion.numOfFields() == 4))
               {
                  // Fields are compared from most to least significant. For example, if the majors
                  // compare EQUAL and the minors compare LESS, $UPDATE_AVAIL$ becomes NEWER and
                  // release and build are never examined.
                  int errorCode = thisVersion.compareMajorTo(thatVersion);

                  if (errorCode == LESS)
                  {
                     ip.setVariable(UPDATE_AVAIL_VAR, "NEWER");
                     return;
                  }
                  else if (errorCode == GREATER)
                  {
                     // OLDER describes the published version: the installed major is higher.
                     ip.setVariable(UPDATE_AVAIL_VAR, "OLDER");
                     return;
                  }
                  else if (errorCode == EQUAL)
                  {
                     // errorCode is reused, so the error branches below report the minor
                     // comparison's code, not the major one's.
                     errorCode = thisVersion.compareMinorTo(thatVersion);

                     if (errorCode == LESS)
                     {
                        ip.setVariable(UPDATE_AVAIL_VAR, "NEWER");
                        return;
                     }
                     else if (errorCode == GREATER)
                     {
                        ip.setVariable(UPDATE_AVAIL_VAR, "OLDER");
                        return;
                     }
                     else if (errorCode == EQUAL)
                     {
                        // Reached only when major and minor both compared EQUAL.
                        errorCode = thisVersion.compareReleaseTo(thatVersion);

                        if (errorCode == LESS)
                        {
                           ip.setVariable(UPDATE_AVAIL_VAR, "NEWER");
                           return;
                        }
                        else if (errorCode == GREATER)
                        {
                           ip.setVariable(UPDATE_AVAIL_VAR, "OLDER");
                           return;
                        }
                        else if (errorCode == EQUAL)
                        {
                           // Last field compared; only an EQUAL here yields SAME.
                           errorCode = thisVersion.compareBuildTo(thatVersion);

                           if (errorCode == LESS)
                           {
                              ip.setVariable(UPDATE_AVAIL_VAR, "NEWER");
                              return;
                           }
                           else if (errorCode == GREATER)
                           {
                              ip.setVariable(UPDATE_AVAIL_VAR, "OLDER");
                              return;
                           }
                           else if (errorCode == EQUAL)
                           {
                              ip.setVariable(UPDATE_AVAIL_VAR, "SAME");
                              return;
                           }
                           else if (errorCode > ERROR_CODES_BEGIN)
                           {
                              //errorCode >99 returned from Version comparison, web version check failed
                              error(errorCode);
                              // error only prints to standard output, so this variable is what
                              // tells the installer that the check failed.
                              ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
                              return;
                           }
                        }
                        else if (errorCode > ERROR_CODES_BEGIN)
                        {
                           //errorCode >99 returned from Version comparison, web version check failed
                           error(errorCode);
                           ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
                           return;
                        }
                     }
                     else if (errorCode > ERROR_CODES_BEGIN)
                     {
                        //errorCode >99 returned from Version comparison, web version check failed
                        error(errorCode);
                        ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
                        return;
                     }
                  }
                  else if (errorCode > ERROR_CODES_BEGIN)
                  {
                     //errorCode >99 returned from Version comparison, web version check failed
                     error(errorCode);
                     ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
                     return;
                  }
               }
               else
               {
                  //both versions have to have 4 parts, otherwise it is a format error
                  if (thisVersion.numOfFields() != 4)
                  {
                     // The two checks are independent: when both sides are malformed, both
                     // messages print and the variable is set twice to the same value.
                     error(ERROR_THIS_VERSION_FORMAT);
                     ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
                  }

                  if (thatVersion.numOfFields() != 4)
                  {
                     error(ERROR_THAT_VERSION_FORMAT);
                     ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
                  }

                  // Returns after a format error instead of trying later lines of the file.
                  return;
               }
            }
            else
            {
               if (fullVersion == null)
               {
                  // In this case the remote line is never parsed.
                  error(ERROR_NULL_THIS_VERSION_STRING);
                  ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
               }

               if (webUpdateVersion == null)
               {
                  error(ERROR_NULL_THAT_VERSION_STRING);
                  ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
               }

               return;
            }
         }
      }
      catch (IOException exception)
      {
         // toString puts the exception class name before its message, for example
         // java.net.UnknownHostException, so $CHECK_WEB_ERROR$ shows what kind of failure
         // occurred.
         String msg = exception.toString();
         ip.setVariable(UPDATE_AVAIL_VAR, "WebVersionCompareFailed");
         ip.setVariable(CHECK_WEB_ERROR_VAR, "Error: " + msg);
      }
      finally
      {
         try
         {
            // uin is null when the URL or the connection failed; the NullPointerException that
            // follows is swallowed by the empty catch, as is any failure while closing.
            uin.close();
         }
         catch (Exception exception)
         {
         }
      }
   }

   /**
    * Nothing to undo: install only sets variables.
    */
   public void uninstall(UninstallerProxy up) throws InstallException
   {}

   /**
    * Both status messages are empty strings.
    */
   public String getInstallStatusMessage()
   {
      return "";
   }

   public String getUninstallStatusMessage()
   {
      return "";
   }

   /**
    * Maps a code to a fixed console line. A value with no case, such as 106, prints nothing.
    */
   public static void error(int errorCode)
   {
      switch (errorCode)
      {
         case ERROR_THIS_MAJOR:
            System.out.println("ERROR: Invalid Major Symbol in 'this' Version");
            break;

         case ERROR_THAT_MAJOR:
            System.out.println("ERROR: Invalid Major symbol in WebUpdate Version");
            break;

         case ERROR_THIS_MINOR:
            System.out.println("ERROR: Invalid Minor Symbol in 'this' Version");
            break;

         case ERROR_THAT_MINOR:
            System.out.println("ERROR: Invalid Minor Symbol in WebUpdate Version");
            break;

         case ERROR_THIS_RELEASE_SYMBOL:
            System.out.println("ERROR: Invalid Internal Release Symbol in 'this' Version");
            break;

         case ERROR_THAT_RELEASE_SYMBOL:
            System.out.println("ERROR: Invalid Internal Release Symbol in WebUpdate Version");
            break;

         case ERROR_THIS_RELEASE_FORMAT:
            System.out.println("ERROR: Invalid Internal Release Format in 'this' Version");
            break;

         case ERROR_THAT_RELEASE_FORMAT:
            System.out.println("ERROR: Invalid Internal Release Format in WebUpdate Version");
            break;

         case ERROR_THIS_BUILD:
            System.out.println("ERROR: Invalid Build Symbol in 'this' Version");
            break;

         case ERROR_THAT_BUILD:
            System.out.println("ERROR: Invalid Build Symbol in WebUpdate Version");
            break;

         case ERROR_NULL_THIS_VERSION_STRING:
            System.out.println("ERROR: 'this' Version String = null");
            break;

         case ERROR_NULL_THAT_VERSION_STRING:
            System.out.println("ERROR: WebUpdate Version String = null");
            break;

         case ERROR_THIS_VERSION_FORMAT:
            System.out.println("ERROR: Invalid Format in 'this' Version String");
            break;

         case ERROR_THAT_VERSION_FORMAT:
            System.out.println("ERROR: Invalid Format in WebUpdate Version String");
            break;
      }
   }

/**
 *  The following error codes are reported
 *    100: ERROR_THIS_MAJOR
 *    101: ERROR_THAT_MAJOR
 *    102: ERROR_THIS_MINOR
 *    103: ERROR_THAT_MINOR
 *    104: ERROR_THIS_RELEASE_SYMBOL
 *    105: ERROR_THAT_RELEASE_SYMBOL
 *    112: ERROR_THIS_RELEASE_FORMAT
 *    113: ERROR_THAT_RELEASE_FORMAT
 *    114: ERROR_THIS_BUILD
 *    115: ERROR_THAT_BUILD
 *    116: ERROR_NULL_THIS_VERSION_STRING
 *    117: ERROR_NULL_THAT_VERSION_STRING
 *    118: ERROR_THIS_VERSION_FORMAT
 *    119: ERROR_THAT_VERSION_FORMAT
 */
   //SINGLE CASE VERIFICATION CODE
   public static void main(String[] args)
   {
      // Same cascade as install, but the local version is the fixed thisVersion literal, and each
      // outcome is printed instead of being stored in variables.
      InputStream uin = null;
      try
      {
         /**
          * These are the version to compare
          * change as necessary to verify different cases and errors
          * The "this" Version and "that" Version is printed in output
         */
         String thisVersion = new String("0.8.0.0");
         // Holds each line read from the remote file.
         String thatVersion;

         String ftpURL = "ftp://ftp.vendor.example/public/product-upgrades/DSView/version.txt";

         URL url = new URL(ftpURL);
         uin = url.openStream();
         BufferedReader in = new BufferedReader(new InputStreamReader(uin));

         // As in install, each recognized outcome returns, so normally only the first line is
         // compared.
         while ((thatVersion = in.readLine()) != null)
         {
            System.out.println("This Version = " + thisVersion);
            System.out.println("WebUpdate Version = " + thatVersion);

            if ((thisVersion != null) && (thatVersion != null))
            {
               Version thisVersionObj = new Version(thisVersion); //this Version
               Version thatVersionObj = new Version(thatVersion); //that Version online

               if ((thisVersionObj.numOfFields() == 4) && (thatVersionObj.numOfFields() == 4))
               {
                  int errorCode = thisVersionObj.compareMajorTo(thatVersionObj);

                  if (errorCode == LESS)
                  {
                     System.out.println("A Newer WebUpdate Version is Available");
                     return;
                  }
                  else if (errorCode == GREATER)
                  {
                     // Same case that install records as OLDER.
                     System.out.println("NO WebUpdates Available.");
                     return;
                  }
                  else if (errorCode == EQUAL)
                  {
                     errorCode = thisVersionObj.compareMinorTo(thatVersionObj);

                     if (errorCode == LESS)
                     {
                        System.out.println("A Newer WebUpdate Version is Available");
                        return;
                     }
                     else if (errorCode == GREATER)
                     {
                        System.out.println("No WebUpdates Available");
                        return;
                     }
                     else if (errorCode == EQUAL)
                     {
                        errorCode = thisVersionObj.compareReleaseTo(thatVersionObj);

                        if (errorCode == LESS)
                        {
                           System.out.println("A Newer WebUpdate Version is Available");
                           return;
                        }
                        else if (errorCode == GREATER)
                        {
                           System.out.println("No WebUpdates Available");
                           return;
                        }
                        else if (errorCode == EQUAL)
                        {
                           errorCode = thisVersionObj.compareBuildTo(thatVersionObj);

                           if (errorCode == LESS)
                           {
                              System.out.println("A Newer WebUpdate Version is Available");
                              return;
                           }
                           else if (errorCode == GREATER)
                           {
                              System.out.println("No WebUpdates Available");
                              return;
                           }
                           else if (errorCode == EQUAL)
                           {
                              System.out.println("This Version is Current.");
                              return;
                           }
                           else if (errorCode > ERROR_CODES_BEGIN)
                           {
                              //errorCode >99 returned from Version comparison, web version check failed
                              error(errorCode);
                              // Only prints; main runs outside the installer and sets no
                              // variables.
                              return;
                           }
                        }
                        else if (errorCode > ERROR_CODES_BEGIN)
                        {
                           //errorCode >99 returned from Version comparison, web version check failed
                           error(errorCode);
                           return;
                        }
                     }
                     else if (errorCode > ERROR_CODES_BEGIN)
                     {
                        //errorCode >99 returned from Version comparison, web version check failed
                        error(errorCode);
                        return;
                     }
                  }
                  else if (errorCode > ERROR_CODES_BEGIN)
                  {
                     //errorCode >99 returned from Version comparison, web version check failed
                     error(errorCode);
                     return;
                  }
               }
               else
               {
                  //both versions have to have 4 parts, otherwise it is a format error
                  if (thisVersionObj.numOfFields() != 4)
                  {
                     // Both sides are checked, so two messages can print for one comparison.
                     error(ERROR_THIS_VERSION_FORMAT);
                  }

                  if (thatVersionObj.numOfFields() != 4)
                  {
                     error(ERROR_THAT_VERSION_FORMAT);
                  }

                  return;
               }
            }
            else
            {
               if (thisVersion == null)
               {
                  error(ERROR_NULL_THIS_VERSION_STRING);
               }

               if (thatVersion == null)
               {
                  error(ERROR_NULL_THAT_VERSION_STRING);
               }

               return;
            }
         } //end while
      } //end try
      catch (IOException exception)
      //caught e.g. MalformedURLException or a failed download
      {
         String msg = exception.toString();
         System.out.println("Error: " + msg);
         // install reports the same failure through $UPDATE_AVAIL$ and $CHECK_WEB_ERROR$ instead.
         System.out.println("Return Error to InstallAnywhere");
      }
      finally
      {
         try
         {
            // Same null case as in install: a failed connection leaves uin null, and the resulting
            // exception is swallowed.
            uin.close();
         }
         catch (Exception exception)
         {
         }
      }
   }
}
