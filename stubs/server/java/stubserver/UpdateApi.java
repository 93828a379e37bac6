// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** U1 update check and the APK download it points to. */
public final class UpdateApi {
	private static int latestCode = 1;
	private static String latestName = "1.0";
	private static String latestDesc = "";
	/** True once a test has set the release, so the seed does not override it. */
	private static boolean configured;

	private UpdateApi() {
	}

	/** Sets the latest release that U1 announces. */
	public static void setLatest(int versionCode, String versionName) {
		synchronized (PlatformServer.LOCK) {
			latestCode = versionCode;
			latestName = versionName;
			configured = true;
		}
	}

	public static void register() {
		JsonObject seed = Seed.load("release.json").getAsJsonObject();
		if (!configured) {
			latestCode = seed.get("versionCode").getAsInt();
			latestName = seed.get("versionName").getAsString();
		}
		latestDesc = seed.get("desc").getAsString();
		PlatformServer.route("/app/checkUpdate/json", UpdateApi::check);
		PlatformServer.route("/download/", UpdateApi::download);
	}

	private static String apkName() {
		return "leader-" + latestName + ".apk";
	}

	/** U1. */
	private static Object check(Request r) {
		if (!r.p("app").isEmpty() && !"leader".equals(r.p("app"))) {
			return Json.answer("status", "error").toString();
		}
		JsonObject o = Json.answer("status", "success");
		o.addProperty("versionCode", latestCode);
		o.addProperty("versionName", latestName);
		o.addProperty("downloadUrl", "http://api.renovation.example/download/" + apkName());
		o.addProperty("desc", latestDesc);
		return o.toString();
	}

	/** GET /download/leader-<versionName>.apk: a placeholder package of the latest release. */
	private static Object download(Request r) throws IOException {
		if (!r.path.equals("/download/" + apkName())) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write(("Placeholder package of leader " + latestName + " (versionCode " + latestCode + ")\n")
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return new Reply(200, "application/vnd.android.package-archive", out.toByteArray())
				.header("Content-Disposition", "attachment; filename=\"" + apkName() + "\"");
	}
}
