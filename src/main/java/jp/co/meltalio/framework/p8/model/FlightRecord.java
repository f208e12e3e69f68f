/*
 * Holds one comma-separated item line as typed fields, which parse assigns from parts 0 to 22 in
 * order through the setters. Parts 1, 8, 9 and 17 are read as dates and part 12 as an integer.
 * Part 4 goes through setRaw, which also derives productName, ladder, rate and rateDate with a
 * regular expression. A failure on any part is caught and returns false, and the fields already
 * assigned keep their new values.
 */
package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One trade, given as a single comma-separated line of at least 23 fields. TimetableRecord and
 * FlightListRecord read each item in this format.
 */
public class FlightRecord extends BaseRecord {
	private static final long serialVersionUID = 1L;

	private String code;
	private String airline;
	private String flightNo;
	private Date systemTime;
	private Date departure;
	private Integer lot;
	private String pricePremium;
	private String direction;
	private String currencyPair;
	private String destination;
	private String ladder;
	private String price;
	private Date date;
	private String productName;
	private String aircraft;
	private String tradeStatus;
	private String rateDate;
	private String tradeFee;
	private String pnr;
	private String rate;
	private String exerciseRate;
	private String meal;
	private String profitLoss;
	private String ticket;
	private String raw;
	private String travelClass;
	private Date updated;

	/**
	 * Text fields start empty, lot starts at -1 and each Date starts at the construction time, so
	 * a record that was never parsed still returns non-null values from those getters.
	 */
	public FlightRecord() {
		this.code = "";
		this.date = new Date();
		this.airline = "";
		this.flightNo = "";
		this.raw = "";
		this.currencyPair = "";
		this.destination = "";
		this.aircraft = "";
		this.departure = new Date();
		this.systemTime = new Date();
		this.direction = "";
		this.price = "";
		this.lot = -1;
		this.pricePremium = "";
		this.meal = "";
		this.travelClass = "";
		this.tradeStatus = "";
		this.updated = new Date();
		this.exerciseRate = "";
		this.pnr = "";
		this.ticket = "";
		this.tradeFee = "";
		this.profitLoss = "";
	}

	public String getRate() {
		return rate;
	}

	public String getRateDate() {
		return rateDate;
	}


	public String getCode() { return code; }
	public void setLot(Integer lot) {
		this.lot = lot;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public Date getDate() {
		return date;
	}
	public void setAirline(String airline) {
		this.airline = airline;
	}
	public void setDeparture(Date departure) {
		this.departure = departure;
	}
	public String getAirline() {
		return airline;
	}
	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}
	public void setSystemTime(Date systemTime) {
		this.systemTime = systemTime;
	}
	public String getFlightNo() {
		return flightNo;
	}
	/**
	 * productName, ladder, rate and rateDate change only when raw matches. An empty or non-matching
	 * raw leaves them as they were, which is null on a new record. For example, "ABC/DEF Some
	 * Carrier 1.5 10:00 - 12:30" gives productName ABC/DEF, ladder "Some Carrier", rate 1.5 and
	 * rateDate "10:00 - 12:30".
	 */
	public void setRaw(String raw) {
		this.raw = raw;
		if(TextUtils.isEmpty(raw)) {
			return;
		}

		// splits the raw text into productName, ladder, rate and rateDate
		String pattern = "([A-Z]{3}\\/[A-Z]{3}) (.*) (\\d+\\.\\d+) (\\d+:\\d+ - \\d+:\\d+)";
		// The pattern is compiled anew on each call. find() looks for a match anywhere in raw, so
		// text before or after the matched span is ignored.
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(raw);
		if(m.find()) {
			productName = m.group(1);
			// The greedy (.*) takes as much as it can, so with two decimals only the last one
			// before the time range becomes rate. For example, "ABC/DEF foo 2.0 bar 1.5 10:00 -
			// 12:30" gives ladder "foo 2.0 bar" and rate 1.5.
			ladder = m.group(2);
			rate = m.group(3);
			rateDate = m.group(4);
		}
	}
	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	@Override
	public Boolean parse(String response) {
		Boolean result;
		try {
			// Limit -1 keeps trailing empty fields, so a line ending in ",,," still counts all its
			// columns. A null response throws and is caught as false.
			String[] parts = response.split(",", -1);
			// Lines with 22 or fewer fields return false with nothing changed. Fields after index
			// 22 are ignored.
			if(parts.length >= 23) {
				setCode(parts[0]);
				// Each call builds its own formatters, both in Locale.US. An empty or malformed
				// date part makes parse throw ParseException, so an empty parts[1] fails after
				// code is already set.
				SimpleDateFormat shortDf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				Date date = shortDf.parse(parts[1]);
				setDate(date);
				setAirline(parts[2]);
				setFlightNo(parts[3]);
				// Also sets productName, ladder, rate and rateDate when the text matches.
				setRaw(parts[4]);
				setCurrencyPair(parts[5]);
				setDestination(parts[6]);
				setAircraft(parts[7]);
				// Parses 17 digits, down to milliseconds, and is used for parts 8, 9 and 17.
				SimpleDateFormat fullDf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
				Date dep = fullDf.parse(parts[8]);
				setDeparture(dep);
				Date arr = fullDf.parse(parts[9]);
				// parts[9] is stored as systemTime.
				setSystemTime(arr);
				setDirection(parts[10]);
				setPrice(parts[11]);
				// An empty lot becomes 0, which differs from the -1 of a record never
				// parsed.
				if(TextUtils.isEmpty(parts[12])) {
					setLot(0);
				} else {
					// A non-numeric lot throws NumberFormatException, which is caught below as a
					// false result.
					int lot = Integer.parseInt(parts[12]);
					setLot(lot);
				}
				setPricePremium(parts[13]);
				setMeal(parts[14]);
				setClass(parts[15]);
				setTradeStatus(parts[16]);
				// An empty parts[17] sets updated to null instead of keeping the construction-time
				// default, so getUpdated can return null after a successful parse.
				if(TextUtils.isEmpty(parts[17])) {
					setUpdated(null);
				} else {
					Date updated = fullDf.parse(parts[17]);
					setUpdated(updated);
				}
				setExerciseRate(parts[18]);
				setPnr(parts[19]);
				setTicket(parts[20]);
				setTradeFee(parts[21]);
				setProfitLoss(parts[22]);
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		}
		return result;
	}

	public String getRaw() {
		return raw;
	}
	@Override
	public String getKind() {
		return "";
	}
	public void setCurrencyPair(String currencyPair) {
		this.currencyPair = currencyPair;
	}
	public String getCurrencyPair() {
		return currencyPair;
	}
	public void setDestination(String destination) {
		this.destination = destination;
	}
	public String getDestination() {
		return destination;
	}
	public void setAircraft(String aircraft) {
		this.aircraft = aircraft;
	}
	public String getAircraft() {
		return aircraft;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	public Date getDeparture() {
		return departure;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public Date getSystemTime() {
		return systemTime;
	}
	public void setPricePremium(String pricePremium) {
		this.pricePremium = pricePremium;
	}
	public String getDirection() {
		return direction;
	}
	public void setMeal(String meal) {
		this.meal = meal;
	}
	public String getPrice() {
		return price;
	}
	public void setClass(String travelClass)
	{
		this.travelClass = travelClass;
	}
	public Integer getLot() {
		return lot;
	}
	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}
	public String getPricePremium() {
		return pricePremium;
	}
	public void setExerciseRate(String exerciseRate) {
		this.exerciseRate = exerciseRate;
	}
	public String getMeal() {
		return meal;
	}
	public void setPnr(String pnr) {
		this.pnr = pnr;
	}
	public String getTravelClass()
	{
		return travelClass;
	}
	public void setTicket(String ticket) {
		this.ticket = ticket;
	}
	public String getTradeStatus() {
		return tradeStatus;
	}
	public void setTradeFee(String tradeFee) {
		this.tradeFee = tradeFee;
	}
	public Date getUpdated() {
		return updated;
	}
	public void setProfitLoss(String profitLoss) {
		this.profitLoss = profitLoss;
	}
	public String getExerciseRate() {
		return exerciseRate;
	}
	public String getPnr() {
		return pnr;
	}
	public String getTicket() {
		return ticket;
	}
	public String getTradeFee() {
		return tradeFee;
	}
	public String getProfitLoss() {
		return profitLoss;
	}

	public String getProductName() {
		return productName;
	}
	public String getLadder() {
		return ladder;
	}
}
