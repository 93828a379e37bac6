// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** B7 (post/create: project photo or head photo upload) and B11 (image GET by path, query ignored). */
public final class Images {
	private static final String BASE = "http://img.renovation.example";
	private static final Pattern SEED_URL = Pattern.compile(Pattern.quote(BASE) + "(/[^\"\\\\\\s?&#]+)");
	private static final Map<String, byte[]> STORED = new HashMap<String, byte[]>();
	/** Image paths named in the seed: served as a generated plain picture until bytes are stored. */
	private static final Set<String> PLACEHOLDERS = new HashSet<String>();
	private static int lastId = 100000;

	private Images() {
	}

	/** Stores the bytes under path (e.g. "/post/L_400013.jpg") and returns the full URL. */
	public static String store(String path, byte[] data) {
		STORED.put(path, data);
		return BASE + path;
	}

	/** The bytes served for path, a placeholder for seeded paths, or null. */
	public static byte[] get(String path) {
		byte[] b = STORED.get(path);
		if (b == null && PLACEHOLDERS.contains(path)) {
			b = placeholder(path);
			STORED.put(path, b);
		}
		return b;
	}

	public static boolean isPng(byte[] b) {
		return b.length >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
	}

	public static void register() throws IOException {
		File[] files = Seed.seedDir().listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					Matcher m = SEED_URL.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
					while (m.find()) {
						PLACEHOLDERS.add(m.group(1));
					}
				}
			}
		}
		PlatformServer.route("/post/create/json", Images::upload);
	}

	/** B7. */
	private static Object upload(Request r) throws Exception {
		String data = r.p("imagedata").replace("\r", "").replace("\n", "").replace("\t", "").replace(' ', '+');
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			bytes = new byte[0];
		}
		if (bytes.length == 0 || r.p("uid").isEmpty()) {
			return Json.answer("result", "fail").toString();
		}
		JsonObject o = Json.answer("result", "sucess");
		if ("true".equals(r.p("isProj"))) {
			JsonObject post = ProjectApi.addPost(r.p("Deco_Post_Deco_Proj_Id"), r.p("uid"), r.p("imageType"),
					r.p("Deco_Pos_Desc"), r.p("Deco_Post_From"), bytes);
			if (post == null) {
				return Json.answer("result", "fail").toString();
			}
			o.addProperty("info", Json.str(post, "Deco_Post_ImgURL"));
			o.addProperty("postId", Json.str(post, "Deco_Post_Id"));
			o.addProperty("type", Json.str(post, "Deco_Post_Type"));
			return o.toString();
		}
		o.addProperty("info", store("/head/A_" + ++lastId + ".jpg", bytes));
		return o.toString();
	}

	private static byte[] placeholder(String path) {
		int h = path.hashCode();
		Color c = new Color(96 + (h & 0x7F), 96 + ((h >> 8) & 0x7F), 96 + ((h >> 16) & 0x7F));
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, path.toLowerCase().endsWith(".png") ? "png" : "jpg", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}
}
