/*
 * Static helpers for the screens: encrypting request bodies and parsing replies, MD5 hashing,
 * toasts, decimal arithmetic and formatting, input checks, form-body encoding and launching other
 * apps. EncryptAsDoNet prepares request bodies, as in SettingActivity's version check. paseResult
 * turns reply text into the ResultObjectVO shape that a handler reads. Their failures are logged
 * and come back as null or a partly filled object instead of being thrown.
 */
package com.solmetix.uitils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.solmetix.model.ResultObjectVO;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 工具类
 */
public class Uitil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * DES加密（与.NET的DESCryptoServiceProvider一致）：CBC，PKCS5填充，密钥和向量都是key的前8个字节，结果Base64
	 */
	public static String EncryptAsDoNet(String message, String key) {
		try {
			// The same bytes serve as the DES key and the IV. Both need at least 8 bytes, so a
			// shorter key throws inside the try and the method returns null.
			byte[] keyBytes = key.getBytes(UTF8);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
					new IvParameterSpec(keyBytes, 0, 8));
			// PKCS5 pads up to the next multiple of 8 bytes, even when the body is already
			// aligned: a 16-byte body becomes 24 bytes, which is 32 Base64 characters. NO_WRAP
			// keeps the result on one line.
			return Base64.encodeToString(cipher.doFinal(message.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("LOG_TAG", "加密失败", e);
			return null;
		}
	}

	/**
	 * 解析接口返回：code、msg，data为返回中data的JSON文本
	 */
	public static ResultObjectVO paseResult(String json) {
		ResultObjectVO resultObjectVO = new ResultObjectVO();
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optString turns a numeric code such as 200 into "200" and leaves missing keys null.
			// Text that cannot be parsed leaves all three fields null, but an object is still
			// returned.
			resultObjectVO.setCode(jsonObject.optString("code", null));
			resultObjectVO.setMsg(jsonObject.optString("msg", null));
			Object data = jsonObject.opt("data");
			// NULL is checked separately so that "data": null stays null instead of becoming the
			// text "null"; objects and arrays keep their JSON text.
			resultObjectVO.setData(data == null || data == JSONObject.NULL ? null : data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultObjectVO;
	}

	/**
	 * MD5，小写十六进制
	 */
	public static String getmd5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) {
				// b & 0xff turns the byte into 0..255 so each prints as two hex digits; 16 digest
				// bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void makeToast(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 对话框可以显示
	 */
	public static boolean checkDialog(Dialog dialog) {
		return dialog != null && !dialog.isShowing();
	}

	/**
	 * 精确减法
	 */
	public static double sub(double v1, double v2) {
		// Going through Double.toString, 0.3 - 0.1 returns 0.2, where plain double subtraction
		// gives 0.19999999999999998.
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * 金额，两位小数
	 */
	public static String doubleformat(double d) {
		return new DecimalFormat("0.00").format(d);
	}

	/**
	 * 利率，一位小数
	 */
	public static String singleformat(double d) {
		return new DecimalFormat("0.0").format(d);
	}

	public static boolean isTelNo(String s) {
		return s.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 6-16位数字字母组合
	 */
	public static boolean isPwd(String s) {
		// The lookaheads reject input that is all digits or all letters: "123456" fails and
		// "abc123" passes. s must not be null.
		return s.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
	}

	public static boolean isURL(String s) {
		return s != null && (s.startsWith("http://") || s.startsWith("https://"));
	}

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.size() == 0;
	}

	/**
	 * 表单参数拼成 k1=v1&k2=v2 的字节（值由调用者编码）
	 */
	public static byte[] paramMap2bytes(Map<String, String> paramMap) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			// Values are appended as given, so the caller must encode them; an empty map yields an
			// empty array.
			sb.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return sb.toString().getBytes(UTF8);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 打开QQ聊天
	 */
	public static void gotoChat(Context context, String url) {
		// startActivity throws ActivityNotFoundException when no installed app handles the URL;
		// isAppInstalled can check a package first.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
