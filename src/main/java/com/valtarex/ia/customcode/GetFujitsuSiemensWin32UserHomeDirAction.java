package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.InstallerProxy;

import java.io.File;

public class GetFujitsuSiemensWin32UserHomeDirAction extends com.zerog.ia.api.pub.CustomCodeAction
{
   public void install(InstallerProxy ip) throws com.zerog.ia.api.pub.InstallException
   {
      String userHomeDir = System.getProperty("user.home");
      Object previousValue = ip.setVariable("$USER_HOME$", userHomeDir);
      StringBuffer path = new StringBuffer();
      path = path.append(userHomeDir);
      String brandedFileLoc = "\\Fujitsu Siemens KVM s2-Client\\vpdbase.script";
      path = path.append(brandedFileLoc);
      String fullPath = path.toString();
      File f = new File(fullPath);

      if (f.exists())
      {
         previousValue = ip.setVariable("$DB_EXIST$", "TRUE");
      }
      else
      {
         previousValue = ip.setVariable("$DB_EXIST$", "FALSE");
      }
   }

   public void uninstall(com.zerog.ia.api.pub.UninstallerProxy up)
      throws com.zerog.ia.api.pub.InstallException
   {}

   public String getInstallStatusMessage()
   {
      return "";
   }

   public String getUninstallStatusMessage()
   {
      return "";
   }

   public static void main(String args[])
   {
      String userHomeDir = System.getProperty("user.home");
      System.out.println(userHomeDir);
      StringBuffer path = new StringBuffer();
      path = path.append(userHomeDir);
      String brandedDir = "\\Fujitsu Siemens KVM s2-Client\\vpdbase.script";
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
