// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** A1 captcha, A2 SMS code, A3 login. Tests read the current codes with captchaCode / smsCode. */
public final class AccountApi {
	private static final long SMS_VALID_MS = 10 * 60 * 1000L;
	private static final SecureRandom RANDOM = new SecureRandom();
	/** clientid -> current captcha. */
	private static final Map<String, String> CAPTCHAS = new HashMap<String, String>();
	/** mobile -> {code, expiry ms}. */
	private static final Map<String, Object[]> SMS = new HashMap<String, Object[]>();
	/** mobile -> account (id, mobile, name, photo, unionid, usertype). */
	private static final Map<String, JsonObject> ACCOUNTS = new HashMap<String, JsonObject>();

	private AccountApi() {
	}

	/** The captcha last drawn for this client id (the app sends "null" under Robolectric), or null. */
	public static String captchaCode(String clientid) {
		synchronized (PlatformServer.LOCK) {
			return CAPTCHAS.get(clientid);
		}
	}

	/** The SMS code last sent to this mobile while still valid, or null. */
	public static String smsCode(String mobile) {
		synchronized (PlatformServer.LOCK) {
			Object[] c = SMS.get(mobile);
			return c == null || (Long) c[1] < System.currentTimeMillis() ? null : (String) c[0];
		}
	}

	public static void register() {
		for (JsonObject a : Seed.objects(Seed.load("accounts.json"))) {
			ACCOUNTS.put(a.get("mobile").getAsString(), a);
		}
		PlatformServer.route("/vcode", AccountApi::captcha);
		PlatformServer.route("/sms1/sendSmsCodeForLogin", AccountApi::sendSms);
		PlatformServer.route("/account/authenticate", AccountApi::authenticate);
	}

	/** A1. */
	private static Object captcha(Request r) throws Exception {
		int num = number(r.p("num"), 4, 1, 8);
		int width = number(r.p("width"), 60, 10, 600);
		int height = number(r.p("height"), 30, 10, 300);
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < num; i++) {
			code.append(RANDOM.nextInt(10));
		}
		CAPTCHAS.put(r.p("clientid"), code.toString());
		// Nothing is sent anywhere here: the drawn digits are printed to standard output and kept
		// for captchaCode, so tests can pass the check without reading the image.
		System.out.println("captcha clientid=" + r.p("clientid") + " code=" + code);

		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(new Color(235, 240, 245));
		g.fillRect(0, 0, width, height);
		for (int i = 0; i < 4; i++) {
			g.setColor(new Color(150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80), 150 + RANDOM.nextInt(80)));
			g.drawLine(RANDOM.nextInt(width), RANDOM.nextInt(height), RANDOM.nextInt(width), RANDOM.nextInt(height));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, height * 2 / 3)));
		int cell = width / num;
		for (int i = 0; i < num; i++) {
			g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
			String d = String.valueOf(code.charAt(i));
			int x = i * cell + (cell - g.getFontMetrics().stringWidth(d)) / 2;
			int y = (height + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
			g.drawString(d, x, y);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new Reply(200, "image/png", out.toByteArray()).header("Cache-Control", "no-cache");
	}

	/** A2. */
	private static Object sendSms(Request r) {
		String cid = r.p("clientid");
		String expected = CAPTCHAS.get(cid);
		if (expected == null || !expected.equalsIgnoreCase(r.p("vcode"))) {
			return Json.answer("status", "1").toString();
		}
		CAPTCHAS.remove(cid);
		String mobile = r.p("mobile_num");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		SMS.put(mobile, new Object[] {code, System.currentTimeMillis() + SMS_VALID_MS});
		// No message goes to the phone; the code is only kept for smsCode and printed. The format
		// pads to six digits, so a draw of 4321 gives 004321.
		System.out.println("sms mobile=" + mobile + " code=" + code);
		return Json.answer("status", "0").toString();
	}

	/** A3. */
	private static Object authenticate(Request r) {
		String fail = Json.answer("acctStatus", "1").toString();
		String mobile = r.p("usermobile");
		String code = smsCode(mobile);
		JsonObject account = ACCOUNTS.get(mobile);
		if (code == null || !code.equals(r.p("password")) || account == null) {
			return fail;
		}
		String leaderId = null;
		JsonArray types = account.getAsJsonArray("usertype");
		for (JsonElement t : types) {
			if ("leader".equals(t.getAsJsonObject().get("type").getAsString())) {
				leaderId = t.getAsJsonObject().get("id").getAsString();
				break;
			}
		}
		JsonObject leader = leaderId == null ? null : LeaderApi.leader(leaderId);
		if (leader == null) {
			return fail;
		}
		SMS.remove(mobile);
		JsonObject o = Json.answer("acctStatus", "0");
		o.addProperty("id", account.get("id").getAsString());
		// The token is a random 48-bit value in hex after "t-", such as t-1a2b3c. Nothing in this
		// class stores or checks it afterwards.
		o.addProperty("token", "t-" + Long.toHexString(RANDOM.nextLong() & 0xFFFFFFFFFFFFL));
		o.addProperty("name", leader.get("Deco_Leader_Name").getAsString());
		o.addProperty("photo", leader.get("Deco_Leader_HeadPhoto").getAsString());
		o.addProperty("unionid", account.get("unionid").getAsString());
		o.add("usertype", types.deepCopy());
		return o.toString();
	}

	private static int number(String s, int dflt, int min, int max) {
		try {
			return Math.max(min, Math.min(max, Integer.parseInt(s.trim())));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
