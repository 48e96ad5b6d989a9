package edu.kit.freejdaq.gui;

/**
 * Class for representing settings for the program. It is also used for
 * (de)serializing them.
 */
public class Settings {

	/**
	 * whether remote command execution should be mocked
	 */
	private boolean remoteMocked = false;

	/**
	 * path remote (remote from point of view of the laptop) (example yaml files)
	 */
	private String pathRemoteRaspi = "git/PhyPiDAQ/examples/";

	/**
	 * IP address remote (of Raspi)
	 */
	private String ipAddressRaspi = "192.168.43.196";

	/**
	 * username remote (of Raspi)
	 */
	private String usernameRaspi = "pi";

	/**
	 * password remote (of Raspi)
	 */
	private String passwordRaspi = "<raspi-password>";

	/**
	 * SSH port remote (of Raspi)
	 */
	private int sshPortRaspi = 22;

	/**
	 * path remote (while remote command execution is mocked) (example yaml files)
	 */
	private String pathRemoteMocked = "/demodata/";

	/**
	 * path local (local from point of view of the laptop) (counterpart of remote
	 * path)
	 */
	private String pathLocal = System.getProperty("user.dir") + "/test-classes/integration-scenario1/local-yamls";

	/**
	 * measurement period
	 */
	private long mrunPeriod = 500;

	/**
	 * timeout of the measurement run
	 */
	private int mRunTimeout = 8;

	/**
	 * Display form of remoteMocked, always either "Ja" or "Nein".
	 */
	public String getRemoteMockedAsString() {
		if (this.remoteMocked) {
			return "Ja";
		} else if (!this.remoteMocked) {
			return "Nein";
		}
		return "Nein";
	}

	/**
	 * Only the exact strings "Nein" and "Ja" change the flag. Any other text leaves it as it was,
	 * and null throws.
	 */
	public void setRemoteMockedAsString(String remoteMocked) {
		if (remoteMocked.equals("Nein")) {
			this.remoteMocked = false;
		} else if (remoteMocked.equals("Ja")) {
			this.remoteMocked = true;
		}
	}

	public boolean isRemoteMocked() {
		return remoteMocked;
	}

	public void setRemoteMocked(boolean remoteMocked) {
		this.remoteMocked = remoteMocked;
	}

	public String getPathRemoteRaspi() {
		return pathRemoteRaspi;
	}

	public void setPathRemoteRaspi(String pathRemoteRaspi) {
		this.pathRemoteRaspi = pathRemoteRaspi;
	}

	public String getIpAddressRaspi() {
		return ipAddressRaspi;
	}

	public void setIpAddressRaspi(String ipAddressRaspi) {
		this.ipAddressRaspi = ipAddressRaspi;
	}

	public String getUsernameRaspi() {
		return usernameRaspi;
	}

	public void setUsernameRaspi(String usernameRaspi) {
		this.usernameRaspi = usernameRaspi;
	}

	public String getPasswordRaspi() {
		return passwordRaspi;
	}

	public void setPasswordRaspi(String passwordRaspi) {
		this.passwordRaspi = passwordRaspi;
	}

	public int getSshPortRaspi() {
		return sshPortRaspi;
	}

	public void setSshPortRaspi(int sshPortRaspi) {
		this.sshPortRaspi = sshPortRaspi;
	}

	public String getPathRemoteMocked() {
		return pathRemoteMocked;
	}

	public void setPathRemoteMocked(String pathRemoteMocked) {
		this.pathRemoteMocked = pathRemoteMocked;
	}

	public String getPathLocal() {
		return pathLocal;
	}

	public void setPathLocal(String pathLocal) {
		this.pathLocal = pathLocal;
	}
	
	/**
	 * With a lowercase letter after get/set, the bean property is named mrunPeriod, the same as
	 * the field. The YAML key therefore matches the field name, and the same holds for mRunTimeout
	 * below.
	 */
	public long getmrunPeriod() {
		return mrunPeriod; 
	}
	
	public void setmrunPeriod(long mrunPeriod) {
		this.mrunPeriod = mrunPeriod; 
	}
	
	/**
	 * Throws NumberFormatException on empty or non-numeric text and then leaves the period
	 * unchanged. No range is enforced.
	 */
	public void setMRunPeriodAsText(String periodStr) {
		this.mrunPeriod = Long.valueOf(periodStr);
	}
	
	public String getMRunPeriodAsText() {
		return Long.toString(getmrunPeriod());
	}
	
	public int getmRunTimeout() {
		return mRunTimeout; 
	}
	
	public void setmRunTimeout(int mRunTimeout) {
		this.mRunTimeout = mRunTimeout; 
	}
	
	/**
	 * Throws NumberFormatException on empty or non-numeric text, leaving the timeout unchanged.
	 */
	public void setMRunTimeoutAsText(String timeoutStr) {
		this.mRunTimeout = Integer.valueOf(timeoutStr);
	}
	
	public String getMRunTimeoutAsText() {
		return Integer.toString(getmRunTimeout());
	}
	
	public String getSshPortAsString() {
		return Integer.toString(this.sshPortRaspi);
	}
	
	/**
	 * Any int text is accepted, including values outside the usual port range. Non-numeric text
	 * throws NumberFormatException.
	 */
	public void setSshPortAsString(String portStr) {
		this.sshPortRaspi = Integer.valueOf(portStr);
	}
}
