package com.calteria.app;

import java.io.IOException;
import org.apache.http.HttpConnection;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

/**
 * @function A client-side HTTP connection for sending requests and
 *           receiving responses.
 */
public interface HttpClientConnection extends HttpConnection {

	/**
	 * @function send request header
	 */
	void sendRequestHeader(final HttpRequest request)
			throws HttpException, IOException;

	/**
	 * @function send request entity
	 */
	void sendRequestEntity(final HttpEntityEnclosingRequest request)
			throws HttpException, IOException;

	/**
	 * @function Method for response header
	 */
	HttpResponse receiveResponseHeader()
			throws HttpException, IOException;

	/**
	 * @function for response entity
	 */
	void receiveResponseEntity(final HttpResponse response)
			throws HttpException, IOException;

	/**
	 * @function Checks whether a response is available within the
	 *           given timeout.
	 */
	boolean isResponseAvailable(int timeout) throws IOException;

	/**
	 * @function Flush the remaining sendable content.
	 */
	void flush() throws IOException;

}
