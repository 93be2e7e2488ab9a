package com.brimetor.restclient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one HTTP request and keeps the status code and the body as text.
 */
public class RestClient {

	private String url;
	private int responseCode;
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void execute(RequestMethod method) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method.name());
			responseCode = connection.getResponseCode();
			// An error status has its body on the error stream, which may be absent.
			InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int read; (read = in.read(buffer)) != -1;) {
					body.write(buffer, 0, read);
				}
				in.close();
				response = body.toString("UTF-8");
			}
		} finally {
			connection.disconnect();
		}
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponse() {
		return response;
	}
}
