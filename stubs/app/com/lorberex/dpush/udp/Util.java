/*
 * Stand-in for the push library's Util (com.lorberex.dpush.udp), which no registry serves.
 * Only the member the app calls: md5, the 32-digit lower-case hex MD5 of the string's UTF-8 bytes.
 */
package com.lorberex.dpush.udp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Util {

	public static String md5(String str) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}
}
