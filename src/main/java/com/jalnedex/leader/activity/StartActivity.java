/*
 * Splash screen that fades 11 words in turn and then starts an update check on a
 * StartMessageThread. StartAnimationListener drives showNextWord after each word's animation.
 * goNext opens MainActivity or LoginActivity depending on whether a user id is stored, then
 * finishes the splash. A skip control and a push-notification callback are also wired up in
 * onCreate.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.leader.BaseApplication;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.UserPrefs;

public class StartActivity extends Activity {
	private static final String TAG = StartActivity.class.getSimpleName();
	
	private BaseApplication app;
	
	private TextView skipView;
	
	/**
	 * wordIds and wordAnimations are parallel arrays of equal length, and currentWord indexes
	 * both.
	 */
	private int[] wordIds = new int[] { R.id.word_1, R.id.word_2, R.id.word_3, R.id.word_4, R.id.word_5, 
		R.id.word_6, R.id.word_7, R.id.word_8, R.id.word_9, R.id.word_10, R.id.word_11 };
	private Animation[] wordAnimations = new Animation[wordIds.length];
	private int currentWord = 0;
	
	Handler handler = new StartHandler(this);
	
	/**
	 * Moves to the next word while one remains. After the last of the 11 words it starts the
	 * update check instead.
	 */
	final void showNextWord() {
		// The last index is 10. At currentWord 10 no word remains, so the update check starts.
		if (currentWord < wordIds.length - 1) {
			currentWord++;
			findViewById(wordIds[currentWord]).startAnimation(wordAnimations[currentWord]);
		} else {
			startUpdateCheck();
		}
	}
	
	final void startUpdateCheck() {
		new StartMessageThread(this).start();
	}	
	
	/**
	 * Logged in means a non-empty user id is stored in UserPrefs.
	 */
	private boolean isLoggedIn() {
		return !CommonUtil.isEmpty(UserPrefs.getUserId(this));
	}
	
	public void goNext() {
		if (isLoggedIn()) {
			Log.d(TAG, "***********************goNextActivity 11111******************");
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		} else {
			Log.d(TAG, "***********************goNextActivity 22222******************");
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		// Finishing removes the splash from the back stack, so pressing back from the next screen
		// does not return here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature only takes effect before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		
		app = (BaseApplication) this.getApplication();
		
		RelativeLayout splashView = (RelativeLayout) findViewById(R.id.splash_screen);		
		splashView.setBackgroundResource(R.drawable.ic_splash_screen);
		
		skipView = (TextView) findViewById(R.id.jump_passed);
		LinearLayout wordLine = (LinearLayout) findViewById(R.id.word_line);
		RelativeLayout.LayoutParams wordLineLayout = (RelativeLayout.LayoutParams) wordLine.getLayoutParams();
		// Places the word row at a fixed fraction of the screen height; on a 1280-pixel screen the
		// top margin is 460.
		wordLineLayout.topMargin = (int) (CommonUtil.getScreenHeight(this) * 0.359375f);
				
		StartClickListener startClickListener = new StartClickListener(this);
		skipView.setOnClickListener(startClickListener);
		
		for (int i = 0; i < wordIds.length; i++) {
			// Each word gets its own Animation object with its own listener, so each completion
			// can advance the chain separately.
			wordAnimations[i] = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_out);
			wordAnimations[i].setAnimationListener(new StartAnimationListener(this));
		}
		// Only the first word is started here; later words are started from showNextWord.
		findViewById(wordIds[currentWord]).startAnimation(wordAnimations[0]);
		
		XGPushManager.setNotifactionCallback(new StartPushCallback(this));
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
