package com.jalnedex.leader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;

/**
 * Shows one diary entry: subject and time on top, the diary's HTML detail below.
 */
public class DiaryDetailActivity extends BaseActivity {

	static final String TAG = DiaryDetailActivity.class.getSimpleName();

	private ImageView backButton;
	private TextView subjectView;
	private TextView timeView;
	private WebView webView;

	/**
	 * Shown until the web view has finished the page (DiaryDetailWebViewClient).
	 */
	View loadingView;
	/**
	 * The page loaded into the web view, also reloaded in place of any link the user taps.
	 */
	String htmlContent;

	private String diaryTime;
	private String diarySubject;
	private String diaryDetail;

	private void buildHtmlContent() {
		htmlContent = "<html><head><meta charset=\"utf-8\"/>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head><body>"
				+ "<h3>" + TextUtils.htmlEncode(diarySubject) + "</h3>"
				+ "<p style=\"color:#999999\">" + TextUtils.htmlEncode(diaryTime) + "</p>"
				+ "<div>" + diaryDetail + "</div>"
				+ "</body></html>";
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.header_back);
		backButton.setOnClickListener(new DiaryDetailBackListener(this));
		subjectView = (TextView) findViewById(R.id.diary_subject);
		timeView = (TextView) findViewById(R.id.diary_time);
		subjectView.setText(diarySubject);
		timeView.setText(diaryTime);
		loadingView = findViewById(R.id.loading);
		loadingView.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(R.id.diary_webview);
		webView.setWebViewClient(new DiaryDetailWebViewClient(this));
		webView.loadDataWithBaseURL("", htmlContent, "text/html", "utf-8", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_diary_detail);
		// Missing extras show as empty text.
		diaryTime = CommonUtil.emptyIfNull(getIntent().getStringExtra("diary_time"));
		diarySubject = CommonUtil.emptyIfNull(getIntent().getStringExtra("diary_subject"));
		diaryDetail = CommonUtil.emptyIfNull(getIntent().getStringExtra("diary_detail"));
		buildHtmlContent();
		initViews();
	}
}
