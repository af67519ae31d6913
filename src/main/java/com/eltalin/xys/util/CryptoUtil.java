/*
 * Offers MD5 hex helpers, bounded substring helpers and a keyed RC4-plus-Base64 token scheme.
 * encrypt and decrypt both route through process, which derives two keys from the MD5 of the user
 * key and mixes one with a 4-character random prefix to form the RC4 key. A token is that prefix
 * in clear, followed by the Base64 of RC4 over ten zeros, a 16-hex check value and the plaintext.
 * Decryption strips the prefix, reverses both layers and compares the check, retrying with one and
 * then two '=' appended. Text is converted to bytes as GBK.
 */
package com.eltalin.xys.util;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Random;

/**
 * 加密解密工具（RC4 + Base64）
 */
public class CryptoUtil {

	/**
	 * Encrypts a sample string under the key "demo" and times the matching decrypt with the wall
	 * clock.
	 */
	public static void main(String[] args) {
		String str = "http://203.0.113.1/demo/1/common/test";
		
		String encStr = encrypt(str, "demo");

		long start = System.currentTimeMillis();
		
		decrypt(encStr, "demo");

		long elapsed = System.currentTimeMillis() - start;
	}

	/**
	 * 生成MD5散列（取中间16位）
	 */
	public static String md5Short(String str) {
		// The 32-char hex digest is cut to its middle 16 chars, indexes 8 to 23; any exception,
		// including a null str, is printed and null is returned.
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());

			byte[] digest = messageDigest.digest();
			StringBuffer mdBuf = new StringBuffer("");
			for (int i = 0; i < digest.length; i++) {
				// Adding 256 maps a signed byte to 0..255, and values below 16 get a leading zero
				// so each byte is two hex digits.
				int num = digest[i];
				if (num < 0) {
					num += 256;
				}
				if (num < 16) {
					mdBuf.append("0");
				}
				mdBuf.append(Integer.toHexString(num));
			}
			return mdBuf.toString().substring(8, 24);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 生成MD5散列
	 */
	public static String md5Hex(String str) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());
			byte[] digest = messageDigest.digest();
			StringBuffer mdBuf = new StringBuffer("");
			for (int i = 0; i < digest.length; i++) {
				int num = digest[i];
				if (num < 0) {
					num += 256;
				}
				if (num < 16) {
					mdBuf.append("0");
				}
				mdBuf.append(Integer.toHexString(num));
			}
			return mdBuf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For off >= 0 and count >= 0 this takes up to count chars from off; a negative count takes
	 * |count| chars ending at off, or the first off chars when that would start before 0. A
	 * negative off keeps the first off+count chars. Examples with "abcdef": (4,-2) gives "cd",
	 * (4,10) gives "ef", and (-2,5) gives "abc".
	 */
	public static String safeSubstring(String str,int off,int count){
		String result="";
		int sindex=0;
		int eindex=off;
		if (off>=0){
			if (count<0)
			{
				int c=count*-1;
				if(off-c>=0)
				{
					sindex=off-c;
					eindex=c;
				}
			}else{
				sindex=off;
				eindex=count;
			}
			// A start past the end yields "" instead of throwing.
			if (sindex>str.length()) return "";
		}else{
			if (count<0) return "";
			else if (off+count<=0){
				return "";
			}else{
				sindex=0;
				eindex=off+count;
			}
		}
		// Clips the length to what remains after sindex.
		if ((str.length()-sindex)<eindex) eindex=(str.length()-sindex);
		result=str.substring(sindex,sindex+eindex);

		return result;
	}

	public static String substringFrom(String strvalue,int start){
		// Passing the full length as count leaves everything from start once clipped.
		return safeSubstring(strvalue,start,strvalue.length());
	}

	public static boolean fileExists(String filename){
		File fi=new File(filename);
		return fi.exists();
	}

	/**
	 * 生成MD5散列，长度为32
	 */
	public static String md5HexPadded(String str) {
		// Masking with 0xFF yields 0..255 per byte, so the result is 32 lowercase hex chars, or ""
		// if MD5 is unavailable.
		StringBuffer buffer = new StringBuffer();
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] bits = md5.digest();
			for (int i = 0; i < bits.length; i++) {
				String hex = Integer.toHexString(0xFF & bits[i]);
				if (hex.length() == 1) {
					hex = '0' + hex;
				}
				buffer.append(hex);
			}
		} catch (NoSuchAlgorithmException ex) {
		}
		return buffer.toString();
	}

	public static boolean isBlank(String astr) {
		return (astr == null) || (astr.trim().equals(""));
	}

	/**
	 * Builds a key-shuffled permutation of 0..size-1, stored in signed bytes, so values over 127
	 * read as negative.
	 */
	private static byte[] rc4KeySchedule(byte[] key, int size) {
		byte temp;
		int keylength = key.length;
		byte[] box = new byte[size];

		for (int i = 0; i < size; i++) {
			box[i] = (byte) i;
		}

		// 轮询
		for (int i = 0, j = 0; i < size; i++){
			// Adding 256 before the modulo restores box[i] to 0..255; in this class the key is
			// always hex text, so key bytes are positive.
			j = (j + (box[i] + 256) % 256 + key[i % keylength]) % size;
			//交换box[i]和box[j]的值
			temp = box[i];
			box[i] = box[j];
			box[j] = temp;
		}
		return box;
	}

	/**
	 * 生成指定长度的随机字符串
	 */
	public static String randomString(int length) {
		// Each char is drawn by SecureRandom from this 35-char set.
		char[] nch = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
				'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x',
				'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
		int maxpos = nch.length;
		String i = "";
		Random r = new SecureRandom();
		for (int j = 0; j < length; j++) {
			i += nch[Math.abs(r.nextInt(maxpos))];
		}
		return i;
	}

	public static String encrypt(String astr, String key,int expiry) {
		return process(astr, key, CryptMode.Encode,expiry);
	}

	public static String encrypt(String astr, String key) {
		return process(astr, key, CryptMode.Encode,0);
	}

	public static String decrypt(String astr, String key) {
		return process(astr, key, CryptMode.Decode,0);
	}

	public enum CryptMode {

		Encode, Decode
	}

	private static String process(String avalue, String akey,
			CryptMode cryptmode,int aexpiry) {
		String result = "";
		String fixedkey = "";
		String sstrRndKey = "";
		String cryptkey = "";
		String resultstr = "";
		String sValue = "";
		byte[] bValue = null;
		String sString = "";
		// A null value or key returns "" without touching the ciphers.
		if (avalue == null || akey == null)
			return "";
		try {
			// fixedkey is 32 hex chars; cKey comes from its first half and cKey2, the check key,
			// from its second half.
			fixedkey = CryptoUtil.md5HexPadded(akey); // 密匙
			String cKey = CryptoUtil.md5HexPadded(safeSubstring(fixedkey, 0, 16)); // 密匙a会参与加解密
			String cKey2 = CryptoUtil.md5HexPadded(safeSubstring(fixedkey, 16, 16)); // 密匙b会用来做数据完整性验证

			// Decoding reuses the prefix stored in the token, while encoding makes a fresh one, so
			// the same input encrypts differently each call.
			if (cryptmode == CryptMode.Decode)
				sstrRndKey = safeSubstring(avalue, 0, 4);
			else
				sstrRndKey =  CryptoUtil.randomString(4); // 随机密匙

			// The RC4 key is 64 hex chars: cKey plus the MD5 of cKey and the prefix.
			cryptkey = cKey
					+ CryptoUtil.md5HexPadded(cKey
							+ sstrRndKey);
			if (cryptmode == CryptMode.Decode) {
				bValue = Base64Codec.decode((substringFrom(avalue, 4)));

				sValue = new String(RC4(bValue, cryptkey), "GBK");

				// In the decrypted text, chars 10 to 25 hold the check value and chars from 26 on
				// hold the plaintext.
				result = safeSubstring(sValue,10,16);

				sString = substringFrom(sValue,26);

				// 签名有效性检查
				if (safeSubstring( CryptoUtil.md5HexPadded( sString+ cKey2),0,16).equals(result))
					resultstr = substringFrom(sString, 0);
						
				else {
					// 考虑=被当成特殊字符部分实现被过滤掉的的情况
					sValue = avalue + "=";
					bValue = Base64Codec.decode((substringFrom(sValue, 4)));
					sValue = new String(RC4(bValue, cryptkey), "GBK");
					result = safeSubstring(sValue, 10, 16);
					sString= substringFrom(sValue,26);

					// 签名有效性检查
					if (safeSubstring( CryptoUtil.md5HexPadded(sString+cKey2),0,16).equals(result))
						resultstr=substringFrom(sString, 0);
					else{
						// If the check fails again after one and two appended '=' chars, the
						// result is "2".
						sValue=avalue+"==";
						bValue=Base64Codec.decode(substringFrom(sValue,4));
						sValue=new String(RC4(bValue,cryptkey), "GBK"); 
						result=safeSubstring(sValue, 10, 16 ); 
						sString=substringFrom(sValue,26);
						// 签名有效性检查
						if(safeSubstring(md5HexPadded(sString+cKey2),0,16).equals(result)) resultstr=substringFrom(sString,0);
						else resultstr="2";
					} 
				}  
			} else {
				// The plaintext layout is ten '0' chars, the first 16 hex chars of
				// md5HexPadded(plaintext + cKey2), then the plaintext.
				String sResult = "0000000000"
						+ safeSubstring( CryptoUtil.md5HexPadded(avalue
								+ cKey2), 0, 16) + avalue;

				bValue = RC4(sResult.getBytes("GBK"), cryptkey);

				sValue = new String(Base64Codec.encode(bValue));
				resultstr = sstrRndKey + sValue;
			}
			 
		} catch (Exception ex) {
		}

		// Any exception in process is caught, and resultstr keeps whatever it held, "" unless it
		// was already set.
		return resultstr;
	}

	/**
	 * RC4 加解密
	 */
	private static byte[] RC4(byte[] firststr, String akey) {
		if (firststr == null || akey == null)
			return null;

		byte[] tempSource = new byte[firststr.length]; 
		// The S-box has 256 entries, so every index below is taken mod 256.
		byte[] box = rc4KeySchedule(akey.getBytes(), 256);//256字节的S盒
		int i = 0; 
		int j = 0;
		for (int k = 0; k < firststr.length; k++) {
			// i moves before use, so the first byte uses box[1].
			i++;
			i = i % box.length;
			
			byte temp;

			j = (j + (box[i] + 256) % 256) % box.length;

			//交换box[i]和box[j]的值
			temp = box[i];
			box[i] = box[j];
			box[j] = temp;
			
			int key = (toUnsigned(box[i]) + toUnsigned(box[j])) % box.length;

			// XOR with the keystream is its own inverse, so the same call both encrypts and
			// decrypts.
			tempSource[k] = (byte) (firststr[k] ^ toUnsigned(box[key]));
		}
		
		return tempSource;
	}
	/**
	 * java中的byte为有符号数如-51、122等,不是我们需要的，需要加上256
	 * 使用时：int cover=toUnsigned(xxx);//转换为无符号数字
	 * @param a
	 * @return
	 */
	public static int toUnsigned(byte a) {
		// E.g. -51 becomes 205.
		return (a + 256) % 256;
	}

	/**
	 * 当前时间（秒）
	 */
	public long Newtime() {
		return Calendar.getInstance().getTimeInMillis() / 1000;
	}
}
