/*
 * Defers a command line to uninstall time. Install resolves $COMMAND_TO_EXECUTE$ and writes it
 * with writeUTF to the installer's log output. Uninstall reads it back with readUTF, splits it
 * into arguments, runs it, and prints its stderr, stdout and exit code. The two log calls must
 * stay paired, since uninstall reads exactly what install wrote.
 */
package com.zerog.ia.customcode.actions;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExecuteUninstallCommand extends CustomCodeAction {

    public void install(InstallerProxy ip) throws InstallException {
        try {
            String executeString = ip.substitute("$COMMAND_TO_EXECUTE$");
            // An empty command only prints a warning, and the empty string is still logged.
            if(executeString.equals(""))
				System.err.println("ExecuteUninstallCommand: $COMMAND_TO_EXECUTE$ not set!");
            DataOutput da = ip.getLogOutput();
            da.writeUTF (executeString);
        } catch (Exception e) {
			System.err.println("ExecuteUninstallCommand: ");
            e.printStackTrace();
            // Any failure, including a log write error, is reported as nonfatal.
            throw new NonfatalInstallException("ExecuteUninstallCommand ERROR");
        }
    }

    public void uninstall (UninstallerProxy up) throws InstallException {
		try {
			DataInput di = up.getLogInput();
            String executeString = di.readUTF(); 
			// split into arguments at blanks, keeping what "" or '' holds together
			List<String> command = new ArrayList<String>();
			// A token is a run of double-quoted spans, single-quoted spans or other non-blank,
			// non-quote characters, so the input run "a b" -q gives the three tokens run, "a b"
			// and -q, and a quote with no partner matches nothing and is skipped.
			Matcher word = Pattern.compile("(\"[^\"]*\"|'[^']*'|[^\\s\"'])+").matcher(executeString);
			while (word.find())
				command.add(word.group().replaceAll("\"([^\"]*)\"|'([^']*)'", "$1$2"));
		    final Process p = Runtime.getRuntime().exec (command.toArray(new String[0]));
			final StringWriter errWriter = new StringWriter();
			final StringWriter outWriter = new StringWriter();
		
			Thread thread = new Thread() {
			    public void run() {
			        InputStream err = p.getErrorStream();
			        try {
			            int c;
                        while ((c = err.read()) >= 0) {
							errWriter.write(c);
                        }
			        } catch (IOException e) {
			        }
				}
            };
		
			Thread thread2 = new Thread() {
				public void run() {
		            InputStream out = p.getInputStream();
                    try {
			            int c;
			            while ((c = out.read()) >= 0) {
							outWriter.write(c);
			            }
				    } catch (IOException e) {
                    }
				}
			};
		
			thread.start();
			thread2.start();
		    // Both pipes are drained on their own threads during the wait so a full pipe cannot
		    // stall the child, and the joins ensure all output is in the writers before it is
		    // read.
		    p.waitFor();
			thread.join();
			thread2.join();
			String stdErr = errWriter.toString();
			String stdOut = outWriter.toString();
			String exitCode = new Integer(p.exitValue()).toString();
			System.out.println("\n****************************************");
			System.out.println("ExecuteUninstallCommand:"+executeString);
			System.out.println("\nStdErr Output: "+stdErr);
			System.out.println("\nStdOut Output: "+stdOut);
			System.out.println("\nExit Code: "+exitCode);
			System.out.println("****************************************\n");
        } catch (Exception e) {
			System.err.println("ExecuteUninstallCommand: ");
            e.printStackTrace();
        }
    }

     public String getInstallStatusMessage() {
        return("ExecuteUninstallCommand");
    }

     public String getUninstallStatusMessage() {
        return("ExecuteUninstallCommand");
    }
}
