/*
 * Checks whether a server is listening on the local port named by $HTTPPORT$ by opening TCP
 * connections, retrying for about ten seconds, and records TRUE or FALSE in $SERVICE_RUNNING$.
 * Each successful connection is closed at once, because only its success matters. main runs the
 * same loop against port 443 and prints how long discovery took.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.net.Socket;

/**
 * Tries for up to ten seconds to connect to the local webapp server port and
 * stores whether it succeeded in $SERVICE_RUNNING$.
 */
public class VerifyServiceRunning extends CustomCodeAction 
{
	private static final String WEBAPPSERVER_PORT = "$HTTPPORT$";

	private static final String SERVICE_RUNNING = "$SERVICE_RUNNING$";
	
	public void install(InstallerProxy ip) throws InstallException 
	{
		// get the current webapp server port
		String webPort = ip.substitute(WEBAPPSERVER_PORT);
		// Integer.parseInt throws NumberFormatException when the substituted text is not a number,
		// and install then exits without setting $SERVICE_RUNNING$.
		int nInstallPort = Integer.parseInt(webPort);
		boolean bConnected = false;
		
		long lStart = System.currentTimeMillis();
		do
		{
			try
			{
				Socket clientSocket = new Socket("localhost", nInstallPort);
				// The flag is set before close, so an IOException from close still counts as
				// connected and ends the loop.
				bConnected = true;
				clientSocket.close();
			} 
			catch (IOException e)
			{
				// retry until the timeout expires
				long lNow = System.currentTimeMillis();
				// A retry follows at once with no pause, and the limit is checked only after a
				// failed attempt, so one slow attempt can run past ten seconds.
				if (lNow - lStart > 10000)
				{
					break;
				}
			}			
		} while(!bConnected);
		
		if (bConnected)
		{
			ip.setVariable(SERVICE_RUNNING, "TRUE");
		}
		else
		{
			ip.setVariable(SERVICE_RUNNING, "FALSE");
		}				
	}

	public void uninstall(UninstallerProxy up) throws InstallException 
	{
		
	}

	public String getInstallStatusMessage() 
	{
		return "";
	}

	public String getUninstallStatusMessage() 
	{
		return "";
	}

	public static void main(String[] args) 
	{
		int nInstallPort = 443;
		boolean bConnected = false;
		
		long lStart = System.currentTimeMillis();
		do
		{
			try
			{
				Socket clientSocket = new Socket("localhost", nInstallPort);
				bConnected = true;
				clientSocket.close();
			} 
			catch (IOException e)
			{
				// retry until the timeout expires
				long lNow = System.currentTimeMillis();
				if (lNow - lStart > 10000)
				{
					break;
				}
			}			
		} while(!bConnected);
		
		if (bConnected)
		{
		
			long lNow;
			lNow = System.currentTimeMillis();
			System.out.println("Discovered Service Running in " + (lNow - lStart) + " milliseconds");
		}
		else
		{
			System.out.println("Service is not running");
		}
	}
}
