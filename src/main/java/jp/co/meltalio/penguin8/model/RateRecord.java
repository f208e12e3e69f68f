package jp.co.meltalio.penguin8.model;

/**
 * One open-position row of at least 25 comma-separated values (gettradenow_v2): 0 position id,
 * 1 trade date, 2 product id, 3 currency pair, 4 option type (01 binary, 02 anytime), 5 payout
 * ratio, 6 option price, 7 volatility, 8 minimum hold seconds, 9 close tolerance, 12 expiry time,
 * 13 close-limit time, 14 order time, 15 direction (01 high), 16 amount, 18 entry rate; times are
 * 17 digits. flagged, currentRate, displayEndTime and fieldB are not set by the constructor.
 */
public class RateRecord {
	public String positionId;
	public String part1;
	public String userId;
	public String currencyPair;
	public String optionType;
	public String payoutRatio;
	public String optionPrice;
	public String volatility;
	public String closeDelay;
	public String closeTolerance;
	public String part10;
	public String part11;
	public String expiryTime;
	public String closeLimitTime;
	public String orderTime;
	public String direction;
	public String amount;
	public String part17;
	public String entryRate;
	public String part19;
	public String part20;
	public String part21;
	public String part22;
	public String part23;
	public String part24;
	/** The same column as userId (the product id), under the names the chart and purchase use. */
	public String account;
	public String productCode;
	/** The same column as orderTime (17 digits). */
	public String dateText;
	/** The same column as entryRate. */
	public String rateText;
	public boolean flagged;
	/**
	 * Construct a rate record from a text line, by parsing the comma separated
	 * values into parts.
	 * 
	 * @param line comma separated values
	 */
	public RateRecord(String line) {
		// split keeps trailing empty values. Fewer than 25 values throw
		// ArrayIndexOutOfBoundsException, and extra values are ignored.
		String[] parts = line.split(",", -1);
		positionId = parts[0];
		part1 = parts[1];
		userId = parts[2];
		currencyPair = parts[3];
		optionType = parts[4];
		payoutRatio = parts[5];
		optionPrice = parts[6];
		volatility = parts[7];
		closeDelay = parts[8];
		closeTolerance = parts[9];
		part10 = parts[10];
		part11 = parts[11];
		expiryTime = parts[12];
		closeLimitTime = parts[13];
		orderTime = parts[14];
		direction = parts[15];
		amount = parts[16];
		part17 = parts[17];
		entryRate = parts[18];
		part19 = parts[19];
		part20 = parts[20];
		part21 = parts[21];
		part22 = parts[22];
		part23 = parts[23];
		part24 = parts[24];
		account = userId;
		productCode = userId;
		dateText = orderTime;
		rateText = entryRate;
	}
	/** The product's current rate, filled in by the client. */
	public String currentRate;
	/** The end time shown, filled in by the client. */
	public String displayEndTime;
	public String fieldB;
}
