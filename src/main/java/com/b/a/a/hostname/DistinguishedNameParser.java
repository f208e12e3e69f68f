package com.b.a.a.hostname;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a distinguished name in its RFC 2253 form, where the most specific
 * RDN comes first.
 */
final class DistinguishedNameParser {

	private final String dn;
	private int pos;

	public DistinguishedNameParser(X500Principal principal) {
		this.dn = principal.getName(X500Principal.RFC2253);
	}

	/**
	 * Returns the first value of the attribute type (for example "cn"), compared case-insensitively,
	 * with escapes and quotes resolved. Returns null when the name lacks it or cannot be parsed.
	 */
	public String findMostSpecific(String attributeType) {
		pos = 0;
		try {
			while (pos < dn.length()) {
				int eq = dn.indexOf('=', pos);
				if (eq < 0) {
					return null;
				}
				String type = dn.substring(pos, eq).trim();
				pos = eq + 1;
				String value = readValue();
				if (attributeType.equalsIgnoreCase(type)) {
					return value;
				}
				if (pos < dn.length()) {
					char c = dn.charAt(pos);
					if (c != ',' && c != '+' && c != ';') {
						return null;
					}
					pos++;
				}
			}
		} catch (UnsupportedEncodingException e) {
			return null;
		} catch (IndexOutOfBoundsException e) {
			return null;
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}

	/**
	 * Reads one value up to the next unescaped separator and leaves pos on that separator. A value
	 * starting with '#' (hex-encoded BER) is returned as written.
	 */
	private String readValue() throws UnsupportedEncodingException {
		while (pos < dn.length() && dn.charAt(pos) == ' ') {
			pos++;
		}
		StringBuilder value = new StringBuilder();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		boolean quoted = pos < dn.length() && dn.charAt(pos) == '"';
		if (quoted) {
			pos++;
		}
		// Length of the value without unescaped trailing spaces.
		int kept = 0;
		while (pos < dn.length()) {
			char c = dn.charAt(pos);
			if (quoted ? c == '"' : (c == ',' || c == '+' || c == ';')) {
				break;
			}
			if (c == '\\') {
				char next = dn.charAt(pos + 1);
				if (Character.digit(next, 16) >= 0 && pos + 2 < dn.length()
						&& Character.digit(dn.charAt(pos + 2), 16) >= 0) {
					bytes.write(Integer.parseInt(dn.substring(pos + 1, pos + 3), 16));
					pos += 3;
					continue;
				}
				kept = flush(bytes, value, kept);
				value.append(next);
				pos += 2;
				kept = value.length();
				continue;
			}
			kept = flush(bytes, value, kept);
			value.append(c);
			pos++;
			if (c != ' ' || quoted) {
				kept = value.length();
			}
		}
		kept = flush(bytes, value, kept);
		if (!quoted) {
			value.setLength(kept);
		}
		if (quoted) {
			pos++;
			while (pos < dn.length() && dn.charAt(pos) == ' ') {
				pos++;
			}
		}
		return value.toString();
	}

	/**
	 * Decodes pending hex-escaped bytes as UTF-8 and appends them. Returns the kept length, which
	 * then covers them.
	 */
	private static int flush(ByteArrayOutputStream bytes, StringBuilder value, int kept)
			throws UnsupportedEncodingException {
		if (bytes.size() == 0) {
			return kept;
		}
		value.append(bytes.toString("UTF-8"));
		bytes.reset();
		return value.length();
	}
}
