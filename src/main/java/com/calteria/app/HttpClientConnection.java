package com.calteria.app;

import java.io.IOException;

/**
 * @function A client-side HTTP connection for sending requests and
 *           receiving responses.
 */
public interface HttpClientConnection extends HttpConnection3 {

	/**
	 * @function send request header
	 */
	void sendRequestHeader(final HttpRequestLine request)
			throws HttpProtocolException, IOException;

	/**
	 * @function send request entity
	 */
	void sendRequestEntity(final HttpEntityEnclosingRequest request)
			throws HttpProtocolException, IOException;

	/**
	 * @function Method for response header
	 */
	HttpResponseMessage receiveResponseHeader()
			throws HttpProtocolException, IOException;

	/**
	 * @function for response entity
	 */
	void receiveResponseEntity(final HttpResponseMessage response)
			throws HttpProtocolException, IOException;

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
