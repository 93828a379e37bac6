/*
 * Phone-number login screen for leaders, with a password login and a captcha-protected SMS code
 * request. Each request shows a non-cancelable progress dialog. It then runs an HttpPostTask on
 * the thread pool with a result handler that gets this activity. The handler's outcome comes back
 * through onLoginSuccess, showLoginFailed, onSmsSent or onCaptchaError, and each one hides the
 * progress dialog. A successful login saves the user id, broadcasts an init request and replaces
 * this screen with MainActivity.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.model.AccountInfo;
import com.jalnedex.zzx.leader.result.AccountLoginHandler;
import com.jalnedex.zzx.leader.result.LoginStatusHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity {

	private Button loginButton;
	private EditText phoneInput;
	private EditText passwordInput;
	private Button smsButton;
	private TextView helpView;
	private ProgressDialog progressDialog;
	/**
	 * Set outside this class and used by onSmsSent, which needs it non-null.
	 */
	DialogInterface smsDialog;

	void loadCaptcha(ImageView captchaImage) {
		// The captcha is requested for this device's id, which is also sent as clientid by
		// requestSmsCode. The size asked for is 4 characters at 60x30.
		String url = "http://api.renovation.example/vcode"
				+ "?clientid="
				+ CommonUtil.getDeviceId(this)
				+ "&num=4&width=60&height=30";
		ImageLoader.getInstance().displayImage(url, captchaImage,
				DisplayOptions.getInstance().getNoDiskCacheOptions());
	}

	void requestSmsCode(String captcha) {
		// Exactly four letters, digits or underscores: "a1B2" passes, while "abc" shows a toast
		// and nothing is sent.
		if (!Pattern.compile("^\\w{4}$").matcher(captcha).matches()) {
			Toast.makeText(this, "请输入4位验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Captcha and phone number go raw into the query string, so the POST body is empty.
		String url = "http://api.renovation.example/sms1/sendSmsCodeForLogin"
				+ "?vcode="
				+ captcha
				+ "&clientid="
				+ CommonUtil.getDeviceId(this)
				+ "&mobile_num=" + phoneInput.getText().toString();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		showProgress();
		ThreadPool.execute(new HttpPostTask(
				new LoginStatusHandler(this), url, params,
				0));
	}

	private void showError(String msg) {
		new AlertDialog.Builder(this).setMessage(msg)
				.setPositiveButton("确认", new LoginDialogDismissListener(this)).show();
	}

	private void bindViews() {
		LoginButtonClickListener clickListener = new LoginButtonClickListener(
				this);
		loginButton = (Button) findViewById(R.id.login);
		loginButton.setOnClickListener(clickListener);
		phoneInput = (EditText) findViewById(R.id.phone_num);
		passwordInput = (EditText) findViewById(R.id.password);
		smsButton = (Button) findViewById(R.id.get_smscode);
		helpView = (TextView) findViewById(R.id.help);
		smsButton.setOnClickListener(clickListener);
		helpView.setOnClickListener(clickListener);
	}

	final void showCaptchaDialog() {
		String phoneNumber = phoneInput.getText().toString();
		if (CommonUtil.isEmpty(phoneNumber)) {
			showError("手机号码不能为空");
			return;
		}

		// An 11-digit number starting with 1, where the second digit must come from the bracket
		// class. "13812345678" passes and "12812345678" is rejected.
		if (!Pattern.compile("^1[3,4,5,7,8]\\d{9}$").matcher(phoneNumber)
				.matches()) {
			showError("请输入正确的手机号码");
			return;
		}
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_login,
				null);
		final ImageView captchaImage = (ImageView) v
				.findViewById(R.id.smscode_img);
		final EditText captchaEdit = (EditText) v.findViewById(R.id.smscode);
		// The captcha image view is given to loadCaptcha and to a click listener. The confirm
		// listener gets the text field, so the entered code is read when the dialog is confirmed.
		captchaImage.setOnClickListener(new LoginImageClickListener(this));

		loadCaptcha(captchaImage);

		new AlertDialog.Builder(this).setTitle("请输入验证码")
				.setPositiveButton("确认", new LoginDialogConfirmListener(this, captchaEdit))
				.setNegativeButton("取消", new LoginCaptchaCancelListener(this))
				.setView(v).show();
	}

	final void login() {
		String phoneNumber = phoneInput.getText().toString();
		if (CommonUtil.isEmpty(phoneNumber)) {
			showError("手机号码不能为空");
			return;
		}

		if (!Pattern.compile("^1[3,4,5,7,8]\\d{9}$").matcher(phoneNumber)
				.matches()) {
			showError("请输入正确的手机号码");
			return;
		}

		String password = passwordInput.getText().toString();
		if (CommonUtil.isEmpty(password)) {
			showError("密码不能为空");
			return;
		}
		// Phone, device id and user type go in the query. The password goes in the POST body.
		String url = "https://api.renovation.example/account/authenticate" + "?usermobile=" + phoneNumber
				+ "&clientid="
				+ CommonUtil.getDeviceId(this) + "&usertype="
				+ "leader";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("password", password));
		showProgress();
		ThreadPool.execute(new HttpPostTask(
				new AccountLoginHandler(this), url, params,
				0));
	}

	private void showProgress() {
		// A new dialog is made on each call. hideProgress dismisses only the latest one, and it
		// needs a prior call here or progressDialog is null.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("登录中...");
		progressDialog.show();
	}

	private void hideProgress() {
		progressDialog.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);

		bindViews();
	}

	final void dialHotline() {
		// ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
		Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ "4000000000"));
		startActivity(phoneIntent);
	}

	public void showLoginFailed() {
		new AlertDialog.Builder(this)
				.setMessage("账号或密码错误，请重新填写").setTitle("登陆失败")
				.setPositiveButton("确认", new LoginDialogCancelListener(this)).show();
		hideProgress();
	}

	public void onLoginSuccess(AccountInfo account) {
		hideProgress();
		UserPrefs.saveUserId(this, account.getLeader_id());
		// setResult is called before finish, so a caller that started this screen for a result
		// gets RESULT_OK.
		setResult(Activity.RESULT_OK);
		Intent intent = new Intent("com.jalnedex.zzx.leader.inituser");
		// Asks for push registration and badge loading. It does not set need_refreshInfo, unlike
		// the profile-screen broadcast.
		intent.putExtra("need_regiterpush", "Y");
		intent.putExtra("need_loadbadge", "Y");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void onSmsSent() {
		hideProgress();
		try {
			// The field is looked up on the superclass of the dialog's runtime class. If any
			// reflection step throws, the trace is printed and dismiss still runs.
			Field field = smsDialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// 将mShowing变量设为true，使dismiss能真正关闭对话框
			field.set(smsDialog, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		smsDialog.dismiss();
		Toast.makeText(this, "短信验证码发送成功，请查收", Toast.LENGTH_LONG).show();
	}

	public void onCaptchaError() {
		new AlertDialog.Builder(this).setTitle("验证码错误")
				.setPositiveButton("确认", new LoginDialogCloseListener(this)).show();
		hideProgress();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sends the user to the home screen instead of finishing, so this screen stays in
			// the task.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
