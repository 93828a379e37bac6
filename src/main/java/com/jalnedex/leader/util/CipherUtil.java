package com.jalnedex.leader.util;

import android.os.Build;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
	public static String encrypt(String seed, String source) throws InvalidKeyException, NoSuchAlgorithmException, 
		NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		byte[] rawKey = generateKey(seed.getBytes());
		byte[] result = aesEncrypt(rawKey, source.getBytes());
		return toHex(result);
	}
	
	public static String toHex(byte[] buf) {
		if (buf == null) {
			return "";
		}
		
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		
		return result.toString();
	}
	
	private static void appendHex(StringBuffer sb, byte b) {
		String HEX = "0123456789ABCDEF";
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}
	
	public static byte[] fromHex(String hexString) {
		byte[] buf = new byte[hexString.length() / 2];
		int j = 0;
		for (int i = 0; i < buf.length; i++) {
			buf[i] = Integer.valueOf(hexString.substring(j, j + 2), 16).byteValue();
			j += 2;
		}
		
		return buf;
	}
	
	private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException {

		final String ALGORITHM = "AES";
		
		SecretKeySpec keySpec = new SecretKeySpec(raw, ALGORITHM);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		
		return cipher.doFinal(clear);
	}
	
	public static String decrypt(String seed, String source) throws InvalidKeyException, NoSuchAlgorithmException, 
		NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
		byte[] rawKey = generateKey(seed.getBytes());
		byte[] result = aesDecrypt(rawKey, fromHex(source));
		return new String(result);
	}
	
	private static byte[] generateKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {

		final String ALGORITHM = "AES";
		final String RNG_ALGORITHM = "SHA1PRNG";
		final int AES_KEY_SIZE = 256;
		
		KeyGenerator t_kg = KeyGenerator.getInstance(ALGORITHM);
		
		SecureRandom sr;
		if (Build.VERSION.SDK_INT >= 17) {
			sr = SecureRandom.getInstance(RNG_ALGORITHM, "Crypto");
		} else {
			sr = SecureRandom.getInstance(RNG_ALGORITHM);
		}
		
		sr.setSeed(seed);
		t_kg.init(AES_KEY_SIZE, sr);
		
		return t_kg.generateKey().getEncoded();
	}
	
	private static byte[] aesDecrypt(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
	IllegalBlockSizeException, NoSuchPaddingException {

		final String ALGORITHM = "AES";
		
		SecretKeySpec keySpec = new SecretKeySpec(raw, ALGORITHM);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.DECRYPT_MODE, keySpec);
		
		return cipher.doFinal(encrypted);
	}
}
