package com.ixberia.iom_learning_lib.http;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

public final class HttpClientHolder {

	private static OkHttpClient httpClient;

	public static OkHttpClient getHttpClient() {
		return httpClient;
	}

	public static void initHttpClient(String username, String password) {
		initHttpClient(null, username, password);
	}

	/** A Bearer token when one is given, else Basic credentials when a user is given, else none. */
	public static void initHttpClient(String token, String username, String password) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		final String authorization = token != null ? "Bearer " + token
				: username != null ? Credentials.basic(username, password != null ? password : "") : null;
		if (authorization != null) {
			builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build()));
		}
		httpClient = builder.build();
	}
}
