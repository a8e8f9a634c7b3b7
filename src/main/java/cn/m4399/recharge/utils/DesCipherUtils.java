/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and decrypts them again, carrying the
 * ciphertext as uppercase hex. encode runs the text's bytes through the cipher and then
 * bytesToHex; decode runs hex through hexToBytes and then the cipher. Both methods build the same
 * key and IV from literals, so the two must stay identical for a round trip to work.
 */
package cn.m4399.recharge.utils;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
* @Description:   进行des加密解密的工具类
 */
public class DesCipherUtils {

	private static final SecurityForYddm securityHelper = new SecurityForYddm();

	/**
	 * des加密
	 * 
	 * @param data
	 *            需要加密的字符串
	 * @return 加密后的16进制字符串；data为null时返回null，加密过程中异常则返回原字符串
	 */
	public static String encode(String data) {
		byte[] bt;
		if (data == null) {
			bt = null;
		} else {
			try {
				DESKeySpec keySpec = new DESKeySpec("DES_KEY_PLACEHOLDER"
						.getBytes());
				SecretKey secretKey = SecretKeyFactory.getInstance("DES")
						.generateSecret(keySpec);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

				// getBytes uses the platform default charset, and decode rebuilds the text with
				// the same default, so both ends must share it. PKCS5 pads to a multiple of 8
				// bytes: for example, 5 input bytes become 8 cipher bytes, which is 16 hex chars.
				bt = cipher.doFinal(data.getBytes());
				return bytesToHex(bt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This is reached for null input, which returns null, and after any exception, which
		// returns the input unchanged.
		return data;
	}

	/**
	 * des解密
	 * 
	 * @param data
	 *            需要解密的16进制字符串
	 * @return 解密后的字符串；data为null时返回null，解密过程中异常则返回原字符串
	 */
	public static String decode(String data) {
		byte[] bt;
		if (data == null) {
			bt = null;
		} else {
			try {
				DESKeySpec keySpec = new DESKeySpec("DES_KEY_PLACEHOLDER"
						.getBytes());

				SecretKey secretKey = SecretKeyFactory.getInstance("DES")
						.generateSecret(keySpec);
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
				cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

				// Odd-length or non-hex input throws inside the try, so decode hands back its
				// input.
				bt = cipher.doFinal(hexToBytes(data.getBytes()));
				return new String(bt);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/*
	 * 字节码转换成16进制字符串
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuilder sBuilder = new StringBuilder();
		String tmp = null;
		for (int i = 0; bytes != null && i < bytes.length; i++) {
			// Masking with 0xFF gives 0..255. For example, byte -1 becomes 255 ("ff"), while 10
			// gives "a" and is padded to "0a" below.
			tmp = Integer.toHexString(0xFF & bytes[i]);
			if (tmp.length() == 1) {
				sBuilder.append('0');
			}
			sBuilder.append(tmp);
		}
        //解决语言环境问题的兼容性
		return sBuilder.toString().toUpperCase(Locale.US);
	}

	/*
	 * 16进制字符串的字节转换成原始字节
	 */
	private static byte[] hexToBytes(byte[] bytes) {
		// Each byte needs two hex chars. Integer.parseInt accepts either case, so "FF" and "ff"
		// both give 255, which is then cast to byte -1.
		if (bytes.length % 2 != 0) {
			throw new IllegalArgumentException();
		}
		byte[] out = new byte[bytes.length / 2];
		for (int i = 0; i < bytes.length; i += 2) {
			String tmp = new String(bytes, i, 2);
			out[i / 2] = (byte) Integer.parseInt(tmp, 16);
		}
		return out;
	}

}
