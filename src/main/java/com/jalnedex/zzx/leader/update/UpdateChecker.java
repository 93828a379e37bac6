package com.jalnedex.zzx.leader.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.activity.StartActivity;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the platform for the latest release and offers it when it is newer than the installed one.
 */
public class UpdateChecker {
	static final String TAG = UpdateChecker.class.getSimpleName();

	private static final String CHECK_URL = "http://api.renovation.example/app/checkUpdate/json";

	/**
	 * The start screen whose check has begun. Each StartHandler message builds a new checker, so
	 * the guard lives here: one check, and one goNext, per StartActivity.
	 */
	private static WeakReference startScreen = new WeakReference(null);

	final Context ctx;
	/**
	 * True for the start screen check, which must go on to the next screen.
	 */
	boolean onStart = false;

	String versionName;
	String downloadUrl;
	String desc;

	public UpdateChecker(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Ends in StartActivity.goNext() once, unless the user accepts an update.
	 */
	public void checkForUpdateOnStart(boolean isManual) {
		synchronized (UpdateChecker.class) {
			if (startScreen.get() == ctx) {
				Log.d(TAG, "update check already started for this start screen");
				return;
			}
			startScreen = new WeakReference(ctx);
		}
		onStart = true;
		// A manual check is left to the user, so the start screen goes on at once.
		if (isManual) {
			goNext();
			return;
		}
		sendCheck();
	}

	/**
	 * Checks on request (about screen); the result is always shown to the user.
	 */
	public void checkForUpdate() {
		sendCheck();
	}

	private void sendCheck() {
		int versionCode = 0;
		String installedName = "";
		try {
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionCode = pi.versionCode;
			installedName = CommonUtil.emptyIfNull(pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "package info not found", e);
		}
		List params = new ArrayList();
		params.add(new BasicNameValuePair("app", "leader"));
		params.add(new BasicNameValuePair("platform", "android"));
		params.add(new BasicNameValuePair("versionCode", String.valueOf(versionCode)));
		params.add(new BasicNameValuePair("versionName", installedName));
		ThreadPool.execute(new HttpPostTask(new UpdateHandler(this, versionCode), CHECK_URL, params, 0));
	}

	/**
	 * Reads the answer of the check. Returns true when a newer release was found; its name,
	 * download url and description are then stored. Throws JSONException on a failed or bad answer.
	 */
	final boolean parseResult(String result, int installedCode) throws JSONException {
		if (!JsonParser.isSuccess(result)) {
			throw new JSONException("update check failed: " + result);
		}
		JSONObject json = new JSONObject(result);
		int latestCode = json.getInt("versionCode");
		if (latestCode <= installedCode) {
			return false;
		}
		versionName = json.optString("versionName");
		downloadUrl = json.optString("downloadUrl");
		desc = json.optString("desc");
		return true;
	}

	final void onNoUpdate() {
		if (onStart) {
			goNext();
		} else {
			Toast.makeText(ctx, ctx.getString(R.string.update_latest), Toast.LENGTH_SHORT).show();
		}
	}

	final void onCheckFailed() {
		if (onStart) {
			goNext();
		} else {
			Toast.makeText(ctx, ctx.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
	}

	final void showUpdateDialog() {
		UpdateDialogListener listener = new UpdateDialogListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
				.setTitle(ctx.getString(R.string.update_title) + " " + versionName)
				.setMessage(desc)
				.setPositiveButton(ctx.getString(R.string.update_now), listener)
				.setNegativeButton(ctx.getString(R.string.update_later), listener);
		// On the start screen only the two buttons may close the dialog, so declining always goes on.
		builder.setCancelable(!onStart);
		builder.show();
	}

	final void startDownload() {
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
	}

	final void onUpdateDeclined() {
		if (onStart) {
			goNext();
		}
	}

	private void goNext() {
		((StartActivity) ctx).goNext();
	}
}
