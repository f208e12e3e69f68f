/*
 * Parses a status code and message from parts 1 and 2, after a base parse that succeeds with an
 * empty first part. Exceptions are printed and reported as false.
 */
package jp.co.meltalio.penguin8.model;

import android.text.TextUtils;

import jp.co.meltalio.framework.p8.callback.StringCipher;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

public class StatusResponse extends TwoPartRecord {
	
	private static final long serialVersionUID = 1L;
	
	private int statusCode;
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	private String statusMessage;
	
	@Override
	public Boolean parse(String resp) {
		
		String[] parts = null;
		
		Boolean b = false;
		
		try {
			parts = new StringCipher().parseResponse(resp);
			
			if (!super.parse(resp)) {
				b = false;
			}  else if (TextUtils.isEmpty(getFirstPart())) {
				
				if (parts.length > 1) {
					// A non-numeric code throws NumberFormatException, which the catch below turns
					// into false.
					setStatusCode(Integer.parseInt(parts[1]));
					setStatusMessage(parts[2]);
					
					b = true;
				}  else {
					b = false;
				}
			} else {
				// A non-empty first part counts as success and leaves the code and message
				// untouched.
				b = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			b = false;
		}

		return b;
	}
}
