/*
 * Collects stateless helpers for formatting numbers, dates and text for display, parsing numbers
 * with fallbacks, converting screen units, reading asset files, and copying or serializing
 * objects. Many of the string helpers treat a value as absent through isEmpty, which also counts
 * the literal text "null" as empty. serializeToBase64 and deserializeFromBase64 produce and read
 * the same Base64 form, and both return null rather than throwing on failure.
 */
package com.jalnedex.leader.util;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.WindowManager;

import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

	/***
	 * 返回当前时间，格式为HH:mm
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		Date date = new Date();
		return df.format(date);
	}

	/**
	 * 舍去小数部分，加上“元”。
	 * 
	 * @param d
	 * @return
	 */
	public static String formatYuan(double d) {
		// The int cast truncates toward zero: 12.9 gives "12元" and -1.5 gives "-1元".
		return ((int) d) + "元";
	}

	/**
	 * 传入Date.getTime()返回日期字符串
	 */
	public static String formatDateTime(long dateTime) {
		String sDateTime = "";

		try {
			Date date = new Date();
			date.setTime(dateTime);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm", Locale.CHINA);
			sDateTime = formatter.format(date);
		} catch (Exception e) {
		}

		return sDateTime;
	}

	/**
	 * 格式化为最多1位小数。
	 * 
	 * @param num
	 * @return
	 */
	public static String formatDecimal(double num) {

		// The pattern keeps at least one integer digit and at most one decimal, dropping a
		// trailing zero: 3.14 gives "3.1" and 2.0 gives "2", while the default half-even rounding
		// turns 0.25 into "0.2".
		DecimalFormat format = new DecimalFormat("#####0.#");
		return format.format(num);
	}

	/**
	 * 把字符串解析为数字，格式化为最多1位小数。
	 * 
	 * @param p
	 * @return
	 */
	public static String formatDouble(String p) {

		DecimalFormat format = new DecimalFormat("#####0.#");
		// Null or unparsable text falls back to 0 and so prints "0".
		return format.format(parseDoubleOr(p, 0));
	}

	public static boolean isEmpty(String str) {
		// Whitespace-only text and "null" in any case, such as " NULL ", count as empty.
		return ((str == null) || str.trim().equals("")
				|| str.trim().equalsIgnoreCase("null") ? true : false);
	}

	public static String emptyIfNull(String input) {
		return CommonUtil.isEmpty(input) ? "" : input;
	}

	/**
	 * 把dp转换成px
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: at density 2.75, 10dp gives 27.5 + 0.5 =
		// 28px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 把px转换成dp
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// At density 2.75, 100px gives 36.36 + 0.5, truncated to 36dp.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getHeight();
	}

	public static String maskPhone(String phoneNo) {
		if ((!CommonUtil.isEmpty(phoneNo)) && phoneNo.length() >= 11) {
			// Characters at indices 3 to 7 are replaced, so "12345678901" becomes "123*****901";
			// longer input keeps everything from index 8 on.
			return phoneNo.substring(0, 3) + "*****" + phoneNo.substring(8);
		} else {
			return "";
		}
	}

	/*
	 * 返回一个类型转换的double 若参数p抛出异常，则会返回expectValue
	 */
	public static double parseDoubleOr(String p, double expectValue) {
		// Any exception, including one from null input, returns the fallback.
		try {
			return Double.parseDouble(p);
		} catch (Exception e) {
			return expectValue;
		}
	}

	/*
	 * 返回一个类型转换的int 若参数p抛出异常，则会返回expectValue
	 */
	public static int parseIntOr(String p, int expectValue) {
		try {
			return Integer.parseInt(p);
		} catch (Exception e) {
			return expectValue;
		}
	}

	/*
	 * 返回一个类型转换的long 若参数p抛出异常，则会返回expectValue
	 */
	public static long parseLongOr(String p, long expectValue) {
		try {
			return Long.parseLong(p);
		} catch (Exception e) {
			return expectValue;
		}
	}

	public static String getDeviceId(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 根据文件名读取assets下的json等文件
	 * 
	 * @param fileName
	 * @return
	 */
	public static String readAssetFile(Context ctx, String fileName) {
		String res = "";
		InputStream is = null;
		try {
			is = ctx.getAssets().open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unopenable asset yields "", the same as an empty file.
			return res;
		}
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String line;
		while (br != null) {
			try {
				if ((line = br.readLine()) != null) {
					// Lines are joined without separators, so a file holding "a" and "b" on two
					// lines returns "ab"; a read error returns what was read so far.
					res += line;
				} else {
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	public static String getDatePart(String createTime) {
		SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd");
		// 含空格时取空格前的日期部分，否则返回当天日期
		String text = dateTimeFormatter.format(new Date());
		// Returns the text before the first space; null, "null" or text without a space yields
		// today's date as yyyy-MM-dd instead of the input.
		if (createTime != null && !createTime.equals("null")) {
			if (createTime.contains(" ")) {
				int index = createTime.indexOf(" ");
				text = createTime.substring(0, index);
			}
		}
		return text;
	}

	public static String formatCompactDate(Date date) {
		String formattedDate = "";

		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm",
					Locale.CHINA);
			formattedDate = formatter.format(date);
		} catch (Exception e) {
		}

		return formattedDate;
	}

	public static String formatDisplayDate(String dateTime) {
		String formattedText = "";

		try {
			Date date;
			if (!isEmpty(dateTime)) {
				SimpleDateFormat formatter1 = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
				// Input must match yyyy-MM-dd HH:mm:ss; empty input shows today's month and day,
				// and a parse failure returns the input unchanged through the catch below.
				date = formatter1.parse(dateTime);
			} else {
				date = new Date();
			}

			SimpleDateFormat formatter2 = new SimpleDateFormat("MM月dd日",
					Locale.CHINA);
			formattedText = formatter2.format(date);
		} catch (Exception e) {
			formattedText = CommonUtil.emptyIfNull(dateTime);
		}

		return formattedText;
	}

	public static String truncate(String text, int maxLength) {
		String result;
		if (isEmpty(text)) {
			result = "";
		} else {
			if (text.length() > maxLength) {
				// With maxLength 5, "abcdefg" becomes "abcde..", so truncated results are
				// maxLength + 2 characters long.
				result = text.substring(0, maxLength) + "..";
			} else {
				result = text;
			}
		}

		return result;
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 通过序列化复制对象，失败时返回原对象。
	 * 
	 * @param object
	 * @return
	 */
	public static Object deepCopy(Object object) {
		try {

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bytes);
			oos.writeObject(object);
			oos.flush();
			oos.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(
					bytes.toByteArray());

			return new ObjectInputStream(bais).readObject();
		} catch (Exception e) {
			// Returning the original on failure, for example when the object graph is not
			// Serializable, means callers may receive a shared instance rather than a copy.
			return object;
		}
	}

	public static String toJson(Object object) {

		// Null maps to "" rather than the JSON text "null"; disableHtmlEscaping keeps characters
		// such as <, > and & literal in the output.
		if (object == null)
			return "";
		GsonBuilder builder = new GsonBuilder();
		builder.disableHtmlEscaping();

		return builder.create().toJson(object);
	}

	/**
	 * 序列化对象并编码为Base64，失败时返回null。
	 * 
	 * @param obj
	 * @return
	 */
	public static String serializeToBase64(Object obj) {
		String res = "";
		ObjectOutputStream os = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			os = new ObjectOutputStream(bos);
			os.writeObject(obj);
			byte[] bytes = bos.toByteArray();

			// Base64.DEFAULT wraps lines, and deserializeFromBase64 decodes with the same flag, so
			// the two stay compatible.
			res = new String(Base64.encode(bytes, Base64.DEFAULT));
		} catch (Exception e) {
			res = null;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException ex) {
					// ignored
				}
			}
		}

		return res;
	}

	/**
	 * 从Base64字符串反序列化对象，失败时返回null。
	 * 
	 * @param base64String
	 * @return
	 */
	public static Object deserializeFromBase64(String base64String) {
		Object obj = null;
		ObjectInputStream ois = null;

		// Null input, bad Base64 or a failed readObject all leave obj null.
		if (base64String != null) {
			try {
				byte[] bytes = Base64.decode(base64String.getBytes(),
						Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ois = new ObjectInputStream(bais);
				obj = ois.readObject();
			} catch (Exception ex) {
				// ignored, obj is null
			} finally {
				if (ois != null) {
					try {
						ois.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		}

		return obj;
	}

}
