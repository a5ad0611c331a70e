/*
 * Unchecked exception built from a Retrofit response that keeps its status code, status message
 * and the response itself; its message reads like "HTTP 404 Not Found".
 */
package com.calteria.app;

import com.google.common.base.Preconditions;
import retrofit2.Response;

public class HttpException extends RuntimeException {
	public final int code;
	public final String message;
	/**
	 * Transient, so Java serialization skips it and a deserialized copy holds null here.
	 */
	public final transient Response<?> response;

	public HttpException(Response<?> response) {
		super(messageFor(response));
		code = response.code();
		message = response.message();
		this.response = response;
	}

	public static String messageFor(Response<?> response) {
		// Runs inside the super call before any field is set, so a null response fails with
		// NullPointerException at this point.
		Preconditions.checkNotNull(response, "response == null");
		return "HTTP " + response.code() + " " + response.message();
	}

	/** HTTP status message. */
	public String getStatusMessage() {
		return message;
	}

	/** HTTP status code. */
	public int getCode() {
		return code;
	}

	public Response<?> getResponse() {
		return response;
	}
}
