/*
 * Indexed currency pairs with names and codes, plus lookup of a name by code.
 */
package jp.co.meltalio.penguin8.views;

public interface CurrencyPairSource {

	public int getCount();

	public String getPairName(int index);

	public String getPairNameByCode(String code);

	public String getPairCode(int index);

}
