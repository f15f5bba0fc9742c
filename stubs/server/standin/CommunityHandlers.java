/*
 * Backend stand-in (test code), the community (what CommentActivity's pages load on opening):
 * Theoryscreen get_advertising_list, get_interactive_area_list (posts by page),
 * get_article_cat, get_article_list, article_info (info=1 page); video video_cat_list, video_list.
 * is_user is "1" on the asking user's own rows (the app then offers delete instead of report).
 * Also reading and working one post (AdvertisementEdit, the list rows, CommentAddActivity):
 * get_advertising_info | get_interactive_area_info (the post, its views counted, and its comments),
 * *_give_like (msg_id: a comment, empty: the post), *_msg (comment), *_complaints, delete_*
 * (own posts only), insert_advertising | insert_interactive_area | insert_video, video_complaints,
 * delete_video, and the video upload page http://video.example/video_up.php (multipart "file").
 * Tables: post_msgs {id, post_id, user_id, con, add_time, get_like}, likes {post_id, msg_id,
 * user_id}, complaints {type, target_id, user_id, add_time}, video_uploads {name, size}.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static standin.Tables.obj;

public class CommunityHandlers implements Routes {
	static final int PAGE_SIZE = 10;
	private Tables t;

	@Override
	public void register(Server s) {
		t = s.tables();
		s.route("Theoryscreen", "get_advertising_list", r -> posts(r, "advertising", "advertising"));
		s.route("Theoryscreen", "get_interactive_area_list", r -> posts(r, "interactive", "interactive_area"));
		s.route("Theoryscreen", "get_article_cat", this::articleCats);
		s.route("Theoryscreen", "get_article_list", this::articles);
		s.route("Theoryscreen", "article_info", this::articleInfo);
		s.route("video", "video_cat_list", this::videoCats);
		s.route("video", "video_list", this::videos);
		for (final String[] k : new String[][]{{"advertising", "advertising"}, {"interactive_area", "interactive"}}) {
			s.route("Theoryscreen", "get_" + k[0] + "_info", r -> postInfo(r, k[0], k[1]));
			s.route("Theoryscreen", k[0] + "_give_like", r -> like(r, k[1]));
			s.route("Theoryscreen", k[0] + "_msg", r -> postComment(r, k[1]));
			s.route("Theoryscreen", k[0] + "_complaints", r -> complain(r, k[1]));
			s.route("Theoryscreen", "delete_" + k[0], r -> deletePost(r, k[1]));
			s.route("Theoryscreen", "insert_" + k[0], r -> publish(r, k[1]));
		}
		s.route("Theoryscreen", "insert_video", this::publishVideo);
		s.route("Theoryscreen", "video_complaints", r -> complain(r, "video"));
		s.route("Theoryscreen", "delete_video", this::deleteVideo);
		s.page("video.example", "/video_up.php", this::videoUpload);
	}

	/** ?id&user_id: {<key>: the post, <key>_msg: its comments or JSON null}; each read counts a view. */
	private Reply postInfo(Req r, String key, String type) {
		JSONObject p = t.find("posts", "id", r.str("id", ""));
		if (p == null || !p.optString("type").equals(type)) {
			return Reply.fail("信息不存在");
		}
		String views = String.valueOf((long) Fmt.num(p.optString("number", "0")) + 1);
		t.update("posts", Tables.eq("id", p.optString("id")), obj("number", views));
		JSONArray imgs = p.optJSONArray("imgs");
		JSONObject post = obj("id", p.optString("id"), "user_name", p.optString("user_name"), "content", p.optString("content"),
				"add_time", Fmt.time(p.optString("add_time")), "number", views, "is_user", p.optString("user_id").equals(r.uid()) ? "1" : "0",
				"user_head", p.optString("user_head"), "supplier_id", p.optString("supplier_id", "0"),
				"imgs", imgs == null || imgs.length() == 0 ? JSONObject.NULL : imgs);
		List<JSONObject> msgs = new ArrayList<JSONObject>();
		for (JSONObject m : t.where("post_msgs", "post_id", p.optString("id"))) {
			JSONObject u = t.find("users", "user_id", m.optString("user_id"));
			msgs.add(obj("id", m.optString("id"), "user_id", m.optString("user_id"), "add_time", Fmt.time(m.optString("add_time")),
					"user_head", "http://data.example/images/head" + m.optString("user_id") + ".png", "con", m.optString("con"),
					"user_name", u == null ? "" : u.optString("user_name"),
					"get_like", String.valueOf(t.count("likes", Tables.eq("msg_id", m.optString("id"))))));
		}
		return Reply.ok(obj(key, post, key + "_msg", Tables.listOrNull(msgs)));
	}

	/** ?id&user_id&msg_id: one like a user, on the post (empty msg_id) or one comment. */
	private Reply like(Req r, String type) {
		String uid = r.uid(), id = r.str("id", ""), msg = r.str("msg_id", "");
		if (t.find("users", "user_id", uid) == null) {
			return Reply.fail("请先登录");
		}
		if (t.count("likes", Tables.and(Tables.eq("post_id", id), Tables.eq("msg_id", msg), Tables.eq("user_id", uid))) > 0) {
			return Reply.fail("您已经点过赞了");
		}
		t.insert("likes", "like_id", obj("post_id", id, "msg_id", msg, "user_id", uid, "type", type));
		return Reply.envelope("0", "点赞成功", null);
	}

	/** POST {id, user_id, con}. */
	private Reply postComment(Req r, String type) {
		String con = r.str("con", "").trim();
		if (t.find("posts", "id", r.str("id", "")) == null) {
			return Reply.fail("信息不存在");
		}
		if (t.find("users", "user_id", r.uid()) == null) {
			return Reply.fail("请先登录");
		}
		if (con.length() == 0) {
			return Reply.fail("请输入评论内容");
		}
		t.insert("post_msgs", "id", obj("post_id", r.str("id", ""), "user_id", r.uid(), "con", con, "add_time", Fmt.now()));
		return Reply.envelope("0", "评论成功", null);
	}

	/** ?id: a complaint about a post or video. */
	private Reply complain(Req r, String type) {
		String id = r.str("id", "");
		boolean there = type.equals("video") ? t.find("videos", "id", id) != null : t.find("posts", "id", id) != null;
		if (!there) {
			return Reply.fail("信息不存在");
		}
		t.insert("complaints", "complaint_id", obj("type", type, "target_id", id, "user_id", r.uid(), "add_time", Fmt.now()));
		return Reply.envelope("0", "投诉成功，我们会尽快处理", null);
	}

	/** ?id: deletes a post and its comments. */
	private Reply deletePost(Req r, String type) {
		String id = r.str("id", "");
		if (t.delete("posts", Tables.and(Tables.eq("id", id), Tables.eq("type", type))) == 0) {
			return Reply.fail("信息不存在");
		}
		t.delete("post_msgs", Tables.eq("post_id", id));
		return Reply.envelope("0", "删除成功", null);
	}

	private Reply deleteVideo(Req r) {
		if (t.delete("videos", Tables.eq("id", r.str("id", ""))) == 0) {
			return Reply.fail("视频不存在");
		}
		return Reply.envelope("0", "删除成功", null);
	}

	/** POST {user_id, content, img csv, title, cat_id}: a new post of the user, in the user's located city (0: everywhere). */
	private Reply publish(Req r, String type) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String content = r.str("content", "").trim();
		if (content.length() == 0) {
			return Reply.fail("请输入内容");
		}
		JSONArray imgs = new JSONArray();
		for (String f : r.str("img", "").split(",")) {
			if (f.trim().length() > 0) {
				imgs.put(f.startsWith("http") ? f : "http://data.example/images/comment/" + f.trim());
			}
		}
		t.insert("posts", "id", obj("type", type, "user_id", u.optString("user_id"), "user_name", u.optString("user_name"),
				"supplier_id", u.optString("supplier_id", "0"), "user_head", "http://data.example/images/head" + u.optString("user_id") + ".png",
				"content", content, "add_time", Fmt.now(), "number", "0", "cityid", "0", "imgs", imgs));
		return Reply.envelope("0", "发布成功", null);
	}

	/** POST {user_id, content, title, cat_id, video (the uploaded file's name), img}. */
	private Reply publishVideo(Req r) {
		JSONObject u = t.find("users", "user_id", r.uid());
		if (u == null) {
			return Reply.fail("请先登录");
		}
		String video = r.str("video", "").trim();
		if (video.length() == 0 || t.find("video_uploads", "name", video) == null) {
			return Reply.fail("请先上传视频");
		}
		if (r.str("title", "").trim().length() == 0) {
			return Reply.fail("请输入视频名称");
		}
		t.insert("videos", "id", obj("title", r.str("title", ""), "name", r.str("content", ""), "cat_id", r.str("cat_id", ""),
				"user_id", u.optString("user_id"), "supplier_id", u.optString("supplier_id", "0"),
				"video_filepath", "http://video.example/upload/" + video, "cover_filepath", "http://video.example/upload/" + video + ".jpg",
				"click_count", "0", "upload_time", Fmt.now()));
		return Reply.envelope("0", "发布成功", null);
	}

	private static final java.util.regex.Pattern FILE = java.util.regex.Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"");

	/** POST multipart "file": keeps the name and size; answers {errcode, errorMessage, data{name, url}}. */
	private Reply videoUpload(Req r) {
		java.util.regex.Matcher m = FILE.matcher(r.body);
		if (!m.find()) {
			return Reply.fail("没有上传文件");
		}
		String name = m.group(1);
		int start = r.body.indexOf("\r\n\r\n", m.end());
		int end = r.body.lastIndexOf("\r\n--");
		int size = start < 0 || end <= start ? 0 : end - start - 4;
		t.insert("video_uploads", "id", obj("name", name, "size", String.valueOf(size), "time", Fmt.now()));
		return Reply.ok(obj("name", name, "url", "http://video.example/upload/" + name));
	}

	static void newestFirst(List<JSONObject> rows, final String timeField) {
		Collections.sort(rows, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(Fmt.num(b.optString(timeField)), Fmt.num(a.optString(timeField)));
			}
		});
	}

	/** ?user_id&page&cityid: {<key>: posts of the type, PAGE_SIZE a page, newest first, or JSON null}. */
	private Reply posts(Req r, String type, String key) {
		String uid = r.uid();
		String city = r.str("cityid", "");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : t.where("posts", "type", type)) {
			if (HomeHandlers.inCity(p, city)) {
				rows.add(p);
			}
		}
		newestFirst(rows, "add_time");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : Tables.page(rows, r.num("page", 1), PAGE_SIZE)) {
			JSONArray imgs = p.optJSONArray("imgs");
			out.add(obj("id", p.optString("id"), "user_name", p.optString("user_name"), "content", p.optString("content"),
					"add_time", Fmt.time(p.optString("add_time")), "number", p.optString("number", "0"),
					"is_user", p.optString("user_id").equals(uid) ? "1" : "0", "user_head", p.optString("user_head"),
					"supplier_id", p.optString("supplier_id", "0"),
					"imgs", imgs == null || imgs.length() == 0 ? JSONObject.NULL : imgs));
		}
		return Reply.ok(obj(key, Tables.listOrNull(out)));
	}

	private Reply articleCats(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : t.select("article_cats", null)) {
			out.add(obj("cat_id", c.optString("cat_id"), "cat_name", c.optString("cat_name")));
		}
		return Reply.ok(obj("article_cat", Tables.listOrNull(out)));
	}

	/** ?cat_id&page: {article_list: [{article_id, title, add_time, url}] or JSON null}. */
	private Reply articles(Req r) {
		List<JSONObject> rows = t.where("articles", "cat_id", r.str("cat_id", ""));
		newestFirst(rows, "add_time");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : Tables.page(rows, r.num("page", 1), PAGE_SIZE)) {
			out.add(obj("article_id", a.optString("article_id"), "title", a.optString("title"),
					"add_time", Fmt.time(a.optString("add_time")),
					"url", "http://app.example/api4/?c=Theoryscreen&a=article_info&info=1&article_id=" + a.optString("article_id")));
		}
		return Reply.ok(obj("article_list", Tables.listOrNull(out)));
	}

	/** ?article_id&info=1: the article as a small HTML page. */
	private Reply articleInfo(Req r) {
		JSONObject a = t.find("articles", "article_id", r.str("article_id", ""));
		if (a == null) {
			return Reply.fail("文章不存在");
		}
		return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + Html.esc(a.optString("title")) + "</title></head><body>"
				+ "<h3>" + Html.esc(a.optString("title")) + "</h3><p>" + Html.esc(Fmt.time(a.optString("add_time"))) + "</p>"
				+ "<div>" + Html.esc(a.optString("content")) + "</div></body></html>");
	}

	private Reply videoCats(Req r) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject c : t.select("video_cats", null)) {
			out.add(obj("cat_id", c.optString("cat_id"), "cat_name", c.optString("cat_name")));
		}
		return Reply.ok(obj("video_cat_list", Tables.listOrNull(out)));
	}

	/** POST {type, cat_id, user_id, cityid, page}: {video_list or JSON null, pagecount}; an empty cat_id means all. */
	private Reply videos(Req r) {
		String cat = r.str("cat_id", "");
		String uid = r.uid();
		List<JSONObject> rows = cat.length() == 0 ? t.select("videos", null) : t.where("videos", "cat_id", cat);
		newestFirst(rows, "upload_time");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject v : Tables.page(rows, r.num("page", 1), PAGE_SIZE)) {
			out.add(obj("id", v.optString("id"), "title", v.optString("title"), "name", v.optString("name"),
					"video_filepath", v.optString("video_filepath"), "cover_filepath", v.optString("cover_filepath"),
					"click_count", v.optString("click_count", "0"), "upload_time", Fmt.time(v.optString("upload_time")),
					"is_user", v.optString("user_id").equals(uid) ? "1" : "0", "supplier_id", v.optString("supplier_id", "0")));
		}
		int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		return Reply.ok(obj("video_list", Tables.listOrNull(out), "pagecount", String.valueOf(pages)));
	}
}
