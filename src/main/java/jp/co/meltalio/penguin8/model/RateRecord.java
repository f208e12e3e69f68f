package jp.co.meltalio.penguin8.model;

/**
 * One rate row of at least 25 comma-separated values. flagged, fieldA, fieldZ and fieldB are not
 * set by the constructor.
 */
public class RateRecord {
	public String part0;
	public String part1;
	public String part2;
	public String part3;
	public String part4;
	public String part5;
	public String part6;
	public String part7;
	public String part8;
	public String part9;
	public String part10;
	public String part11;
	public String part12;
	public String part13;
	public String part14;
	public String part15;
	public String part16;
	public String part17;
	public String part18;
	public String part19;
	public String part20;
	public String part21;
	public String part22;
	public String part23;
	public String part24;
	public boolean flagged;
	/**
	 * Construct a rate record from a text line, by parsing the comma separated
	 * values into parts.
	 * 
	 * @param line comma separated values
	 */
	public RateRecord(String line) {
		// split drops trailing empty values. Fewer than 25 remaining values throw
		// ArrayIndexOutOfBoundsException, and extra values are ignored.
		String[] parts = line.split(",");
		part0 = parts[0];
		part1 = parts[1];
		part2 = parts[2];
		part3 = parts[3];
		part4 = parts[4];
		part5 = parts[5];
		part6 = parts[6];
		part7 = parts[7];
		part8 = parts[8];
		part9 = parts[9];
		part10 = parts[10];
		part11 = parts[11];
		part12 = parts[12];
		part13 = parts[13];
		part14 = parts[14];
		part15 = parts[15];
		part16 = parts[16];
		part17 = parts[17];
		part18 = parts[18];
		part19 = parts[19];
		part20 = parts[20];
		part21 = parts[21];
		part22 = parts[22];
		part23 = parts[23];
		part24 = parts[24];
	}
	public String fieldA;
	public String fieldZ;
	public String fieldB;
}
