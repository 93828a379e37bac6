/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key derived from a passphrase by
 * PBKDF2. encrypt draws a fresh random salt and IV, derives the key from the seed and salt, and
 * returns salt, IV and ciphertext as one uppercase hex string. decrypt splits that string at the
 * same fixed offsets and reverses each step. Because salt and IV change on every call, encrypting
 * the same text twice gives different output.
 */
package com.jalnedex.leader.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
	private static final int SALT_SIZE = 16;
	private static final int IV_SIZE = 16;

	/**
	 * Returns the hex of a random salt, a random IV and the ciphertext, in that order.
	 */
	public static String encrypt(String seed, String source) throws InvalidKeyException, NoSuchAlgorithmException, 
		NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
		InvalidKeySpecException, InvalidAlgorithmParameterException {
		
		SecureRandom random = new SecureRandom();
		byte[] salt = new byte[SALT_SIZE];
		byte[] iv = new byte[IV_SIZE];
		random.nextBytes(salt);
		random.nextBytes(iv);
		byte[] rawKey = generateKey(seed.toCharArray(), salt);
		byte[] result = aesEncrypt(rawKey, iv, source.getBytes());
		// A 5-byte source pads to one 16-byte block, so the result has 32 + 32 + 32 = 96 hex
		// characters.
		return toHex(salt) + toHex(iv) + toHex(result);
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
		// Masking after the shift drops the sign extension of negative bytes: for b = -1 (0xFF), b
		// >> 4 is -1, which masks to 15, giving "FF".
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}
	
	public static byte[] fromHex(String hexString) {
		// An odd-length string loses its last character, and any non-hex pair throws
		// NumberFormatException; "FF" parses to 255, whose byteValue is -1.
		byte[] buf = new byte[hexString.length() / 2];
		int j = 0;
		for (int i = 0; i < buf.length; i++) {
			buf[i] = Integer.valueOf(hexString.substring(j, j + 2), 16).byteValue();
			j += 2;
		}
		
		return buf;
	}
	
	private static byte[] aesEncrypt(byte[] raw, byte[] iv, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
		IllegalBlockSizeException, NoSuchPaddingException, InvalidAlgorithmParameterException {

		final String ALGORITHM = "AES";
		final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
		
		SecretKeySpec keySpec = new SecretKeySpec(raw, ALGORITHM);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
		
		return cipher.doFinal(clear);
	}
	
	/**
	 * Reads the layout written by encrypt: salt, IV, then ciphertext.
	 */
	public static String decrypt(String seed, String source) throws InvalidKeyException, NoSuchAlgorithmException, 
		NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException,
		InvalidKeySpecException, InvalidAlgorithmParameterException {
		
		byte[] data = fromHex(source);
		// Bytes 0-15 hold the salt, 16-31 the IV and the rest the ciphertext; a wrong seed yields
		// a different key, which usually surfaces as BadPaddingException.
		byte[] rawKey = generateKey(seed.toCharArray(), Arrays.copyOfRange(data, 0, SALT_SIZE));
		byte[] result = aesDecrypt(rawKey, Arrays.copyOfRange(data, SALT_SIZE, SALT_SIZE + IV_SIZE),
				Arrays.copyOfRange(data, SALT_SIZE + IV_SIZE, data.length));
		// Decoding here and getBytes in encrypt both use the platform default charset, so text
		// round-trips only where that default matches.
		return new String(result);
	}
	
	private static byte[] generateKey(char[] seed, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {

		final String KDF_ALGORITHM = "PBKDF2WithHmacSHA1";
		final int ITERATIONS = 10000;
		final int AES_KEY_SIZE = 256;
		
		SecretKeyFactory factory = SecretKeyFactory.getInstance(KDF_ALGORITHM);
		// 10000 iterations and a 256-bit length give a 32-byte key, which selects AES-256 in
		// aesEncrypt and aesDecrypt.
		return factory.generateSecret(new PBEKeySpec(seed, salt, ITERATIONS, AES_KEY_SIZE)).getEncoded();
	}
	
	private static byte[] aesDecrypt(byte[] raw, byte[] iv, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
	IllegalBlockSizeException, NoSuchPaddingException, InvalidAlgorithmParameterException {

		final String ALGORITHM = "AES";
		final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
		
		SecretKeySpec keySpec = new SecretKeySpec(raw, ALGORITHM);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
		
		return cipher.doFinal(encrypted);
	}
}
