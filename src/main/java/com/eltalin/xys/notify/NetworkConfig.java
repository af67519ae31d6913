package com.eltalin.xys.notify;

public class NetworkConfig extends PreferenceStore {

	private static final String PREFS_NAME = "network_config";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_SERVER_URL = "server_url";
	private static final String DEFAULT_SERVER_URL = "http://203.0.113.10:80";

	private static NetworkConfig instance;

	private NetworkConfig() {
		super(PREFS_NAME);

		// Stays null until a token has been saved.
		token = prefs.getString(KEY_TOKEN, null);
		serverUrl = prefs.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);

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

	private String serverUrl;

	/**
	 * The server's base address, scheme, host and port without a trailing slash; every server
	 * address the app calls is built from it when the call is made.
	 */
	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
		saveString(KEY_SERVER_URL, this.serverUrl);
	}

	public String getServerUrl() {
		return serverUrl;
	}

}
