/*
 * Converts byte arrays to and from standard Base64 text, using '+', '/' and '=' padding and two
 * lookup tables filled once in the static block. encode turns each 3-byte group into four alphabet
 * characters and pads a 1- or 2-byte tail. decode first packs out spaces, tabs, CR and LF in place
 * and requires the remaining count to be a multiple of four. It then decodes every quartet but the
 * last strictly and lets only the last carry padding. Malformed input makes decode return null
 * rather than throw.
 */
package com.eltalin.xys.util;

/**
 * Base64 编码解码
 * */
public final class Base64Codec {

	/**
	 * Covers 7-bit ASCII; decode looks up a char only after isBase64Char has checked that it is
	 * below this bound.
	 */
	private static final int  TABLE_SIZE     = 128;
	private static final int  ALPHABET_SIZE  = 64;
	private static final int  GROUP_BITS     = 24;
	private static final int  BYTE_BITS      = 8;
	private static final int  HEX_BLOCK_BITS = 16;
	private static final int  NIBBLE_BITS    = 4;
	private static final int  SIGN_BYTE_MIN  = -128;

	private static char       PAD_CHAR       = '=';
	/**
	 * Maps an ASCII code to its 6-bit value, with -1 for any char outside the alphabet.
	 */
	private static byte[]     DECODE_TABLE   = new byte[TABLE_SIZE];
	private static char[]     ENCODE_TABLE   = new char[ALPHABET_SIZE];

	static {
		// Every slot starts at -1, so anything not set below, including '=', tests as
		// non-alphabet.
		for (int i = 0; i < TABLE_SIZE; i++) {
			DECODE_TABLE[i] = -1;
		}

		for (int i = 'Z'; i >= 'A'; --i) {
			DECODE_TABLE[i] = (byte) (i - 'A');
		}

		for (int i = 'z'; i >= 'a'; --i) {
			// Lowercase follows the 26 capitals, e.g. 'c' maps to 28.
			DECODE_TABLE[i] = (byte) ('Z' - 'A' + 1 + (i - 'a'));
		}

		for (int i = '9'; i >= '0'; --i) {
			// Digits start at 52, so '0' maps to 52 and '9' to 61.
			DECODE_TABLE[i] = (byte) ('Z' - 'A' + 1 + 26 + (i - '0'));
		}

		DECODE_TABLE['+'] = 0x3e;
		DECODE_TABLE['/'] = 0x3f;

		// ENCODE_TABLE is the inverse of DECODE_TABLE, indexed by 6-bit value.
		for (int i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) ('A' + i);
		}

		for (int i = 26, j = 0; i <= 51; i++, j++) {
			ENCODE_TABLE[i] = (char) ('a' + j);
		}

		for (int i = 52, j = 0; i <= 61; i++, j++) {
			ENCODE_TABLE[i] = (char) ('0' + j);
		}

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	private static boolean isWhitespace(char c) {
		return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
	}

	private static boolean isPadChar(char c) {
		return (c == PAD_CHAR);
	}

	private static boolean isBase64Char(char c) {
		// The range test must come first so a char of 128 or more never indexes past the table.
		return (c < TABLE_SIZE && DECODE_TABLE[c] != -1);
	}

	public static String encode(byte[] in) {
		String result = null;

		if (null == in) {
			result = null;
		} else {
			// remain is 0, 8 or 16, meaning a tail of 0, 1 or 2 bytes; e.g. 5 bytes gives bits 40,
			// loops 1, remain 16.
			int bits            = in.length * BYTE_BITS;
			int remain          = bits % GROUP_BITS;
			int loops           = bits / GROUP_BITS;
			int index           = 0;
			int i               = 0;
			int j               = 0;
			char[] outBuffer;
			byte in1, in2, in3, mod1, mod2, mod3, first6, second6, third6;

			// 不足3字节的尾部另占一组输出
			outBuffer = new char[4 * (remain != 0 ? loops + 1 : loops)];

			for (i = 0, j = 0; i < loops; i++) {
				in1           = in[index++];
				in2           = in[index++];
				in3           = in[index++];

				mod1          = (byte) (in2 & 0x0f);
				mod2          = (byte) (in1 & 0x03);
				// Shifting a negative byte copies the sign bit in, and the XOR clears those copies
				// so the index stays 0..63; e.g. 0xFF gives 63 for first6 and 15 for second6.
				first6        = (in1 & 0x80) == 0 ? (byte) (in1 >> 2)
						: (byte) ((in1 >> 2) ^ 0xc0);
				second6       = (in2 & 0x80) == 0 ? (byte) (in2 >> 4)
						: (byte) ((in2 >> 4) ^ 0xf0);
				third6        = (in3 & 0x80) == 0 ? (byte) (in3 >> 6)
						: (byte) ((in3 >> 6) ^ 0xfc);
				outBuffer[j]  = ENCODE_TABLE[first6];
				// The low two bits of in1 become the high bits of the second 6-bit value, above
				// the top four bits of in2.
				outBuffer[j + 1] = ENCODE_TABLE[second6 | (mod2 << 4)];
				outBuffer[j + 2] = ENCODE_TABLE[third6  | (mod1 << 2)];
				outBuffer[j + 3] = ENCODE_TABLE[in3 & 0x3f];
				j += 4;
			}

			// Worked case for "Ma" (0x4D, 0x61): first6 is 19 'T', second is 6|16 = 22 'W', and
			// mod1<<2 is 4 'E', giving "TWE=".
			switch (remain) {
				case BYTE_BITS:
					in1               = in[index];
					mod3              = (byte) (in1 & 0x03);
					first6 = (in1 & 0x80) == 0 ? (byte) (in1 >> 2)
							: (byte) ((in1 >> 2) ^ 0xc0);
					outBuffer[j++]    = ENCODE_TABLE[first6];
					// The two leftover bits move to the top of the index with zeros below,
					// followed by "==".
					outBuffer[j++]    = ENCODE_TABLE[mod3 << 4];
					outBuffer[j++]    = PAD_CHAR;
					outBuffer[j++]    = PAD_CHAR;

				break;
				case HEX_BLOCK_BITS:
					in1               = in[index++];
					in2               = in[index];
					mod1              = (byte) (in2 & 0x0f);
					mod2              = (byte) (in1 & 0x03);
					first6 = (in1 & 0x80) == 0 ? (byte) (in1 >> 2)
							: (byte) ((in1 >> 2) ^ 0xc0);
					second6 = (in2 & 0x80) == 0 ? (byte) (in2 >> 4)
							: (byte) ((in2 >> 4) ^ 0xf0);
					outBuffer[j++]    = ENCODE_TABLE[first6];
					outBuffer[j++]    = ENCODE_TABLE[second6 | (mod2 << 4)];
					outBuffer[j++]    = ENCODE_TABLE[mod1 << 2];
					outBuffer[j++]    = PAD_CHAR;
				break;
			}

			result = new String(outBuffer);
		}

		return result;
	}

	public static byte[] decode(String in) {
		byte[] result = null;

		if (in != null) {
			char[] wip = null;
			wip      = in.toCharArray();
			// pos counts the non-whitespace chars now packed at the front of wip; slots after pos
			// are ignored.
			int           pos = stripWhitespace(wip);

			if (pos % 4 > 0) {
			} else {
				// This is an upper bound; e.g. 8 chars give 6 bytes, trimmed later if the last
				// quartet is padded.
				int endPos = (pos / 4) * 3;

				// Empty or all-whitespace input decodes to an empty array, not null.
				if (endPos == 0) {
					result = new byte[0];
				} else {
					byte dc0, dc1, dc2, dc3;
					byte[] dr     = new byte[endPos];
					int i         = 0;
					int index     = 0;
					int outPos    = 0;

					// Stops one quartet short because only the final quartet may hold padding.
					for (i = 0; i < (pos / 4) - 1; i++) {
						char sc0        = wip[index++];

						// Any '=' or foreign char in a non-final quartet ends decoding with null.
						if (!isBase64Char(sc0)) {
							return result;
						}

						char sc1        = wip[index++];

						if (!isBase64Char(sc1)) {
							return result;
						}

						char sc2        = wip[index++];

						if (!isBase64Char(sc2)) {
							return result;
						}

						char sc3        = wip[index++];

						if (!isBase64Char(sc3)) {
							return result;
						}

						dc0             = DECODE_TABLE[sc0];
						dc1             = DECODE_TABLE[sc1];
						dc2             = DECODE_TABLE[sc2];
						dc3             = DECODE_TABLE[sc3];
						// Each dc value is 0..63, so dc1>>4 yields its top two bits and
						// (dc2>>2)&0x0f its top four.
						dr[outPos]     = (byte) ((dc0 << 2) | (dc1 >> 4));
						dr[outPos + 1] = (byte) (((dc1 & 0x0f) << 4) | ((dc2 >> 2) & 0x0f));
						dr[outPos + 2] = (byte) ((dc2 << 6) | dc3);
						outPos += 3;
					}

					// The final quartet must start with two alphabet chars, or null is returned.
					char sc0            = wip[index++];
					char sc1            = wip[index++];

					if (!(isBase64Char(sc0) && isBase64Char(sc1))) {
						return result;
					}

					dc0 = DECODE_TABLE[sc0];
					dc1 = DECODE_TABLE[sc1];

					char sc2        = wip[index++];
					char sc3        = wip[index++];

					if (isBase64Char(sc2) && isBase64Char(sc3)) {
						dc2                = DECODE_TABLE[sc2];
						dc3                = DECODE_TABLE[sc3];
						dr[outPos]         = (byte) ((dc0 << 2) | (dc1 >> 4));
						dr[outPos + 1]     = (byte) (((dc1 & 0x0f) << 4) | ((dc2 >> 2) & 0x0f));
						dr[outPos + 2]     = (byte) ((dc2 << 6) | dc3);
						result             = dr;
					} else if (isPadChar(sc2) && isPadChar(sc3)) {
						if ((dc1 & 0x0f) != 0) {
							return result;
						}

						result                 = new byte[outPos + 1];
						System.arraycopy(dr, 0, result, 0, outPos);
						result[outPos]         = (byte) ((dc0 << 2) | (dc1 >> 4));
					} else if (!isPadChar(sc2) && isPadChar(sc3)) {
						dc2 = DECODE_TABLE[sc2];

						if ((dc2 & 0x03) != 0) {
							return result;
						}

						result                 = new byte[outPos + 2];
						System.arraycopy(dr, 0, result, 0, outPos);
						result[outPos]         = (byte) ((dc0 << 2) | (dc1 >> 4));
						result[outPos + 1]     = (byte) (((dc1 & 0x0f) << 4) | ((dc2 >> 2) & 0x0f));
					}
				}
			}
		}

		return result;
	}

	/**
	 * Compacts the array in place and returns the new logical length; a null array gives 0.
	 */
	private static int stripWhitespace(char[] data) {
		int idx = 0;
		int cnt = 0;
		int len = 0;

		if (null != data) {
			len = data.length;

			for (idx = 0, cnt = 0; idx < len; idx++) {
				if (!isWhitespace(data[idx])) {
					data[cnt++] = data[idx];
				}
			}
		}

		return cnt;
	}
}
