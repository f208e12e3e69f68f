/*
 * Serializable base: subclasses supply a kind string and parse a response into a success flag.
 */
package jp.co.meltalio.framework.p8.model;

import java.io.Serializable;

public abstract class BaseRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract String getKind();
	public abstract Boolean parse(String response);
}
