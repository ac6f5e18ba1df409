/*
 * Hashes strings with MD5; UtilTest shows it producing the riddle and the alias in request URLs.
 */
package com.lorberex.politicalpartyhistory.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * 字符串 UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String encrypt(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			// BigInteger(1, …) reads the digest as positive, and %032x keeps leading zeros that
			// toString(16) would drop.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a required algorithm on every Java platform, so this path is not expected to
			// run.
			throw new IllegalStateException(e);
		}
	}
}
