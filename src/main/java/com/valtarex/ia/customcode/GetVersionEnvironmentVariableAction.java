/*
 * Reads an environment variable whose name is itself held in $ENV_VAR_NAME$. It asks the installer
 * to substitute a variable reference derived from that name and copies the result into
 * $ENV_VAR_VALUE$.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Looks up the environment variable named by $ENV_VAR_NAME$ and stores its
 * value in $ENV_VAR_VALUE$.
 */
public class GetVersionEnvironmentVariableAction extends CustomCodeAction 
{
	private static final String VERSION_ENV_VAR_NAME = "$ENV_VAR_NAME$";
	private static final String VERSION_ENV_VAR_VALUE = "$ENV_VAR_VALUE$";
	
	public void install(InstallerProxy ip) throws InstallException 
	{
		// Builds the reference from three parts. For example, a name of PATH gives
		// $lax.nl.env.exact_case.PATH$, and that reference is passed to substitute in the next
		// step.
		StringBuffer envString = new StringBuffer().append("$lax.nl.env.exact_case.");
		String envVarName = ip.substitute(VERSION_ENV_VAR_NAME);
		envString = envString.append(envVarName).append("$");
		String laxEnvVariable = envString.toString();
		String value = ip.substitute(laxEnvVariable);

		ip.setVariable(VERSION_ENV_VAR_VALUE, value);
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
		

	}
}
