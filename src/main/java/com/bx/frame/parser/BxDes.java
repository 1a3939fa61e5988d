package com.bx.frame.parser;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 数据加解密：DES/ECB/PKCS5Padding，密文以 Base64 文本传输
 */
public class BxDes {
	private static final String KEY = "bxframe8";
	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
	private static BxDes bxDes = null;
	private boolean isEnable = true;

	public static synchronized BxDes getSingleton() {
		if (bxDes == null) {
			bxDes = new BxDes();
		}
		return bxDes;
	}

	private BxDes() {
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * 加密
	 */
	public String encode(String data) throws Exception {
		byte[] result = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	/**
	 * 解密；不是密文时抛出异常
	 */
	public String decode(String data) throws Exception {
		byte[] result = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
		return new String(result, "UTF-8");
	}

	private Cipher cipher(int mode) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, factory.generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		return cipher;
	}
}
