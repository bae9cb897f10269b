// Stands in for InstallAnywhere's InstallerProxy (com.zerog.ia.api.pub), which no registry
// serves: the installer's variables, and the log in which an action records what its
// uninstall step needs.
package com.zerog.ia.api.pub;

import java.io.DataOutput;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallerProxy {
	private static final Pattern VARIABLE = Pattern.compile("\\$([^$]+)\\$");

	private static final String ENVIRONMENT = "lax.nl.env.exact_case.";

	private Map<String, Object> variables;

	private DataOutput logOutput;

	/** Keeps the variables in the given map, names without their $ signs. */
	public InstallerProxy(Map<String, Object> variables, DataOutput logOutput) {
		this.variables = variables;
		this.logOutput = logOutput;
	}

	public Object setVariable(String name, Object value) {
		return variables.put(name.replaceAll("^\\$|\\$$", ""), value);
	}

	/** Replaces each $NAME$ by its value, "" where unset; $lax.nl.env.exact_case.NAME$ by the environment's NAME. */
	public String substitute(String text) {
		Matcher m = VARIABLE.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String name = m.group(1);
			Object value = name.startsWith(ENVIRONMENT) ? System.getenv(name.substring(ENVIRONMENT.length())) : variables.get(name);
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public DataOutput getLogOutput() {
		return logOutput;
	}
}
