/*
 * Shows a panorama page, whose URL comes from an Intent extra, in a WebView with JavaScript, DOM
 * storage, database and app cache enabled. Cookies are cleared before loading, and onDestroy wipes
 * the WebView cache, history and databases and deletes the cache directories. Back and refresh
 * buttons and the back key are handled by helper listener classes or by onKeyDown, which closes
 * with a roll-down animation.
 */
package com.jalnedex.leader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;

import java.io.File;

public class PanoramicActivity extends Activity{	

    private ImageView backButton;
    private ImageView refreshButton;

    
    ProgressBar loadingBar;
	WebView webView;
	private String url;


	View.OnTouchListener touchListener = new PanoramicTouchListener(this);

	
	/**
	 * 客户端关闭时删除WEBVIEW生产的缓存
	 */
	public void clearCaches() {
		// clearCache(true) also removes cached files on disk, not only the in-memory cache.
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearView();
		
		// Deletion failures are printed and do not stop the directory cleanup below.
		try {
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		} 

		// Built the same way as dbPath in onCreate, so it matches the directory passed to
		// setDatabasePath and setAppCachePath.
		File appCache = new File(getFilesDir().getAbsolutePath() + "panoramas");
		Log.e("PanoramicActivity", "appCacheDir path="+appCache.getAbsolutePath());
		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");
		Log.e("PanoramicActivity", "webviewCacheDir path="+webviewCacheDir.getAbsolutePath());

		if (webviewCacheDir.exists()) {
			deleteRecursively(webviewCacheDir);
		}
		// app cache
		if (appCache.exists()) {
			deleteRecursively(appCache);
		}
	}
	
	public void deleteRecursively(File file){
		Log.i("PanoramicActivity", "delete file path=" + file.getAbsolutePath());
		if (file.exists()){
			if (file.isFile()){
				file.delete();
			}else if(file.isDirectory()){
				// A directory's children are deleted first, because File.delete does not remove a
				// non-empty directory.
				File files [] = file.listFiles();
				for (int i=0;i<files.length;i++){
					this.deleteRecursively(files[i]);
				}
			}
			// Runs for both files and directories once their contents are gone.
			file.delete();
		} else {
			Log.e("PanoramicActivity", "delete file no exists " + file.getAbsolutePath());
		}		
	}
	
	@Override
	@SuppressLint("SetJavaScriptEnabled") protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_panoramic);
		backButton = (ImageView) findViewById(R.id.design_back);
		refreshButton = (ImageView) findViewById(R.id.refresh_btn);
		backButton.setOnClickListener(new PanoramicCloseClickListener(this));
		refreshButton.setOnClickListener(new PanoramicReloadClickListener(this));
		// getExtras() is used directly, so the Intent must carry extras for this to succeed.
		url = getIntent().getExtras().getString("com.jalnedex.zzx.leader.PANORAMICACTIVITY");
		loadingBar = (ProgressBar)findViewById(R.id.loading);

		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// All cookies are removed and synced before the page loads, so it starts without stored
		// cookies.
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();


		webView = (WebView) findViewById(R.id.panoramic);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); 
				
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The same path holds both the WebView database and the app cache, and clearCaches deletes
		// it on destroy.
		String dbPath = getFilesDir().getAbsolutePath()+"panoramas";
		Log.i("PanoramicActivity", "cacheDirPath="+dbPath);
        webView.getSettings().setDatabasePath(dbPath);  
        webView.getSettings().setAppCachePath(dbPath);
        webView.getSettings().setAppCacheEnabled(true);  
        webView.setWebViewClient(new PanoramicWebViewClient(this));  
        webView.setWebChromeClient(new WebChromeClient());   
		webView.loadUrl(url);

	}

	@Override
	protected void onDestroy() {
		// Caches are cleared before super.onDestroy, while webView is still usable.
		clearCaches();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// overridePendingTransition must follow finish to apply the roll-down exit animation.
			// Returning true stops the default back handling.
			this.finish();
			overridePendingTransition(0, R.anim.roll_down);

			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}	
	
}
