/*
 * Computes the MD5 digest of a string as 32 lowercase hex characters, printing the full and middle
 * 16-character forms to standard output.
 */
package com.selvonix.wlwsdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utlis {
	public static String Md5(String plainText) {


		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Text is encoded with the platform default charset.
			md.update(plainText.getBytes());

			byte b[] = md.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Bytes are signed, so adding 256 maps -1 to 255 ("ff"); values below 16 get a
				// leading zero, so 10 becomes "0a".
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}

			System.out.println("result: " + buf.toString());//32位摘要
			System.out.println("result: " + buf.toString().substring(8, 24));//中间16位摘要
			return buf.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when MD5 is unavailable.
		return null;
		
	
	}
}
