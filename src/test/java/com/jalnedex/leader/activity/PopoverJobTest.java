package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.loggedIn;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.open;
import static com.jalnedex.leader.activity.AppTestSupport.post;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLEncoder;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;

import stubserver.LeaderApi;

@RunWith(RobolectricTestRunner.class)
public class PopoverJobTest {

	static String field(String name) {
		AppTestSupport.startServer();
		return LeaderApi.leader("1002").get(name).getAsString();
	}

	/** Types the text, taps 确定 and returns the toast it shows, or null. */
	static String confirm(SimpleInputPopoverActivity popover, String input) {
		ShadowToast.reset();
		popover.inputEdit.setText(input);
		click(popover, R.id.confirm);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void profileInputPopoversCheckPostAndReturnTheValue() throws Exception {
		String mail = field("Deco_Leader_Mail"), desc = field("Deco_Leader_SelfDesc");
		try {
			MainActivity main = mainMenu("1002").get();
			click(main, R.id.myself_info_field);
			MyselfInfoActivity profile = next(main, MyselfInfoActivity.class);
			waitFor("the profile", () -> profile.findViewById(R.id.mail_row).isClickable());

			click(profile, R.id.mail_row);
			SimpleInputPopoverActivity input = next(profile, SimpleInputPopoverActivity.class);
			assertEquals("邮箱", text(input, R.id.title));
			assertEquals(mail, input.inputEdit.getText().toString());
			assertEquals("您还没有填写修改内容", confirm(input, ""));
			assertEquals("请输入正确的邮箱账号", confirm(input, "li ming@mail"));
			assertFalse(input.isFinishing());
			assertEquals(mail, field("Deco_Leader_Mail"));
			confirm(input, "li.ming@mail.example");
			waitFor("the mail to be saved", input::isFinishing);
			assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
			assertEquals("li.ming@mail.example", field("Deco_Leader_Mail"));
			RequestSteps.back(input, profile);
			assertEquals("li.ming@mail.example", text(profile, R.id.email_addr));

			click(profile, R.id.desc_row);
			ComplexInputPopoverActivity complex = next(profile, ComplexInputPopoverActivity.class);
			assertEquals(String.valueOf(128 - desc.length()), text(complex, R.id.char_counter));
			String written = "十年经验 水电&泥瓦+木工";
			confirm(complex, written);
			assertEquals(String.valueOf(128 - written.length()), text(complex, R.id.char_counter));
			waitFor("the description to be saved", complex::isFinishing);
			assertEquals(written, field("Deco_Leader_SelfDesc"));
			RequestSteps.back(complex, profile);
			assertEquals(written, text(profile, R.id.leader_desc));
		} finally {
			post("http://api.leader-app.example/leader/update/json?Deco_Leader_Id=1002&Deco_Leader_Mail="
					+ URLEncoder.encode(mail, "UTF-8") + "&Deco_Leader_SelfDesc=" + URLEncoder.encode(desc, "UTF-8"));
		}
	}

	@Test
	public void selectionPopoverReturnsThePositionAndTheChoice() {
		MainActivity main = mainMenu("1001").get();
		click(main, R.id.my_projects_field);
		MyProjectsActivity projects = next(main, MyProjectsActivity.class);
		click(projects, R.id.proj_new_btn);
		CreateProjectActivity create = next(projects, CreateProjectActivity.class);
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
				options.performItemClick(options.getAdapter().getView(choice, null, options), choice, choice);
				Intent result = shadowOf(selection).getResultIntent();
				assertEquals(choice, result.getIntExtra("position", -1));
				assertEquals(CreateProjectActivity.cityOptions[choice], result.getStringExtra("result"));
			}
			RequestSteps.back(selection, create);
			assertEquals(CreateProjectActivity.cityOptions[1], text(create, R.id.project_city));
		}
	}

	@Test
	public void complexInputCountsTheCharactersLeftAndReportsAFailedUpdate() {
		loggedIn("1002");
		Intent intent = new Intent().putExtra("input_text", "旧").putExtra("title", "自述");
		ComplexInputPopoverActivity complex = open(ComplexInputPopoverActivity.class, intent);
		assertEquals("127", text(complex, R.id.char_counter));
		complex.inputEdit.setText("一二三四五");
		assertEquals("123", text(complex, R.id.char_counter));
		complex.inputEdit.setText(new String(new char[130]).replace('\0', '字'));
		assertEquals(128, complex.inputEdit.getText().length());
		assertEquals("0", text(complex, R.id.char_counter));
		click(complex, R.id.confirm);
		assertTrue(complex.isFinishing());
		assertEquals(complex.inputEdit.getText().toString(), shadowOf(complex).getResultIntent().getStringExtra("result"));

		intent.putExtra("upd_url", "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=9999&Deco_Leader_SelfDesc=");
		SimpleInputPopoverActivity failing = open(ComplexInputPopoverActivity.class, intent);
		confirm(failing, "新的自述");
		waitFor("the failure", () -> "信息修改失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(failing.isFinishing());
	}
}
