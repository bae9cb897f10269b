/*
 * Supplies a GUID to the installer: install builds a random 8-4-4-4-12 hex GUID, prints it and
 * stores it in the installer variable $MACHINE_GUID$, while uninstall does nothing.
 */
package com.valtarex.ia.customcode.jni;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class CallCreateGUID extends CustomCodeAction {

    public void install(InstallerProxy ip) throws InstallException {
        String machineGUID = RandomGUID.genGuid();
        System.out.println( machineGUID );
        ip.setVariable("$MACHINE_GUID$", machineGUID );
    }//end install

    public void uninstall(UninstallerProxy up) throws InstallException {
    }// end uninstall

    public String getInstallStatusMessage() {
        return("");
    }

    public String getUninstallStatusMessage() {
        return("");
    }

     /**
      * Runs both generators from the command line, the native one first, so the CreateGUID library
      * must be loadable for this to reach the random one.
      */
     public static void main( String[] args ) {
        String szGUID;

        szGUID = CreateGUID.getGUID();
        System.out.println( szGUID );

        String machineGUID = RandomGUID.genGuid();
        System.out.println( machineGUID );

    }// end main
}
