/*
 * Checks the two popover screens. The selection popover must return the chosen position and text
 * to the project screen, or a cancel. The complex input popover must count the characters left,
 * cap the text, return it on confirm, and report a failed update when given an update address.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.back;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.loggedIn;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.row;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;

@RunWith(RobolectricTestRunner.class)
public class PopoverJobTest {

	@Test
	public void selectionPopoverReturnsThePositionAndTheChoice() {
		loggedIn("1001");
		CreateProjectActivity create = open(CreateProjectActivity.class, new Intent());
		// Choice 1 runs first and is picked. Choice 0 then cancels with the back icon, so the city
		// field must still show option 1 afterwards.
		for (int choice = 1; choice >= 0; choice--) {
			click(create, R.id.project_city);
			SelectionPopoverActivity selection = next(create, SelectionPopoverActivity.class);
			assertEquals(create.getString(R.string.title_select_city), text(selection, R.id.title));
			ListView options = (ListView) selection.findViewById(R.id.item_list);
			assertEquals(CreateProjectActivity.cityOptions.length, options.getAdapter().getCount());
			if (choice == 0) {
				click(selection, R.id.back_icon);
				assertEquals(Activity.RESULT_CANCELED, shadowOf(selection).getResultCode());
			} else {
				// The result intent carries the index under position and the option text under
				// result.
				options.performItemClick(row(options, choice), choice, choice);
				Intent result = shadowOf(selection).getResultIntent();
				assertEquals(choice, result.getIntExtra("position", -1));
				assertEquals(CreateProjectActivity.cityOptions[choice], result.getStringExtra("result"));
			}
			back(selection, create);
			assertEquals(CreateProjectActivity.cityOptions[1], text(create, R.id.project_city));
		}
	}

	@Test
	public void complexInputCountsTheCharactersLeftAndReportsAFailedUpdate() {
		loggedIn("1002");
		Intent intent = new Intent().putExtra("input_text", "旧").putExtra("title", "自述");
		ComplexInputPopoverActivity complex = open(ComplexInputPopoverActivity.class, intent);
		// The counter shows the characters left out of 128: 旧 leaves 127, five characters leave
		// 123, and 130 characters are cut to 128, leaving 0.
		assertEquals("127", text(complex, R.id.char_counter));
		complex.inputEdit.setText("一二三四五");
		assertEquals("123", text(complex, R.id.char_counter));
		complex.inputEdit.setText(new String(new char[130]).replace('\0', '字'));
		assertEquals(128, complex.inputEdit.getText().length());
		assertEquals("0", text(complex, R.id.char_counter));
		click(complex, R.id.confirm);
		assertTrue(complex.isFinishing());
		// Without upd_url, confirming finishes the popover at once and returns the text as result.
		assertEquals(complex.inputEdit.getText().toString(), shadowOf(complex).getResultIntent().getStringExtra("result"));

		intent.putExtra("upd_url", "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=9999&Deco_Leader_SelfDesc=");
		// The complex popover can be held as a SimpleInputPopoverActivity only because it extends
		// that class, which is why ProfileJobTest.confirm can drive it.
		SimpleInputPopoverActivity failing = open(ComplexInputPopoverActivity.class, intent);
		ProfileJobTest.confirm(failing, "新的自述");
		waitFor("the failure", () -> "信息修改失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		// With upd_url set, a failed update must show a toast and keep the popover open.
		assertFalse(failing.isFinishing());
	}
}
