// Stands in for InstallAnywhere's part in running a custom code action: creates the action from
// its class name, as the installer does, and calls its install or uninstall step.
//   java -cp target/classes RunCustomCode install <action class> [NAME=value ...]
//   java -cp target/classes RunCustomCode uninstall <action class>
// Install prints every variable as NAME=value; what it wrote to the log is kept in
// <action class>.log in the working folder, and uninstall reads it back from there.
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeMap;

public class RunCustomCode {
	public static void main(String[] args) throws Exception {
		CustomCodeAction action = (CustomCodeAction) Class.forName(args[1]).newInstance();
		String log = args[1] + ".log";
		if (args[0].equals("install")) {
			Map<String, Object> variables = new TreeMap<String, Object>();
			DataOutputStream out = new DataOutputStream(new FileOutputStream(log));
			InstallerProxy ip = new InstallerProxy(variables, out);
			for (int i = 2; i < args.length; i++) {
				int eq = args[i].indexOf('=');
				ip.setVariable(args[i].substring(0, eq), args[i].substring(eq + 1));
			}
			action.install(ip);
			out.close();
			for (Map.Entry<String, Object> variable : variables.entrySet()) {
				System.out.println(variable.getKey() + "=" + variable.getValue());
			}
		} else {
			DataInputStream in = new DataInputStream(new FileInputStream(log));
			action.uninstall(new UninstallerProxy(in));
			in.close();
		}
	}
}
