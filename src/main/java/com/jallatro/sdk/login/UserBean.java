/*
 * An immutable holder for a signed-in user's id, name and token, each set once by the constructor.
 */
package com.jallatro.sdk.login;

public class UserBean {
	private final String userId;
	private final String userName;
	private final String token;

	public UserBean(String userId, String userName, String token) {
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}
}
