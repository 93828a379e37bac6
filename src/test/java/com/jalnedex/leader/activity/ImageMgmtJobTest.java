/*
 * Exercises one project's image management screen: opens the detail of PROJ as the logged-in
 * leader, enters image management through the detail's "more" popup, and checks stage grouping,
 * camera upload, delete, stage change, cover setting and the reload of the detail on return. The
 * helpers walk the project_images container, where a LinearLayout header carries a stage title and
 * the TableLayouts after it hold that stage's cells. Image cells are FrameLayouts, and the stage's
 * "add" cell is the one other view, tagged with the stage title. Each image cell's sel_image child
 * holds the post id and url as keyed tags. The tests compare these with serverPosts, read straight
 * from the project detail service, because the tests change server data and read it back.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.PostInfo;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.view.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class ImageMgmtJobTest {

	/** 天通苑 of leader 1001: own and others' photos in 水电 (400011 own, 400012 other), 瓦工 and 木工 (400014, 400015). */
	static final String PROJ = "200005";
	/**
	 * The stage titles in the order the screen lists its first six groups. The type popup uses the
	 * same order, so STAGES.indexOf gives the popup child to touch.
	 */
	static final List<String> STAGES = Arrays.asList("准备", "水电", "木工", "瓦工", "油工", "完工");

	/** The project's detail, opened with the intent the project list builds for a row, once loaded. */
	static ProjectDetail2Activity detail() {
		// The session must exist before the activity starts, because the detail loads on start.
		loggedIn(LEADER_ID);
		BitmapUtil.items.clear(); // the album selection is process state: a fresh start has none
		ProjectDetail2Activity d = open(ProjectDetail2Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProjectDetail2Activity.class).putExtra("project_id", PROJ)
						.putExtra("project_cover", "").putExtra("source", "1"));
		// detailInfo is set once the detail has loaded. The "more" menu and the reload check both
		// depend on it.
		waitFor("the project detail", () -> d.detailInfo != null);
		return d;
	}

	/** An item of the detail's "more" menu. */
	static View more(ProjectDetail2Activity d, int id) {
		// The popup is opened on every call, and the id is looked up in the latest popup window,
		// so the view belongs to the menu just shown.
		click(d, R.id.more_operation);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	static ImageMgmtActivity imageMgmt(ProjectDetail2Activity d) {
		click(more(d, R.id.img_mgmt));
		return next(d, ImageMgmtActivity.class);
	}

	static ImageMgmtActivity imageMgmt() {
		return imageMgmt(detail());
	}

	/** Stage title -> its image cells, in screen order. */
	static Map<String, List<FrameLayout>> groups(ImageMgmtActivity a) {
		ViewGroup root = a.findViewById(R.id.project_images);
		Map<String, List<FrameLayout>> out = new LinkedHashMap<>();
		List<FrameLayout> cells = null;
		for (int i = 0; i < root.getChildCount(); i++) {
			View c = root.getChildAt(i);
			if (c instanceof TableLayout) {
				for (View cell : cells(c)) {
					if (cell instanceof FrameLayout) {
						cells.add((FrameLayout) cell);
					}
				}
			} else if (c instanceof LinearLayout) {
				// The title TextView is the second child of the header's first child.
				ViewGroup title = (ViewGroup) ((ViewGroup) c).getChildAt(0);
				out.put(((TextView) title.getChildAt(1)).getText().toString(), cells = new ArrayList<>());
			}
		}
		return out;
	}

	/**
	 * Flattens the table row by row, left to right, so cell order matches screen order.
	 */
	private static List<View> cells(View table) {
		List<View> out = new ArrayList<>();
		for (int r = 0; r < ((ViewGroup) table).getChildCount(); r++) {
			ViewGroup row = (ViewGroup) ((ViewGroup) table).getChildAt(r);
			for (int k = 0; k < row.getChildCount(); k++) {
				out.add(row.getChildAt(k));
			}
		}
		return out;
	}

	/** The "add" cell of a stage, or null. */
	static View addCell(ImageMgmtActivity a, String stage) {
		ViewGroup root = a.findViewById(R.id.project_images);
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof TableLayout) {
				for (View cell : cells(root.getChildAt(i))) {
					if (!(cell instanceof FrameLayout) && stage.equals(cell.getTag())) {
						return cell;
					}
				}
			}
		}
		return null;
	}

	static String id(View cell) {
		// The id and url are keyed tags on the sel_image child, not on the cell itself.
		return (String) cell.findViewById(R.id.sel_image).getTag(R.id.imageId);
	}

	static String url(View cell) {
		return (String) cell.findViewById(R.id.sel_image).getTag(R.id.imageUrl);
	}

	static List<String> ids(ImageMgmtActivity a, String stage) {
		List<String> out = new ArrayList<>();
		for (FrameLayout cell : groups(a).get(stage)) {
			out.add(id(cell));
		}
		return out;
	}

	/**
	 * Returns the first cell with this post id in any group, or null. After a delete, null is what
	 * waitFor polls for.
	 */
	static FrameLayout cell(ImageMgmtActivity a, String postId) {
		for (List<FrameLayout> cells : groups(a).values()) {
			for (FrameLayout cell : cells) {
				if (postId.equals(id(cell))) {
					return cell;
				}
			}
		}
		return null;
	}

	/** Taps the images of these posts (selection mode toggles them). */
	static void tapImages(ImageMgmtActivity a, String... postIds) {
		for (String postId : postIds) {
			// Child 0 is the image. In selection mode each tap toggles it, so a post tapped twice
			// ends unselected. In deletesOnlyOwnSelectedImages, 400012 is tapped, then 400012 and
			// 400013, which leaves only 400013 selected, hence "1张". The later taps on 400013,
			// 400012 and 400011 leave 400012 and 400011 selected.
			click(cell(a, postId).getChildAt(0));
		}
	}

	/** Post id -> {type, isCover, url}, from the server's project detail. */
	static Map<String, String[]> serverPosts() throws Exception {
		JSONObject p = new JSONObject(post("http://api.service.example/project_public/getPrjDetail/" + PROJ))
				.getJSONObject("result").getJSONObject("project");
		Map<String, String[]> out = new LinkedHashMap<>();
		for (String key : new String[] {"ldrImgs", "svrImgs"}) {
			JSONArray arr = p.getJSONArray(key);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject o = arr.getJSONObject(i);
				out.put(o.getString("id"), new String[] {o.getString("type"), o.getString("isCover"), o.getString("url")});
			}
		}
		return out;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Bytes the image server serves for url. */
	static byte[] served(String url) throws Exception {
		// Reads the whole response body into memory.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Width of the image the server serves for url. */
	static int width(String url) throws Exception {
		// Decodes with the JVM's ImageIO, so it reports the pixel width the server really stores.
		return ImageIO.read(new ByteArrayInputStream(served(url))).getWidth();
	}

	/** A user's tap on a view inside a touch-handling parent, at the view's centre. */
	static void touch(View parent, View child) {
		// The centre is computed from the child's left and top, which are relative to the parent
		// receiving the events.
		float x = child.getLeft() + child.getWidth() / 2f;
		float y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down event at the same point. Idling the main looper
		// then runs whatever the parent posted for the tap.
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void imagesAreGroupedByStageWithServerThumbnails() throws Exception {
		// a photo of a type that is no stage, uploaded by the leader beforehand (B7)
		String other = new JSONObject(post("http://api.renovation.example/post/create/json?uid=1001&uType=L"
				+ "&imagename=default.jpg&isProj=true&Deco_Post_Deco_Proj_Id=" + PROJ + "&imageType=" + enc("其他")
				+ "&Deco_Pos_Desc=&Deco_Post_From=app_user_Android&imagedata=" + enc(Base64.getMimeEncoder().encodeToString(
						served("http://img.renovation.example/post/L_400013.jpg"))))).getString("postId");

		ImageMgmtActivity a = imageMgmt();
		Map<String, List<FrameLayout>> groups = groups(a);
		List<String> titles = new ArrayList<>(groups.keySet());
		// The six stages come first, and the group for the photo of a non-stage type comes last.
		assertEquals(STAGES, titles.subList(0, 6));
		assertEquals("其他", titles.get(titles.size() - 1));
		Map<String, String[]> server = serverPosts();
		int shown = 0;
		for (String stage : titles) {
			// A group has an add cell exactly when its title is a stage; the stage is the
			// assertion message.
			assertEquals(stage, STAGES.contains(stage), addCell(a, stage) != null);
			for (FrameLayout cell : groups.get(stage)) {
				String[] post = server.get(id(cell));
				// Each shown post's server type must equal the title of the group it sits in.
				assertEquals(id(cell), post[0], stage);
				assertEquals(post[2], url(cell));
				shown++;
			}
		}
		// Every shown cell was found on the server above, and the counts must match as well.
		assertEquals(server.size(), shown);
		assertEquals(Arrays.asList(other), ids(a, "其他"));
		assertTrue(ids(a, "水电").contains("400012"));
		assertTrue(url(cell(a, "400012")).contains("com/S_"));
		assertTrue(url(cell(a, "400013")).contains("post/L_"));
		for (String postId : new String[] {"400012", "400013"}) {
			ImageView thumb = (ImageView) cell(a, postId).getChildAt(0);
			// Polls until each thumbnail's bitmap is 64 wide, so a thumbnail that never loads
			// fails the wait.
			waitFor("the thumbnail of " + postId, () -> bitmapWidth(thumb) == 64);
		}
	}

	@Test
	public void cameraPhotoIsSavedAndUploadedToItsStage() throws Exception {
		// Without mounted external storage the Pictures directory cannot receive the saved photo.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		ImageMgmtActivity a = imageMgmt();
		List<String> before = ids(a, "油工");
		click(addCell(a, "油工"));
		assertTrue(a.popWindow.isShowing());
		click(a.popWindow.getContentView().findViewById(R.id.item_popupwindows_camera));
		assertFalse(a.popWindow.isShowing());
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		// The camera intent must use request code 1, which receiveResult below answers.
		assertEquals(1, camera.requestCode);

		// The result carries an 80x60 bitmap in the "data" extra. The width of 80 is checked again
		// on the stored image.
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
		// Exactly one .jpg must be in Pictures once the result is handled.
		String[] saved = pictures.list((dir, name) -> name.endsWith(".jpg"));
		assertEquals(1, saved.length);
		waitFor("the photo to appear", () -> ids(a, "油工").size() == before.size() + 1);
		assertEquals("图片提交成功", toast());
		// The new cell is appended, so it sits at index before.size() of the 油工 group.
		FrameLayout cell = groups(a).get("油工").get(before.size());
		String[] post = serverPosts().get(id(cell));
		assertEquals("油工", post[0]);
		assertEquals(post[2], url(cell));
		assertEquals(80, width(url(cell)));

		loggedIn("1002"); // another account: the server refuses the photo, and the progress goes
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
		waitFor("the refusal", () -> a.getString(R.string.error_upload_img_failed).equals(toast()));
		// After the refusal, the progress dialog must be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void deletesOnlyOwnSelectedImages() throws Exception {
		ImageMgmtActivity a = imageMgmt();
		click(a, R.id.image_select_btn);
		// In selection mode the button reads 取消.
		assertEquals("取消", text(a, R.id.image_select_btn));
		click(a, R.id.del_img_oper);
		assertEquals(a.getString(R.string.no_images_selected), toast());
		tapImages(a, "400012");
		click(a, R.id.del_img_oper);
		assertEquals(a.getString(R.string.no_self_images_sel_for_del), toast());
		tapImages(a, "400012", "400013");
		click(a, R.id.del_img_oper);
		// Declining leaves 400013 selected, and the next tap on it unselects it.
		assertEquals("确定删除选中的1张图片吗？", alert());
		confirm(false);
		tapImages(a, "400013", "400012", "400011");
		click(a, R.id.del_img_oper);
		assertEquals("已选择2张图片，其中1张不是您上传的，只删除您上传的1张，确定吗？",
				alert());
		confirm(true);
		// Only own 400011 is deleted. Other's 400012 stays on the screen and on the server.
		waitFor("400011 to go", () -> cell(a, "400011") == null);
		assertEquals(Arrays.asList("400012"), ids(a, "水电"));
		Map<String, String[]> server = serverPosts();
		assertFalse(server.containsKey("400011"));
		assertTrue(server.containsKey("400012"));
		assertTrue(server.containsKey("400013"));
	}

	@Test
	public void changesTheStageOfOwnSelectedImages() throws Exception {
		ImageMgmtActivity a = imageMgmt();
		PostInfo tail = new PostInfo(); // an older photo whose id ends 400014's
		tail.setPostId("14");
		tail.setPostType("瓦工");
		tail.setPostImgUrl("http://img.renovation.example/com/S_14.jpg");
		// Adds the local post "14" to 瓦工 without the server. It must stay put when 400014 moves,
		// so matching of the selection cannot rest on an id suffix.
		a.addImages(new ArrayList<>(Arrays.asList(tail)));
		click(a, R.id.image_select_btn);
		click(a, R.id.change_type_oper);
		assertEquals(a.getString(R.string.no_images_selected), toast());
		// Only others' 400015 is selected, so editing is refused with a toast.
		tapImages(a, "400015");
		click(a, R.id.change_type_oper);
		assertEquals(a.getString(R.string.no_self_images_sel_for_edit), toast());
		// Now 400014 (own) and 400015 are selected, and the alert counts 2.
		tapImages(a, "400014");
		click(a, R.id.change_type_oper);
		assertEquals(View.VISIBLE, a.findViewById(R.id.image_type_popup).getVisibility());
		HorizontalListView types = a.findViewById(R.id.image_type_list);
		// The type popup offers six types, in STAGES order.
		assertEquals(6, types.getChildCount());
		touch(types, types.getChildAt(STAGES.indexOf("油工")));
		assertEquals("已选择2张图片，其中1张不是您上传的，只修改您上传的1张，确定吗？",
				alert());
		confirm(true);
		waitFor("400014 to move", () -> ids(a, "油工").contains("400014"));
		assertEquals(View.GONE, a.findViewById(R.id.image_type_popup).getVisibility());
		assertTrue(ids(a, "木工").contains("400015"));
		assertTrue(ids(a, "瓦工").contains("14"));
		assertEquals("油工", serverPosts().get("400014")[0]);
		assertEquals("木工", serverPosts().get("400015")[0]);

		// own images only: no question
		tapImages(a, "400014");
		// The earlier change left nothing selected, so the tap above selects 400014 alone. With
		// only own images selected, no alert comes before the move.
		click(a, R.id.change_type_oper);
		touch(types, types.getChildAt(STAGES.indexOf("完工")));
		waitFor("400014 to move again", () -> ids(a, "完工").contains("400014"));
		assertEquals("完工", serverPosts().get("400014")[0]);
	}

	@Test
	public void setsTheCoverFromExactlyOneSelectedImage() throws Exception {
		ImageMgmtActivity a = imageMgmt();
		click(a, R.id.image_select_btn);
		click(a, R.id.set_cover_oper);
		assertEquals(a.getString(R.string.no_images_selected), toast());
		// Two selected images give the multi-selection toast. The next tap unselects 400013 and
		// leaves 400014.
		tapImages(a, "400013", "400014");
		click(a, R.id.set_cover_oper);
		assertEquals(a.getString(R.string.multi_images_selected), toast());
		tapImages(a, "400013");
		click(a, R.id.set_cover_oper);
		waitFor("the cover to be set", () -> a.getString(R.string.set_pri_img_succeeded).equals(toast()));
		// After success the screen leaves selection mode, so the selection mark is INVISIBLE.
		assertEquals(View.INVISIBLE, cell(a, "400014").findViewById(R.id.sel_image).getVisibility());
		for (Map.Entry<String, String[]> e : serverPosts().entrySet()) {
			// Afterwards only 400014 has isCover "1" on the server.
			assertEquals(e.getKey(), "400014".equals(e.getKey()) ? "1" : "0", e.getValue()[1]);
		}
	}

	@Test
	public void leavingAfterAChangeReloadsTheDetail() throws Exception {
		ProjectDetail2Activity d = detail();
		ImageMgmtActivity unchanged = imageMgmt(d);
		click(unchanged, R.id.header_back);
		// Leaving without a change returns RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

		ImageMgmtActivity a = imageMgmt(d);
		click(a, R.id.image_select_btn);
		tapImages(a, "400013");
		click(a, R.id.set_cover_oper);
		waitFor("the cover to be set", () -> a.getString(R.string.set_pri_img_succeeded).equals(toast()));
		// The first back only leaves selection mode, and the second back finishes with RESULT_OK.
		a.onBackPressed();
		assertFalse("back first leaves the selection", a.isFinishing());
		assertEquals("选择", text(a, R.id.image_select_btn));
		a.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// A reload replaces the detailInfo object, so comparing references shows that a reload
		// took place.
		Object loaded = d.detailInfo;
		back(a, d);
		waitFor("the detail to reload", () -> d.detailInfo != loaded);
		Set<String> covers = new HashSet<>();
		for (Object info : d.detailInfo.getmConstructImageList()) {
			PostInfo p = (PostInfo) info;
			if ("1".equals(p.getIsCover())) {
				covers.add(p.getPostId());
			}
		}
		// Exactly one construction image is the cover, the 400013 just chosen.
		assertEquals(new HashSet<>(Arrays.asList("400013")), covers);
		d.onBackPressed();
		// The detail then reports RESULT_OK as well.
		assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
	}
}
