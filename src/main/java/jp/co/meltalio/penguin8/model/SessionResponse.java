/*
 * Reads a session id and token from parts 1 and 2 of a response whose base parse succeeds with an
 * empty first part. If either is missing, parse returns false, but an id on its own is still
 * stored.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class SessionResponse extends TwoPartRecord {

	private static final long serialVersionUID = 1L;

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionToken() {
		return sessionToken;
	}
	
	private String sessionId;
	private String sessionToken;
		
	
	@Override
	public Boolean parse(String resp) {
		
		Boolean bv = null;
		
		String[] parts = new StringCipher().parseResponse(resp);
		
		if (!super.parse(resp)) {
			bv = false;
		} else if (TextUtils.isEmpty(getFirstPart())) {
			
			if (parts.length > 1) {
				sessionId = parts[1];
				
				if (parts.length > 2) {
					sessionToken = parts[2];
					
					bv = true;
				} else {
					bv = false;
				}
			} else {
				bv = false;
			}
		} else {
			// A non-empty first part returns true and leaves both values as they were.
			bv = true;
		}
		
		return bv;
	}
}
