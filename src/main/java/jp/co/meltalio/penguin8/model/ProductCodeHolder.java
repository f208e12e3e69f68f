/*
 * SimpleRecord that exposes a fixed product code of "03" through a read-only getter.
 */
package jp.co.meltalio.penguin8.model;

import jp.co.meltalio.framework.p8.model.SimpleRecord;

public class ProductCodeHolder extends SimpleRecord {

	private static final long serialVersionUID = 1L;
	private String productCode = "03";
	public String getProductCode() {
		return productCode;
	}
}
