// Stands in for InstallAnywhere's UninstallerProxy (com.zerog.ia.api.pub), which no registry
// serves: what the uninstaller hands an action, here only the log that its install step wrote.
package com.zerog.ia.api.pub;

import java.io.DataInput;

public class UninstallerProxy {
	private DataInput logInput;

	public UninstallerProxy(DataInput logInput) {
		this.logInput = logInput;
	}

	public DataInput getLogInput() {
		return logInput;
	}
}
