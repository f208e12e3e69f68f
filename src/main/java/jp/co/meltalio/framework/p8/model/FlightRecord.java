package jp.co.meltalio.framework.p8.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One flight, given as a single comma-separated line of at least 23 fields. Timetable and flight
 * lists read each item in this format.
 */
public class FlightRecord extends BaseRecord {
	private static final long serialVersionUID = 1L;

	private String code;
	private String airline;
	private String flightNo;
	private Date arrival;
	private Date departure;
	private Integer seats;
	private String status;
	private String gate;
	private String origin;
	private String destination;
	private String carrier;
	private String terminal;
	private Date date;
	private String route;
	private String aircraft;
	private String fare;
	private String window;
	private String source;
	private String pnr;
	private String ratio;
	private String remark;
	private String meal;
	private String owner;
	private String ticket;
	private String raw;
	private String travelClass;
	private Date updated;

	public FlightRecord() {
		this.code = "";
		this.date = new Date();
		this.airline = "";
		this.flightNo = "";
		this.raw = "";
		this.origin = "";
		this.destination = "";
		this.aircraft = "";
		this.departure = new Date();
		this.arrival = new Date();
		this.gate = "";
		this.terminal = "";
		this.seats = -1;
		this.status = "";
		this.meal = "";
		this.travelClass = "";
		this.fare = "";
		this.updated = new Date();
		this.remark = "";
		this.pnr = "";
		this.ticket = "";
		this.source = "";
		this.owner = "";
	}

	public String getRatio() {
		return ratio;
	}

	public String getWindow() {
		return window;
	}


	public String getCode() { return code; }
	public void setSeats(Integer seats) {
		this.seats = seats;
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
	public void setArrival(Date arrival) {
		this.arrival = arrival;
	}
	public String getFlightNo() {
		return flightNo;
	}
	/**
	 * route, carrier, ratio and window change only when raw matches. An empty or non-matching raw
	 * leaves them as they were, which is null on a new record. For example, "ABC/DEF Some Carrier
	 * 1.5 10:00 - 12:30" gives route ABC/DEF, carrier "Some Carrier", ratio 1.5 and window "10:00
	 * - 12:30".
	 */
	public void setRaw(String raw) {
		this.raw = raw;
		if(TextUtils.isEmpty(raw)) {
			return;
		}

		// splits the raw text into route, carrier, ratio and time window
		String pattern = "([A-Z]{3}\\/[A-Z]{3}) (.*) (\\d+\\.\\d+) (\\d+:\\d+ - \\d+:\\d+)";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(raw);
		if(m.find()) {
			route = m.group(1);
			carrier = m.group(2);
			ratio = m.group(3);
			window = m.group(4);
		}
	}
	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	@Override
	public Boolean parse(String response) {
		Boolean result;
		try {
			// Limit -1 keeps trailing empty fields, so empty optional fields still count toward
			// the 23.
			String[] parts = response.split(",", -1);
			// Reads fields 0 to 22 and ignores any extras. A comma inside a field would shift
			// every later field.
			if(parts.length >= 23) {
				setCode(parts[0]);
				SimpleDateFormat shortDf = new SimpleDateFormat("yyyyMMdd", Locale.US);
				Date date = shortDf.parse(parts[1]);
				setDate(date);
				setAirline(parts[2]);
				setFlightNo(parts[3]);
				// Also sets route, carrier, ratio and window when the text matches.
				setRaw(parts[4]);
				setOrigin(parts[5]);
				setDestination(parts[6]);
				setAircraft(parts[7]);
				// Seventeen digits: the date, the time to the second, then milliseconds.
				SimpleDateFormat fullDf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
				Date dep = fullDf.parse(parts[8]);
				setDeparture(dep);
				Date arr = fullDf.parse(parts[9]);
				setArrival(arr);
				setGate(parts[10]);
				setTerminal(parts[11]);
				// An empty seat count becomes 0, which differs from the -1 of a record never
				// parsed.
				if(TextUtils.isEmpty(parts[12])) {
					setSeats(0);
				} else {
					int seats = Integer.parseInt(parts[12]);
					setSeats(seats);
				}
				setStatus(parts[13]);
				setMeal(parts[14]);
				setClass(parts[15]);
				setFare(parts[16]);
				// An empty update time becomes null, replacing the default of the creation time.
				if(TextUtils.isEmpty(parts[17])) {
					setUpdated(null);
				} else {
					Date updated = fullDf.parse(parts[17]);
					setUpdated(updated);
				}
				setRemark(parts[18]);
				setPnr(parts[19]);
				setTicket(parts[20]);
				setSource(parts[21]);
				setOwner(parts[22]);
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
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getOrigin() {
		return origin;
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
	public void setGate(String gate) {
		this.gate = gate;
	}
	public Date getDeparture() {
		return departure;
	}
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	public Date getArrival() {
		return arrival;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getGate() {
		return gate;
	}
	public void setMeal(String meal) {
		this.meal = meal;
	}
	public String getTerminal() {
		return terminal;
	}
	public void setClass(String travelClass)
	{
		this.travelClass = travelClass;
	}
	public Integer getSeats() {
		return seats;
	}
	public void setFare(String fare) {
		this.fare = fare;
	}
	public String getStatus() {
		return status;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	public String getFare() {
		return fare;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public Date getUpdated() {
		return updated;
	}
	public void setOwner(String owner) {
		this.owner = owner;
	}
	public String getRemark() {
		return remark;
	}
	public String getPnr() {
		return pnr;
	}
	public String getTicket() {
		return ticket;
	}
	public String getSource() {
		return source;
	}
	public String getOwner() {
		return owner;
	}

	public String getRoute() {
		return route;
	}
	public String getCarrier() {
		return carrier;
	}
}
