/*
 * Looks up a folder path through the native getPath call and publishes it to the installer as
 * $WIN32_ALL_USERS_DOCS_PATH$ during install, while uninstall does nothing and main only prints
 * the path.
 */
package com.valtarex.ia.customcode.jni;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

public class FindWin32AllUsersDocumentsPathAction extends CustomCodeAction {
    private static final String DOCSPATH_VAR_NAME = "$WIN32_ALL_USERS_DOCS_PATH$";

    public void install(InstallerProxy ip) throws InstallException {
        String szPath;

        // The first call initializes SHGetFolderPath, which loads its native library.
        szPath = SHGetFolderPath.getPath();
        ip.setVariable( DOCSPATH_VAR_NAME, szPath );
    }

    public void uninstall(UninstallerProxy up) throws InstallException {
    }

    public String getInstallStatusMessage() {
        return("");
    }

    public String getUninstallStatusMessage() {
        return("");
    }

    public static void main( String[] args ) {
        String szPath;

        szPath = SHGetFolderPath.getPath();
        System.out.println( szPath );
    }
}
