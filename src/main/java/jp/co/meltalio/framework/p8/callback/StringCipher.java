/*
 * Encrypts hex-encoded text with RC4 and parses a comma-separated status line from server
 * responses. encrypt runs the RC4 key schedule over the key's characters and XORs the keystream
 * with the input, read as two hex digits per byte. decodeField applies encrypt twice: first to
 * derive a key from the caller's key under a fixed key, then to encrypt the data with that derived
 * key. An instance keeps only the code and message from its last parseResponse call.
 */
package jp.co.meltalio.framework.p8.callback;

/**
 * RC4による文字列暗号化とレスポンス解析を行うクラス
 */
public class StringCipher {

	/**
	 * <pre>
	 * RC4暗号化
	 * 対象文字列は16進数文字列として2文字ずつ処理し、結果を大文字の16進数文字列で返す
	 * </pre>
	 *
	 * @param key			暗号化キー
	 * @param sting_data	対象文字列
	 * @return				暗号化文字列
	 */
	public static String encrypt( String key, String sting_data ) {

		String string_data = null;
		int[] int_work = new int[256];
		int[] key_work = new int[256];

		if ( key == null ) {
			key = "";
		}
		if ( sting_data == null ) {
			string_data = "";
		} else {
			string_data = sting_data;
		}

		char[] char_key = key.toCharArray();
		for ( int i = 0; i < 256; i++ ) {
			// The full char value of each key character feeds the schedule, repeated cyclically
			// across all 256 slots.
			key_work[i] = (int) char_key[i % key.length()];

			int_work[i] = i;
		}
		int tmp = 0;
		for ( int i = 0; i < int_work.length; i++ ) {
			tmp = ( ( tmp + int_work[i] + key_work[i] ) % 256 );
			int int_l = int_work[i];
			int_work[i] = int_work[tmp];
			int_work[tmp] = int_l;
		}

		int d = 0;
		int i = 0;
		String string_l = "";
		
		String string_buffer = "";

		for ( tmp=0, d=0 ; i<string_data.length() ;) {

			d++;
			d = d % 256;

			tmp = (  (tmp + int_work[d])  % 256 );
			int int_l = int_work[d];
			int_work[d] = int_work[tmp];
			int_work[tmp] = int_l;

			int a = int_work[ ( ( int_work[d] + int_work[tmp] ) % 256 ) ];

			// The input must have an even number of hex digits. The XOR of two bytes fits in 0 to
			// 255, so only the last two digits of the four-digit form are kept: keystream 0x3C
			// with input "41" gives 0x7D, written "7D".
			String bbb = String.format( "%04X", a ^ Long.parseLong( string_data.substring(i, i+2), 16 ) );
			bbb = bbb.toUpperCase();

			string_l = bbb.substring( bbb.length() - 2, bbb.length() );

			string_buffer = string_buffer.concat( string_l );
			
			i=i+2;
		}

		return string_buffer;
	}

	// 「\0」、「\1」、「\2」、「\3」をそれぞれ
	// 「\」、「,」、「0x0D」、「0x0A」に変換する。
	public static String unescape( String strdata ) {

		if ( strdata != null && strdata.length() >= 0 ) {
			String work = strdata;
			// The backslash-0 rule runs last so that a backslash it produces is never read as the
			// start of another escape; backslash, 0, 1 becomes backslash, 1, not a comma.
			work = work.replace( "\\3", "\n" );
			work = work.replace( "\\2", "\r" );
			work = work.replace( "\\1", "," );
			work = work.replace( "\\0", "\\" );
			return work;
		}
		return "";

	}

	/**
	 * <pre>
	 * 固定キーでkeyを暗号化し、その結果をキーとしてパラメータ文字列を暗号化する
	 * </pre>
	 *
	 * @param key	キー文字列
	 * @param string_sp_data	対象のパラメータ文字列
	 * @return		暗号化された文字列
	 */
	public static String decodeField(String key, String string_sp_data) {
		
		// The key and the data are first expanded to four hex digits per char, so each char
		// becomes two bytes; for example, "A" becomes "0041".
		String temp = encrypt( encrypt("-:}NDp{bbq~R1[K[*xb& 9V,/]L#XQ}f", toHex(key) ), toHex(string_sp_data) );
		return temp;
	}

	/**
	 * <pre>
	 * 各文字を4桁の16進数文字列に変換する
	 * </pre>
	 *
	 * @param 	text
	 * @return	変換後の文字列
	 */
	public static String toHex( String text ) {

		if ( text != null ) {
			String res = "";
			for ( int i = 0; i < text.length(); i++ ) {
				res = res.concat( String.format( "%04x", (int) text.charAt( i ) ) );
			}

			return res;
		}
		return "";

	}
	

	// レスポンスコードを保持
	private String code = "";

	public String getCode() {
		return code;
	}

	// メッセージを保持
	private String message = "";

	/**
	 * <pre>
	 * レスポンス文字列の先頭行からレスポンスコードとメッセージを解析し、フィールド変数に保持する
	 * </pre>
	 *
	 * @param line	レスポンス文字列
	 * @return 		文字列を行(\n)で分割したもの
	 */
	public String[] parseResponse(String line) {
		String lines[] = line.split("\n");
		
		//コード：,(カンマ)区切りにより(lines[0])ステータス、(lines[1])メッセージを返す
		String[] parstats = lines[0].split(",", -1);
		
		// Code and message are set only when the first line holds a comma; otherwise both keep
		// their previous values, "" at first. For example, "0,OK" sets code "0" and message "OK",
		// and any fields after the second are ignored.
		if(parstats.length > 1) {
			if(parstats.length > 0) {
				code = parstats[0];
			}
			if(parstats.length > 1) {
				message = unescape(parstats[1]);
			}
		}
		return lines;
	}

	public String getMessage() {
		return message;
	}

}
