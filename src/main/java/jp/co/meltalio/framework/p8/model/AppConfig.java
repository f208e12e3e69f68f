/*
 * Serializable holder of seven string settings with plain getters and setters and no logic of its
 * own. version starts as "0001", type as "03", flag as "0" and extra as an empty string, while
 * sessionKey, userId and deviceId stay null until set.
 */
package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;

public class AppConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String version = "0001";
	private String sessionKey;
	private String userId;
	private String type = "03";
	private String extra = "";
	private String flag = "0";
	private String deviceId;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Final, unlike the other accessors, so a subclass cannot change how the session key is read.
	 */
	public final String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
	
	public String getFlag() {
		return flag;
	}
	
	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
}
