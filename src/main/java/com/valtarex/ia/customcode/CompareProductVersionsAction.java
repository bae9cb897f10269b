/*
 * Decides whether a product version already on the system is newer, older or the same as the
 * version being installed, and stores the answer in $VERSION_FOUND$. Both strings come from
 * installer variables, are wrapped in Version objects and compared field by field in the order
 * major, minor, release, build, with only an EQUAL result passing on to the next field. Any error
 * code from a compare, a null string or a version without exactly four fields yields
 * ProductVersionCompareFailed plus a console message from error(). main runs the same cascade on
 * two fixed strings and prints the result.
 */
package com.valtarex.ia.customcode;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 *  Compares this!!! version (i.e. the version of the user's installer that
 *  they are running) with the version found in the system and reports the
 *  results.
 *
 *  @TAG: InstallAnywhere
 */

public class CompareProductVersionsAction extends CustomCodeAction
{
	/**
	 * The first two names are only read; $VERSION_FOUND$ is the only variable this class writes.
	 */
	private static final String THIS_VERSION_VAR	= "$FULL_VERSION$";
	private static final String INSTALLED_VERSION_VAR = "$INSTALLED_VERSION$";
	private static final String VERSION_FOUND_VAR	= "$VERSION_FOUND$";

	/**
	 * Same three-way and error code scheme as in CheckWebVersion: values above ERROR_CODES_BEGIN
	 * are error codes, not comparison results.
	 */
	private static final int GREATER = 1;
	private static final int LESS = -1;
	private static final int EQUAL = 0;

	private static final int ERROR_CODES_BEGIN = 99;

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

	private static final int ERROR_NULL_THIS_VERSION_STRING = 116;
	private static final int ERROR_NULL_THAT_VERSION_STRING = 117;
	private static final int ERROR_THIS_VERSION_FORMAT = 118;
	private static final int ERROR_THAT_VERSION_FORMAT = 119;
	
	public CompareProductVersionsAction()
	{
		super();
	}

	public void install(InstallerProxy ip)
		throws InstallException
	{
		String	fullVersion = ip.substitute(THIS_VERSION_VAR);
		String	installedVersion = ip.substitute(INSTALLED_VERSION_VAR);
		
		// Each path that sets a verdict returns at once, so no later check can overwrite it.
		if( fullVersion != null && installedVersion != null ) {
			Version thisVersion = new Version(fullVersion);
			Version thatVersion = new Version(installedVersion);
			if( thisVersion.numOfFields() == 4 && thatVersion.numOfFields() == 4 )
			{
				int errorCode;
				// Here the installed version is the receiver, so GREATER means the installed copy
				// is ahead and is reported as NEWER; main calls the compares the other way round
				// and tests LESS for the same outcome.
				if( ( errorCode = thatVersion.compareMajorTo(thisVersion) ) == GREATER ) //Major.x.x-R-Build(A)
				{
					ip.setVariable( VERSION_FOUND_VAR, "NEWER" );
					return;
				}
				else if( errorCode == LESS )
				{
					ip.setVariable( VERSION_FOUND_VAR, "OLDER" );			
					return;
				}
				else if( errorCode == EQUAL )
				{
					// Majors are EQUAL, so the minor field decides.
					if( ( errorCode = thatVersion.compareMinorTo( thisVersion ) ) == GREATER ) //x.Minor.x-R-Build(A)
					{
						ip.setVariable( VERSION_FOUND_VAR, "NEWER" );
						return;
					}
					else if( errorCode == LESS )
					{
						ip.setVariable( VERSION_FOUND_VAR, "OLDER" );
						return;
					}
					else if( errorCode == EQUAL )
					{
						// Majors and minors are EQUAL, so the release field decides.
						if( ( errorCode = thatVersion.compareReleaseTo( thisVersion ) ) == GREATER ) //x.x.Release-Build(A) 
						{
							ip.setVariable( VERSION_FOUND_VAR, "NEWER" );
							return;
						}
						else if( errorCode == LESS )
						{
							ip.setVariable( VERSION_FOUND_VAR, "OLDER" );
							return;
						}
						else if( errorCode == EQUAL )
						{
							// Last level: EQUAL here means all four fields match and the result is
							// SAME.
							if( ( errorCode = thatVersion.compareBuildTo( thisVersion ) ) == GREATER ) //x.x.x-R-Build(A)
							{
								ip.setVariable( VERSION_FOUND_VAR, "NEWER" );
								return;
							}
							else if( errorCode == LESS )
							{
								ip.setVariable( VERSION_FOUND_VAR, "OLDER" );
								return;
							}
							else if( errorCode == EQUAL )
							{
								ip.setVariable( VERSION_FOUND_VAR, "SAME" );
								return;
							}
							else if( errorCode > ERROR_CODES_BEGIN )
							{
								// compareBuildTo returned an error code rather than a three-way
								// result.
								error( errorCode );
								ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
								return;
							}
						}
						
						// An error code from compareReleaseTo matches none of the branches above
						// and lands here.
						if( errorCode > ERROR_CODES_BEGIN  )
						{
							error( errorCode );
							ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
							return;
						}
					}

					// Same check for an error code from compareMinorTo.
					if( errorCode > ERROR_CODES_BEGIN  )
					{
						error( errorCode );
						ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
						return;
					}
				}
				
				// Same check for an error code from compareMajorTo, which the first chain of
				// branches does not test.
				if( errorCode > ERROR_CODES_BEGIN )
				{
					error( errorCode );
					ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
					return;
				}

			}
			else
			{
				// Both sides are checked so each malformed version gets its own message, and the
				// method then ends with ProductVersionCompareFailed as its only verdict.
				if( thisVersion.numOfFields() != 4 )
				{
					error( ERROR_THIS_VERSION_FORMAT );
					ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
				}
				
				if( thatVersion.numOfFields() != 4 )
				{
					error( ERROR_THAT_VERSION_FORMAT );
					ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
				}
			}
		}
		else
		{
			// When either variable resolves to null no Version is built, and each null side is
			// reported separately.
			if( fullVersion == null )
			{
				error( ERROR_NULL_THIS_VERSION_STRING );
				ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
			}
			
			if( installedVersion == null )
			{
				error( ERROR_NULL_THAT_VERSION_STRING );
				ip.setVariable( VERSION_FOUND_VAR, "ProductVersionCompareFailed" );
			}
		}
	}

	public void uninstall( UninstallerProxy up ) throws InstallException
	{}

	public String getInstallStatusMessage() {
		return "";
	}

	public String getUninstallStatusMessage() {
		return "";
	}
	
	/**
	 * Prints the message for a known code, naming the installed version where CheckWebVersion
	 * names the WebUpdate version; unknown codes print nothing.
	 */
	public static void error( int errorCode )
	{
		switch( errorCode )
		{
			case ERROR_THIS_MAJOR:
				System.out.println("ERROR: Invalid Major Symbol in 'this' Version");
				break;
			case ERROR_THAT_MAJOR:
				System.out.println("ERROR: Invalid Major symbol in installed Version");
				break;
			case ERROR_THIS_MINOR:
				System.out.println("ERROR: Invalid Minor Symbol in 'this' Version");
				break;
			case ERROR_THAT_MINOR:
				System.out.println("ERROR: Invalid Minor Symbol in installed Version");
				break;
			case ERROR_THIS_RELEASE_SYMBOL:
				System.out.println("ERROR: Invalid Internal Release Symbol in 'this' Version");

				break;
			case ERROR_THAT_RELEASE_SYMBOL:
				System.out.println("ERROR: Invalid Internal Release Symbol in installed Version");
				break;
			case ERROR_THIS_RELEASE_FORMAT:
				System.out.println("ERROR: Invalid Internal Release Format in 'this' Version");
				break;
			case ERROR_THAT_RELEASE_FORMAT:
				System.out.println("ERROR: Invalid Internal Release Format in installed Version");
				break;
			case ERROR_THIS_BUILD:
				System.out.println("ERROR: Invalid Build Symbol in 'this' Version");
				break;
			case ERROR_THAT_BUILD:
				System.out.println("ERROR: Invalid Build Symbol in installed Version");
				break;
			case ERROR_NULL_THIS_VERSION_STRING:
				System.out.println("ERROR: 'this' Version String = null");
				break;
			case ERROR_NULL_THAT_VERSION_STRING:
				System.out.println("ERROR: Installed Version String = null");
				break;
			case ERROR_THIS_VERSION_FORMAT:
				System.out.println("ERROR: Invalid Format in 'this' Version String");
				break;
			case ERROR_THAT_VERSION_FORMAT:
				System.out.println("ERROR: Invalid Format in installed Version String");
				break;
			default:
				break;
		}
	}
	
	/**
	 * Console test of the cascade with fixed strings, comparing this version to the installed one,
	 * the reverse of install.
	 */
	public static void main(String[] args)
	{
		// Sample pair: because this version is the receiver here, a LESS from any compare prints
		// that the installed version is NEWER.
		String	fullVersion = new String( "1.1.0.0" );
		String	installedVersion = new String( "1.1.1.1" );
		
		if( fullVersion != null && installedVersion != null ) {
			Version thisVersion = new Version(fullVersion);
			Version thatVersion = new Version(installedVersion);
			if( thisVersion.numOfFields() == 4 && thatVersion.numOfFields() == 4 )
			{
				int errorCode;
				if( ( errorCode = thisVersion.compareMajorTo(thatVersion) ) == LESS ) //Major.x.x-R-Build(A)
				{
					System.out.println("Installed Version is NEWER");
					return;
				}
				else if( errorCode == GREATER )
				{
					System.out.println("Installed Version is OLDER");
					return;
				}
				else if( errorCode == EQUAL )
				{
					if( ( errorCode = thisVersion.compareMinorTo( thatVersion ) ) == LESS ) //x.Minor.x-R-Build(A)
					{
						System.out.println("Installed Version is NEWER");
						return;
					}
					else if( errorCode == GREATER )
					{
						System.out.println("Installed Version is OLDER");
						return;
					}
					else if( errorCode == EQUAL )
					{
						if( ( errorCode = thisVersion.compareReleaseTo( thatVersion ) ) == LESS ) //x.x.Release-Build(A) 
						{
							System.out.println("Installed Version is NEWER");
							return;
						}
						else if( errorCode == GREATER )
						{
							System.out.println("Installed Version is OLDER");
							return;
						}
						else if( errorCode == EQUAL )
						{
							if( ( errorCode = thisVersion.compareBuildTo( thatVersion ) ) == LESS ) //x.x.x-R-Build(A)
							{
								System.out.println("Installed Version is NEWER");
								return;
							}
							else if( errorCode == GREATER )
							{
								System.out.println("Installed Version is OLDER");
								return;
							}
							else if( errorCode == EQUAL )
							{
								System.out.println("Installed Version is the SAME");
								return;
							}
							else if( errorCode > ERROR_CODES_BEGIN )
							{
								error( errorCode );
								return;
							}
						}
						
						if( errorCode > ERROR_CODES_BEGIN  )
						{
							error( errorCode );
							return;
						}
					}

					if( errorCode > ERROR_CODES_BEGIN  )
					{
						error( errorCode );
						return;
					}
				}
				
				if( errorCode > ERROR_CODES_BEGIN )
				{
					error( errorCode );
					return;
				}

			}
			else
			{
				// Only messages are printed here; main sets no installer variable.
				if( thisVersion.numOfFields() != 4 )	error( ERROR_THIS_VERSION_FORMAT );
				if( thatVersion.numOfFields() != 4 )	error( ERROR_THAT_VERSION_FORMAT );
			}
		}
		else
		{
			if( fullVersion == null )			error( ERROR_NULL_THIS_VERSION_STRING );
			if( installedVersion == null )		error( ERROR_NULL_THAT_VERSION_STRING );				
		}
	}
}
