// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reads the seed data files (JSON) of the server. */
public final class Seed {
	private Seed() {
	}

	/** The server directory: stubs/server under the working directory. */
	public static File dir() {
		return new File("stubs/server");
	}

	public static File seedDir() {
		return new File(dir(), "seed");
	}

	public static JsonElement load(String fileName) {
		File f = new File(seedDir(), fileName);
		try (Reader in = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read seed " + f + ": " + e, e);
		}
	}

	/** The objects of a seed array. */
	public static List<JsonObject> objects(JsonElement array) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : array.getAsJsonArray()) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}
}
