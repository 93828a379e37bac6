/*
 * Starts at the login page reached from the start screen. The first test walks the SMS login: the
 * captcha dialog, a new captcha image, the SMS code taken from the stub AccountApi, a wrong
 * password, then the right code. The second test checks the validation alerts on both buttons and
 * the captcha dialog's errors and cancel.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.alert;
import static com.jalnedex.leader.activity.AppTestSupport.assertHttps;
import static com.jalnedex.leader.activity.AppTestSupport.bitmapWidth;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.UserPrefs;

import stubserver.AccountApi;
import stubserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
	private static final String MOBILE = "13800000001";
	/** The device id the app sends as clientid; the test runtime has none. */
	private static final String CLIENT = "null";

	private LoginActivity login;

	@Before
	public void openLogin() {
		// Every test begins on a fresh login page opened from the start screen.
		login = next(StartJobTest.start(), LoginActivity.class);
	}

	@Test
	public void leaderLogsInWithSmsCode() {
		AlertDialog captcha = askCaptcha(MOBILE);
		ImageView image = (ImageView) captcha.findViewById(R.id.smscode_img);
		image.performClick();
		// Right after the tap the image is not 60 wide, so the wait below sees the new captcha and
		// not the old one.
		assertFalse(bitmapWidth(image) == 60);
		waitFor("the new captcha image", () -> bitmapWidth(image) == 60);
		// The stub server's captcha for the client id "null".
		confirm(captcha, AccountApi.captchaCode(CLIENT));
		waitFor("the SMS code", () -> "短信验证码发送成功，请查收".equals(ShadowToast.getTextOfLatestToast()));
		// A correct captcha closes the dialog.
		assertFalse(open(captcha));
		String code = AccountApi.smsCode(MOBILE);

		// Any six-digit value other than the real code gives the wrong password.
		type(R.id.password, code.equals("000000") ? "111111" : "000000");
		click(login, R.id.login);
		waitFor("the login failure", () -> "账号或密码错误，请重新填写".equals(alert()));

		type(R.id.password, code);
		click(login, R.id.login);
		MainActivity main = next(login, MainActivity.class);
		assertEquals(AppTestSupport.LEADER_ID, UserPrefs.getUserId(main));
		assertHttps("/account/authenticate");
		// The login must go over https and carry no password in its URL.
		assertFalse(PlatformServer.lastUrl("/account/authenticate").contains("password"));
		waitFor("the leader's name", () -> "张建国".equals(text(main, R.id.leader_name)));
	}

	@Test
	public void mistakesAreShownBeforeAndAfterTheCaptcha() {
		String[][] cases = { { "", "手机号码不能为空" }, { "12345678901", "请输入正确的手机号码" } };
		for (String[] c : cases) {
			// Each bad number is tried on both buttons. The reset makes alert() read the new
			// dialog.
			for (int button : new int[] { R.id.get_smscode, R.id.login }) {
				type(R.id.phone_num, c[0]);
				ShadowAlertDialog.reset();
				click(login, button);
				assertEquals(c[1], alert());
			}
		}
		type(R.id.phone_num, MOBILE);
		type(R.id.password, "");
		ShadowAlertDialog.reset();
		click(login, R.id.login);
		assertEquals("密码不能为空", alert());

		AlertDialog captcha = askCaptcha(MOBILE);
		// A three-digit code is refused with a toast, and the dialog stays open.
		confirm(captcha, "123");
		assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
		assertTrue(open(captcha));
		String right = AccountApi.captchaCode(CLIENT);
		// A wrong four-digit code, unequal to the right one, keeps the dialog open as well.
		confirm(captcha, right.equals("0000") ? "1111" : "0000");
		waitFor("the captcha error", () -> "验证码错误".equals(title()));
		assertTrue(open(captcha));
		captcha.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(open(captcha));
	}

	/** Dialog.isShowing() is no help: the captcha dialog's confirm clears its showing flag to keep it open. */
	private static boolean open(AlertDialog d) {
		return d.getWindow().getDecorView().isAttachedToWindow();
	}

	/**
	 * Sets the text directly, without key events.
	 */
	private void type(int id, String s) {
		((EditText) login.findViewById(id)).setText(s);
	}

	private static String title() {
		// String.valueOf turns a missing title into "null".
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/** Types the phone number, taps 获取验证码 and waits until the dialog shows the server's captcha image. */
	private AlertDialog askCaptcha(String phone) {
		type(R.id.phone_num, phone);
		click(login, R.id.get_smscode);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请输入验证码", title());
		waitFor("the captcha image", () -> bitmapWidth((ImageView) d.findViewById(R.id.smscode_img)) == 60);
		return d;
	}

	private static void confirm(AlertDialog captcha, String code) {
		((EditText) captcha.findViewById(R.id.smscode)).setText(code);
		captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work the button click posted.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
