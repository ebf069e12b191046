/*
 * Part of the backend stand-in (see StubServer): the answers on the app's start path.
 */
package backend;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

final class StartRoutes {

	static void register(StubServer server) {
		// the version check: status "1" offers an update, "2" forces one, "0" = current (the app is not older)
		server.route("/common/appupdate/v3.3", (s, r) -> {
			JSONObject update = copy(s.state().getJSONObject("appupdate"));
			return StubServer.ok(older(r, update) ? update : update.put("status", "0"));
		});
		// the splash advertisement: icon[0] is shown before the app moves on
		server.route("/common/splash/v3.3", (s, r) -> StubServer.ok(copy(s.state().getJSONObject("splash"))));
		// the images and pages the seed links (banners, advertisement, products, help, agreements)
		server.file("/img/", "image/png", (s, path, query) -> image(path));
		server.file("/page/", "text/html; charset=utf-8", (s, path, query) -> {
			String name = path.substring("/page/".length()).replaceFirst("\\.html$", "").replaceAll("[<>&\"]", "");
			return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
					+ "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
		});
	}

	/** A PNG of one solid colour, which the path picks, so that different images look different. */
	static byte[] image(String path) throws IOException {
		BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.5f, 0.85f));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** Whether the asking app's version (common param "app") is older than the update's. */
	static boolean older(StubServer.Request r, JSONObject update) {
		return r.common.optInt("app") < update.optInt("version");
	}

	static JSONObject copy(JSONObject object) throws org.json.JSONException {
		return new JSONObject(object.toString());
	}
}
