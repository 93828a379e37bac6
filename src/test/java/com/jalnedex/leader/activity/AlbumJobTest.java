/*
 * Robolectric job tests for picking device photos on the image management screen and uploading
 * them. A ContentProvider registered under the MediaStore authority serves twelve real JPEG files
 * from the cache directory. The album, folder and gallery screens see these as device images, and
 * each photo's width identifies it after upload. The tests walk album, folders, photos and
 * gallery, and back() passes each finished screen's result to its parent. They check
 * BitmapUtil.items as the shared selection, the send button's count, the nine-photo limit and the
 * server's recorded posts.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.*;
import static com.jalnedex.leader.activity.ImageMgmtJobTest.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ToggleButton;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.photo.AlbumActivity;
import com.jalnedex.zzx.leader.activity.photo.GalleryActivity;
import com.jalnedex.zzx.leader.activity.photo.ImageFile;
import com.jalnedex.zzx.leader.activity.photo.ShowAllPhoto;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;

@RunWith(RobolectricTestRunner.class)
public class AlbumJobTest {

	/** The device's images as MediaStore gives them: id, file, folder (bucket). */
	public static class MediaImages extends ContentProvider {
		static final List<String[]> ROWS = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Builds a cursor with only the requested columns and ignores selection, args and
			// sort, so every query returns all rows.
			MatrixCursor c = new MatrixCursor(projection);
			for (String[] row : ROWS) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					// _ID reads index 0 and DATA reads index 1; any other column reads index 2,
					// the bucket. Example: projection {_ID, DATA, bucket} on {"4",
					// ".../photo3.jpg", "Camera"} returns those three values.
					values[i] = row[projection[i].equals(MediaStore.Images.Media._ID) ? 0
							: projection[i].equals(MediaStore.Images.Media.DATA) ? 1 : 2];
				}
				c.addRow(values);
			}
			return c;
		}

		/**
		 * The screens under test only query images, so type and write calls do nothing.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** 10 photos in "Camera", then 2 in "Screenshots"; photo i is 40+i pixels wide. */
	@Before
	public void deviceImages() throws IOException {
		// Clearing prevents rows from an earlier test being served twice.
		MediaImages.ROWS.clear();
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		// Photos 0 to 9 go in Camera and 10 to 11 in Screenshots, with ids from 1. Photo 3 is 43
		// px wide and photo 11 is 51 px.
		for (int i = 0; i < 12; i++) {
			File f = new File(dir, "photo" + i + ".jpg");
			// Real JPEG files, so decoding and uploading give real widths.
			ImageIO.write(new BufferedImage(40 + i, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
			MediaImages.ROWS.add(new String[] {String.valueOf(i + 1), f.getPath(), i < 10 ? "Camera" : "Screenshots"});
		}
		// Registers the provider under the MediaStore authority so the app's image queries reach
		// it.
		Robolectric.buildContentProvider(MediaImages.class).create(MediaStore.AUTHORITY);
	}

	static AlbumActivity album(ImageMgmtActivity a) {
		// Tapping the add cell of the 准备 section opens a popup whose photo entry starts the album.
		click(addCell(a, "准备"));
		click(a.popWindow.getContentView().findViewById(R.id.item_popupwindows_Photo));
		return next(a, AlbumActivity.class);
	}

	/** Taps the check of a grid cell. */
	static ToggleButton toggle(Activity screen, int gridId, int position) {
		GridView grid = screen.findViewById(gridId);
		// row() builds a fresh cell from the adapter; clicking its toggle runs the adapter's
		// listener.
		ToggleButton t = row(grid, position).findViewById(R.id.photo_toggle);
		click(t);
		return t;
	}

	/** The device photos that this process still holds open. */
	static List<String> openPhotos() {
		List<String> open = new ArrayList<>();
		// /proc/self/fd is Linux's directory of this process's open descriptors, each a link to
		// the file it holds.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				String target = Files.readSymbolicLink(fd.toPath()).toString();
				if (target.matches(".*/photo\\d+\\.jpg")) {
					open.add(target);
				}
			} catch (IOException closed) {
			}
		}
		return open;
	}

	@Test
	public void albumFinishUploadsTheSelectionAndCancelNothing() throws Exception {
		ImageMgmtActivity a = imageMgmt();
		// The post count is taken first to show that cancelling sends nothing.
		int posts = serverPosts().size();
		List<String> before = ids(a, "准备");
		AlbumActivity album = album(a);
		assertEquals(12, ((GridView) album.findViewById(R.id.album_grid)).getAdapter().getCount());
		// Selects photo 0, then cancels, which must leave the selection empty and the section
		// unchanged.
		assertTrue(toggle(album, R.id.album_grid, 0).isChecked());
		click(album, R.id.album_cancel);
		back(album, a);
		assertTrue(BitmapUtil.items.isEmpty());
		assertEquals(before, ids(a, "准备"));
		assertEquals(posts, serverPosts().size());

		album = album(a);
		toggle(album, R.id.album_grid, 3);
		toggle(album, R.id.album_grid, 5);
		// The button shows the count selected out of the limit of 9.
		assertEquals("完成(2/9)", text(album, R.id.send_button));
		click(album, R.id.send_button);
		back(album, a);
		waitFor("two photos to appear", () -> ids(a, "准备").size() == before.size() + 2);
		assertEquals("图片提交成功", toast());
		List<Integer> widths = new ArrayList<>();
		for (String id : ids(a, "准备").subList(before.size(), before.size() + 2)) {
			assertEquals("准备", serverPosts().get(id)[0]);
			widths.add(width(url(cell(a, id))));
		}
		// The two uploads may land in either order, so the widths are sorted: 43 and 45 are photos
		// 3 and 5.
		widths.sort(null);
		assertEquals(List.of(43, 45), widths);
	}

	@Test
	public void folderPhotosPreviewedInTheGalleryAreSent() throws Exception {
		ImageMgmtActivity a = imageMgmt();
		List<String> before = ids(a, "准备");
		AlbumActivity album = album(a);
		click(album, R.id.album_folders);
		ImageFile folders = next(album, ImageFile.class);
		GridView list = folders.findViewById(R.id.folder_grid);
		// Two folders, Camera and Screenshots; row 1 is Screenshots with 2 photos.
		assertEquals(2, list.getAdapter().getCount());
		View row = row(list, 1);
		assertEquals("Screenshots", text(row, R.id.folder_name));
		assertEquals("2", text(row, R.id.folder_count));
		click(row);
		ShowAllPhoto photos = next(folders, ShowAllPhoto.class);
		assertEquals("Screenshots", text(photos, R.id.showallphoto_title));
		assertEquals(2, ((GridView) photos.findViewById(R.id.showallphoto_grid)).getAdapter().getCount());
		toggle(photos, R.id.showallphoto_grid, 0);
		toggle(photos, R.id.showallphoto_grid, 1);
		assertEquals("完成(2/9)", text(photos, R.id.send_button));

		click(photos, R.id.showallphoto_preview);
		GalleryActivity gallery = next(photos, GalleryActivity.class);
		assertEquals(2, ((android.support.v4.view.ViewPager) gallery.findViewById(R.id.gallery01)).getAdapter().getCount());
		// Waits until no photo file is held open by thumbnails or pages.
		waitFor("thumbnails and pages to let their photo files go", () -> openPhotos().isEmpty());
		// Removes the photo of the current page from the selection.
		click(gallery, R.id.gallery_del);
		assertEquals(1, BitmapUtil.items.size());
		assertEquals("完成(1/9)", text(gallery, R.id.send_button));
		click(gallery, R.id.send_button);
		// Each finished screen hands its result up the chain, ending at the image management
		// screen.
		back(gallery, photos);
		back(photos, folders);
		back(folders, album);
		back(album, a);
		waitFor("the photo to appear", () -> ids(a, "准备").size() == before.size() + 1);
		String id = ids(a, "准备").get(before.size());
		assertEquals("准备", serverPosts().get(id)[0]);
		// 51 px is photo 11, the second Screenshots photo, so the photo deleted in the gallery was
		// the first one.
		assertEquals(51, width(url(cell(a, id))));
	}

	@Test
	public void selectionStopsAtNineImages() {
		ImageMgmtActivity a = imageMgmt();
		AlbumActivity album = album(a);
		for (int i = 0; i < 9; i++) {
			toggle(album, R.id.album_grid, i);
		}
		assertEquals("完成(9/9)", text(album, R.id.send_button));
		// The tenth photo is refused and stays unchecked.
		assertFalse(toggle(album, R.id.album_grid, 9).isChecked());
		assertEquals("最多只能选择9张图片", toast());
		assertEquals(9, BitmapUtil.items.size());
		// Unchecking a selected photo at the limit frees a slot, so photo 9 can be selected
		// afterwards.
		assertFalse("a selected photo is let go at the limit", toggle(album, R.id.album_grid, 0).isChecked());
		assertEquals(8, BitmapUtil.items.size());
		assertTrue(toggle(album, R.id.album_grid, 9).isChecked());

		click(album, R.id.album_folders);
		ImageFile folders = next(album, ImageFile.class);
		GridView list = folders.findViewById(R.id.folder_grid);
		click(row(list, 1));
		ShowAllPhoto photos = next(folders, ShowAllPhoto.class);
		// Clears earlier toasts so toast() reports the one from this screen.
		org.robolectric.shadows.ShadowToast.reset();
		// The selection is at 9 again, so the Screenshots photo is refused.
		assertFalse(toggle(photos, R.id.showallphoto_grid, 0).isChecked());
		assertEquals("最多只能选择9张图片", toast());
		assertEquals(9, BitmapUtil.items.size());
		click(photos, R.id.showallphoto_cancel);
		assertTrue(photos.isFinishing());
		// Cancel on the photos screen also empties the shared selection.
		assertTrue(BitmapUtil.items.isEmpty());
	}
}
