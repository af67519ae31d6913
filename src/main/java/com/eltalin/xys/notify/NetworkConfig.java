package com.eltalin.xys.notify;

public class NetworkConfig extends PreferenceStore {

	private static final String PREFS_NAME = "network_config";
	private static final String KEY_TOKEN = "token";

	private static NetworkConfig instance;

	private NetworkConfig() {
		super(PREFS_NAME);

		// Stays null until a token has been saved.
		token = prefs.getString(KEY_TOKEN, null);

	}

	public static NetworkConfig getInstance() {
		if (instance == null) {
			instance = new NetworkConfig();
		}
		return instance;
	}

	private String token;

	/**
	 * Null or unchanged tokens are ignored, so this setter can never clear a stored token, and
	 * repeated calls skip the disk write.
	 */
	public void setToken(String token) {
		if (token != null && !token.equals(this.token)) {
			this.token = token;
			saveString(KEY_TOKEN, this.token);
		}
	}

	public String getToken() {
		return token;
	}

}
