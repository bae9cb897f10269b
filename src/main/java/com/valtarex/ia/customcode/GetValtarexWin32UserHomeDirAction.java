/*
 * Determines whether vpdbase.script is present in a fixed folder under the current user's home
 * directory, using Windows backslash separators. install saves the home directory in $USER_HOME$
 * and sets $DB_EXIST$ to TRUE or FALSE for later installer steps. main repeats the lookup outside
 * the installer, first printing os.arch and os.version, then the home directory, the full path and
 * the result.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

public class GetValtarexWin32UserHomeDirAction extends CustomCodeAction
{
   public void install(InstallerProxy ip) throws InstallException
   {
      String userHomeDir = System.getProperty("user.home");
      ip.setVariable("$USER_HOME$", userHomeDir);
      StringBuffer path = new StringBuffer();
      path = path.append(userHomeDir);
      String brandedFileLoc = "\\Valtarex AVWorks\\vpdbase.script";
      path = path.append(brandedFileLoc);
      String fullPath = path.toString();
      File f = new File(fullPath);

      if (f.exists())
      {
         ip.setVariable("$DB_EXIST$", "TRUE");
      }
      else
      {
         ip.setVariable("$DB_EXIST$", "FALSE");
      }
   }

   public void uninstall(UninstallerProxy up) throws InstallException
   {}

   public String getInstallStatusMessage()
   {
      return "";
   }

   public String getUninstallStatusMessage()
   {
      return "";
   }

   /**
    * Sets no installer variables; it only prints system properties and the outcome of the same
    * path check install makes.
    */
   public static void main(String args[])
   {
      String os = System.getProperty("os.arch");
      System.out.println("OS = " + os);
      String ver = System.getProperty("os.version");
      System.out.println("Version = " + ver);
      String userHomeDir = System.getProperty("user.home");
      System.out.println(userHomeDir);
      StringBuffer path = new StringBuffer();
      path = path.append(userHomeDir);
      String brandedDir = "\\Valtarex AVWorks\\vpdbase.script";
      path = path.append(brandedDir);
      String fullPath = path.toString();
      System.out.println(fullPath);
      File f = new File(fullPath);

      if (f.exists())
      {
         System.out.println("DB_EXIST = TRUE");
      }
      else
      {
         System.out.println("DB_EXIST = FALSE");
      }
   }
}
