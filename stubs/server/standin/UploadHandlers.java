/*
 * Backend stand-in (test code): the image upload of BaseActivity.upLoadService,
 * POST ?c=upload&a=img&type=<folder>, multipart/form-data with the field "file". The stand-in keeps
 * the file's name, folder and size in the table "uploads" (the bytes are not kept; images are
 * served by Server as generated PNGs whatever their path).
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.Tables.obj;

public class UploadHandlers implements Routes {
	private static final Pattern FILE = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"");

	@Override
	public void register(Server s) {
		final Tables t = s.tables();
		s.route("upload", "img", r -> {
			Matcher m = FILE.matcher(r.body);
			if (!m.find()) {
				return Reply.fail("没有上传文件");
			}
			String name = m.group(1);
			String type = r.str("type", "");
			int start = r.body.indexOf("\r\n\r\n", m.end());
			int end = r.body.lastIndexOf("\r\n--");
			int size = start < 0 || end <= start ? 0 : r.body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1).length;
			t.insert("uploads", "id", obj("id", "", "type", type, "name", name, "size", String.valueOf(size), "time", Fmt.now()));
			return Reply.ok(obj("img", name, "url", "http://data.example/images/" + type + "/" + name));
		});
	}
}
