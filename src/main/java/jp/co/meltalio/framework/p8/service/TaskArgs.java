/*
 * Carries a response into the background parse task, where onDoInBackgroundTask passes its status
 * code, headers and content to parseResponse.
 */
package jp.co.meltalio.framework.p8.service;

import org.apache.http.Header;

class TaskArgs {

	final BaseService service;
	int statusCode;
	Header[] headers;
	String content;

	/**
	 * Leaves headers null, so parsers on the onRequestSuccess path must not depend on them.
	 */
	public TaskArgs(BaseService service, int statusCode, String content) {
		this.service = service;
		this.statusCode = statusCode;
		this.content = content;
	}

	public TaskArgs(BaseService service, int statusCode, Header[] headers, String content) {
		this.service = service;
		this.statusCode = statusCode;
		this.headers = headers;
		this.content = content;
	}
}
