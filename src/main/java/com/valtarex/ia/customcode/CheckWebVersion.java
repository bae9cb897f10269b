/*
 * Reads a version list over FTP during install and compares the running installer's version, taken
 * from $FULL_VERSION$, against each line read until one yields a verdict. Both strings are wrapped
 * in Version objects and compared field by field in the order major, minor, release, build. The
 * first field that differs decides, and only an EQUAL result moves on to the next field. The
 * verdict goes into $UPDATE_AVAIL$ as NEWER, OLDER, SAME or WebVersionCompareFailed, the line read
 * into $WEBUPDATE_VERSION$, and I/O failures into $CHECK_WEB_ERROR$. main repeats the same logic
 * with a fixed local version and console output.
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
 *  Compares this!!! version (i.e. the version of the user's installer that
 *  they are running) with WEB UPDATE version( i.e. the most recent version of 
 *  the certain installer specified by the URL ) and reports the results
 *
 *  @TAG: InstallAnywhere
 */

public class CheckWebVersion extends CustomCodeAction
{
	/**
	 * Installer variable names read through substitute or written through setVariable;
	 * $FULL_VERSION$ is the only one read.
	 */
	private static final String THIS_VERSION_VAR = "$FULL_VERSION$";
	private static final String WEBUPDATE_VERSION_VAR = "$WEBUPDATE_VERSION$";
	private static final String UPDATE_AVAIL_VAR = "$UPDATE_AVAIL$";
	private static final String CHECK_WEB_ERROR_VAR = "$CHECK_WEB_ERROR$";

	/**
	 * Three-way results expected from the Version compare methods; any result above
	 * ERROR_CODES_BEGIN is treated as one of the error codes below instead.
	 */
	private static final int GREATER = 1;
	private static final int LESS = -1;
	private static final int EQUAL = 0;

	/**
	 * Threshold for error codes: each compare result greater than 99 is handled as an error, so
	 * every code below must stay above it and apart from GREATER, LESS and EQUAL.
	 */
	private static final int ERROR_CODES_BEGIN = 99;

	private static final int ERROR_THIS_MAJOR = 100;
	private static final int ERROR_THAT_MAJOR = 101;
	private static final int ERROR_THIS_MINOR = 102;
	private static final int ERROR_THAT_MINOR = 103;
	private static final int ERROR_THIS_RELEASE_SYMBOL = 104;
	private static final int ERROR_THAT_RELEASE_SYMBOL = 105;
	
	/**
	 * error() falls to its default and prints nothing for a code without a case, such as 106.
	 */
	private static final int ERROR_THIS_RELEASE_FORMAT = 112;
	private static final int ERROR_THAT_RELEASE_FORMAT = 113;
	private static final int ERROR_THIS_BUILD = 114;
	private static final int ERROR_THAT_BUILD = 115;

	/**
	 * install and main pass these four to error() directly when a string is null or does not split
	 * into four fields.
	 */
	private static final int ERROR_NULL_THIS_VERSION_STRING = 116;
	private static final int ERROR_NULL_THAT_VERSION_STRING = 117;
	private static final int ERROR_THIS_VERSION_FORMAT = 118;
	private static final int ERROR_THAT_VERSION_FORMAT = 119;
	
	public CheckWebVersion()
	{
		super();
	}

	public void install(InstallerProxy ip)
		throws InstallException
	{
		// Declared outside the try so the finally block can reach it.
		InputStream uin = null;
		try{
			// Version of the running installer; it is resolved once and compared against every
			// line read.
			String fullVersion = ip.substitute(THIS_VERSION_VAR);
			String urlName = "ftp://ftp.vendor.example/public/product-upgrades/AutoView1000_2000R/AVWorks/version.txt";
			URL url = new URL(urlName);
			// openStream connects and can throw an IOException, which skips the loop and lands in
			// the catch below.
			uin = url.openStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(uin));
	
			String webUpdateVersion;			
			// Each line is a candidate web version, and each path that reaches a verdict or an
			// error breaks out, so normally only the first line is compared; an empty remote file
			// gives no line, and then no variable is set at all.
			while( ( webUpdateVersion = in.readLine() ) != null )
			{
				// Set before comparing, so after the loop this holds the line that produced the
				// verdict.
				ip.setVariable( WEBUPDATE_VERSION_VAR, webUpdateVersion);
				
				if( fullVersion != null && webUpdateVersion != null ) 
				{
					Version thisVersion = new Version(fullVersion);
					Version thatVersion = new Version(webUpdateVersion);
					// Both versions must parse into exactly four fields; otherwise the else branch
					// reports which side is malformed.
					if( thisVersion.numOfFields() == 4 && thatVersion.numOfFields() == 4 )
					{
						int errorCode;
						// This installer is the receiver and the web line the argument, so LESS
						// means the web version is ahead and is reported as NEWER, and GREATER as
						// OLDER; for example EQUAL majors, EQUAL minors and a LESS release end at
						// NEWER.
						if( ( errorCode = thisVersion.compareMajorTo( thatVersion ) ) == LESS ) //Major.x.x-R-Build(A)
						{
							ip.setVariable( UPDATE_AVAIL_VAR, "NEWER" );
							break;
						}
						else if( errorCode == GREATER )
						{
							ip.setVariable( UPDATE_AVAIL_VAR, "OLDER" );
							break;
						}
						else if( errorCode == EQUAL )
						{
							// Reached only when the majors are EQUAL; the minor field now decides.
							if( ( errorCode = thisVersion.compareMinorTo( thatVersion ) ) == LESS ) //x.Minor.x-R-Build(A)
							{
								ip.setVariable( UPDATE_AVAIL_VAR, "NEWER" );
								break;
							}
							else if( errorCode == GREATER )
							{
								ip.setVariable( UPDATE_AVAIL_VAR, "OLDER" );
								break;
							}
							else if( errorCode == EQUAL )
							{
								// Majors and minors match; the release field decides.
								if( ( errorCode = thisVersion.compareReleaseTo( thatVersion ) ) == LESS ) //x.x.Release-Build(A) 
								{
									ip.setVariable( UPDATE_AVAIL_VAR, "NEWER" );
									break;
								}
								else if( errorCode == GREATER )
								{
									ip.setVariable( UPDATE_AVAIL_VAR, "OLDER" );
									break;
								}
								else if( errorCode == EQUAL )
								{
									// Last level: EQUAL here means all four fields match, giving
									// SAME.
									if( ( errorCode = thisVersion.compareBuildTo( thatVersion ) ) == LESS ) //x.x.x-R-Build(A)
									{
										ip.setVariable( UPDATE_AVAIL_VAR, "NEWER" );
										break;
									}
									else if( errorCode == GREATER )
									{
										ip.setVariable( UPDATE_AVAIL_VAR, "OLDER" );
										break;
									}
									else if( errorCode == EQUAL )
									{
										ip.setVariable( UPDATE_AVAIL_VAR, "SAME" );
										break;
									}
									else if( errorCode > ERROR_CODES_BEGIN )
									{
										// The build compare returned an error code rather than a
										// three-way result.
										error( errorCode );
										ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
										break;
									}
								}
								
								// An error code from compareReleaseTo matches none of the branches
								// above, so it is caught here after the nested block; a
								// build-level error has already left the loop before this point.
								if( errorCode > ERROR_CODES_BEGIN  )
								{
									error( errorCode );
									ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
									break;
								}
							}
		
							// Same check for an error code returned by compareMinorTo.
							if( errorCode > ERROR_CODES_BEGIN  )
							{
								error( errorCode );
								ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
								break;
							}
						}
						
						// Catches an error code from compareMajorTo, the first compare, which none
						// of the branches above test for.
						if( errorCode > ERROR_CODES_BEGIN )
						{
							error( errorCode );
							ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
							break;
						}
		
					}
					else
					{
						// Both checks run, so when both sides are malformed both messages are
						// printed; $UPDATE_AVAIL$ ends as WebVersionCompareFailed either way.
						if( thisVersion.numOfFields() != 4 )
						{
							error( ERROR_THIS_VERSION_FORMAT );
							ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
						}
						
						if( thatVersion.numOfFields() != 4 )
						{
							error( ERROR_THAT_VERSION_FORMAT );
							ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
						}
						break;
					}
				}
				else
				{
					// Reached when the installer's version resolves to null; each null side gets
					// its own message before the loop is left.
					if( fullVersion == null )
					{
						error( ERROR_NULL_THIS_VERSION_STRING );
						ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
					}
					
					if( webUpdateVersion == null )
					{
						error( ERROR_NULL_THAT_VERSION_STRING );
						ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
					}
					break;
				}
			}
		}
		catch( IOException exception )
		{
			// toString gives the exception class and its message, which is stored for the
			// installer to show.
			String msg = exception.toString();
			ip.setVariable( UPDATE_AVAIL_VAR, "WebVersionCompareFailed" );
			ip.setVariable( CHECK_WEB_ERROR_VAR, "Error: " + msg );
		}
		finally
		{
			try{
				// Any exception from close is swallowed, including when uin is still null because
				// openStream never returned.
				uin.close();
			}
			catch( Exception exception )
			{
			}
		}
	}

	public void uninstall( UninstallerProxy up ) throws InstallException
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
	
	/**
	 * Prints a fixed message to standard output for each known code; other values, including the
	 * three-way results, print nothing.
	 */
	public static void error( int errorCode )
	{
		switch( errorCode )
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
			default:
				break;
		}
	}

	/**
	 * Stand-alone run of the install logic against a hard-coded local version, printing each step
	 * instead of setting installer variables.
	 */
	public static void main(String[] args)
	{
		InputStream uin = null;
		try{
			// Sample local version; it must parse into four fields to reach the comparison.
			String fullVersion = new String( "1.2.A.0" );
			String urlName = "ftp://ftp.vendor.example/public/product-upgrades/AutoView1000_2000R/AVWorks/version.txt";
			URL url = new URL(urlName);
			uin = url.openStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(uin));
	
			String webUpdateVersion;			
			while( ( webUpdateVersion = in.readLine() ) != null )
			{
				// Both versions are printed for each line before comparing.
				System.out.println("This Version = " + fullVersion );
				System.out.println("WebUpdate Version = " + webUpdateVersion );
				if( fullVersion != null && webUpdateVersion != null ) 
				{
					Version thisVersion = new Version(fullVersion);
					Version thatVersion = new Version(webUpdateVersion);
					if( thisVersion.numOfFields() == 4 && thatVersion.numOfFields() == 4 )
					{				
						int errorCode;
						if( ( errorCode = thisVersion.compareMajorTo( thatVersion ) ) == LESS ) //Major.x.x-R-Build(A)
						{
							System.out.println("A Newer WebUpdate Version is Available");
							break;
						}
						else if( errorCode == GREATER )
						{
							System.out.println("NO WebUpdates Available.");
							break;
						}
						else if( errorCode == EQUAL )
						{
							if( ( errorCode = thisVersion.compareMinorTo( thatVersion ) ) == LESS ) //x.Minor.x-R-Build(A)
							{
								System.out.println("A Newer WebUpdate Version is Available");
								break;
							}
							else if( errorCode == GREATER )
							{
								System.out.println("No WebUpdates Available");
								break;
							}
							else if( errorCode == EQUAL )
							{
								if( ( errorCode = thisVersion.compareReleaseTo( thatVersion ) ) == LESS ) //x.x.Release-Build(A) 
								{
									System.out.println("A Newer WebUpdate Version is Available");
									break;
								}
								else if( errorCode == GREATER )
								{
									System.out.println("No WebUpdates Available");
									break;
								}
								else if( errorCode == EQUAL )
								{
									if( ( errorCode = thisVersion.compareBuildTo( thatVersion ) ) == LESS ) //x.x.x-R-Build(A)
									{
										System.out.println("A Newer WebUpdate Version is Available");
										break;
									}
									else if( errorCode == GREATER )
									{
										System.out.println("No WebUpdates Available");
										break;
									}
									else if( errorCode == EQUAL )
									{
										System.out.println("This Version is Current.");
										break;
									}
									else if( errorCode > ERROR_CODES_BEGIN )
									{
										error( errorCode );
										break;
									}
								}
								
								if( errorCode > ERROR_CODES_BEGIN  )
								{
									error( errorCode );
									break;
								}
							}
		
							if( errorCode > ERROR_CODES_BEGIN  )
							{
								error( errorCode );
								break;
							}
						}
						
						if( errorCode > ERROR_CODES_BEGIN )
						{
							error( errorCode );
							break;
						}
		
					}
					else
					{
						if( thisVersion.numOfFields() != 4 )	error( ERROR_THIS_VERSION_FORMAT );
						if( thatVersion.numOfFields() != 4 )	error( ERROR_THAT_VERSION_FORMAT );
						break;
					}
				}
				else
				{
					if( fullVersion == null )			error( ERROR_NULL_THIS_VERSION_STRING );
					if( webUpdateVersion == null )		error( ERROR_NULL_THAT_VERSION_STRING );				
					break;
				}
			}
		}
		catch( IOException exception )
		{
			// Unlike install, an I/O failure here only prints the message and sets nothing.
			String msg = exception.toString();
			System.out.println( "Error: " + msg );
			System.out.println( "Return Error to InstallAnywhere" );		
		}		
		finally
		{
			try{
				uin.close();
			}
			catch( Exception exception )
			{
			}
		}
	}
}
