/*
 * Shows a renovation project's photos grouped into sections by post type and lets the user add,
 * delete, retype or set a cover image through server calls. Posts arrive Base64-serialized in the
 * launching intent and are held in postInfos. refreshImages regroups that list into imageTypes and
 * imagesByType and rebuilds every section from scratch. Network work runs as HttpPostTask jobs on
 * ThreadPool, and their results come back through the four Handler fields, which call back into
 * the package-private methods here. A stack of mode strings ("1" selection, "2" type change)
 * decides what the operation bars show and what Back does.
 */
package com.jalnedex.leader.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.leader.DisplayOptions;
import com.jalnedex.zzx.leader.adapter.TypeIconAdapter;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.photo.album.BitmapUtil;
import com.jalnedex.zzx.leader.photo.album.ImageItem;
import com.jalnedex.zzx.leader.photo.album.ImageSaver;
import com.jalnedex.zzx.leader.photo.album.ResourceUtil;
import com.jalnedex.zzx.leader.model.PostInfo;
import com.jalnedex.zzx.leader.view.HorizontalListView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于编辑上传项目的图片
 */
public class ImageMgmtActivity extends BaseActivity {
	
	static final String TAG = ImageMgmtActivity.class.getSimpleName();
	
	/**
	 * Fixed stage list; its order is the order of the first sections on screen and of the type
	 * picker, and isStageName uses it to decide which sections get an add button.
	 */
	static final String[] stageNames = { "准备", "水电", "木工", "瓦工", "油工", "完工" };
	
	/**
	 * Maps each stage name to its drawable; the keys must match stageNames exactly, since
	 * getIconRes and TypeIconAdapter both look icons up by name.
	 */
	private static final Map stageIcons;
	static {
		stageIcons = new HashMap();
		stageIcons.put("准备", R.drawable.icon_other);
		stageIcons.put("水电", R.drawable.icon_water_elec);
		stageIcons.put("木工", R.drawable.icon_wood_work);
		stageIcons.put("瓦工", R.drawable.icon_tiling);
		stageIcons.put("油工", R.drawable.icon_painter);
		stageIcons.put("完工", R.drawable.icon_finish);
	}
	
	private LinearLayout projectImages;
	private HorizontalListView imageTypeList;
	
	private String projectId;
	
	/**
	 * Derived from postInfos by groupImagesByType on every refresh: type name to list of PostInfo,
	 * with imageTypes keeping the section order.
	 */
	private Map imagesByType = new HashMap();
	private List imageTypes = new ArrayList();
	private int screenWidth = 0;
	private int padding = 0;
	/**
	 * Master list of posts; deletions, type changes and additions edit this list and then rebuild
	 * the view from it.
	 */
	private List postInfos = new ArrayList();
	
	private ImageView headerBack;
	private TextView selectButton;
	private View imageOperPopup;
	private ImageView delImgIcon;
	private ImageView setCoverIcon;
	private ImageView changeTypeIcon;
	private View delImgOper;
	private View setCoverOper;
	private View changeTypeOper;
	
	private View imageTypePopup;
	
	//上传进度对话框
	private ProgressDialog progressDialog;	
	
	private void initView() {

		Log.d(TAG, "initView. ");
		
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		// screenWidth and padding must be set before refreshImages below, because createImageItem
		// and createAddButton size each cell from them.
		screenWidth = wm.getDefaultDisplay().getWidth();
		padding = CommonUtil.dpToPx(this, 5f);
		
		projectImages = (LinearLayout) findViewById(R.id.project_images);
		this.imageOperPopup = findViewById(R.id.image_oper_popup);
		this.imageTypePopup = findViewById(R.id.image_type_popup);
		this.imageTypeList = (HorizontalListView) findViewById(R.id.image_type_list);
		
		delImgIcon = (ImageView) findViewById(R.id.del_img_icon);
		setCoverIcon = (ImageView) findViewById(R.id.set_cover_icon);
		changeTypeIcon = (ImageView) findViewById(R.id.change_type_icon);
	
		delImgOper = this.findViewById(R.id.del_img_oper);
		delImgOper.setOnClickListener(new ImageMgmtDeleteListener(this));
		setCoverOper = this.findViewById(R.id.set_cover_oper);
		setCoverOper.setOnClickListener(new ImageMgmtSetPrimaryListener(this));
		changeTypeOper = this.findViewById(R.id.change_type_oper);
		changeTypeOper.setOnClickListener(new ImageMgmtChangeTypeListener(this));
		
		this.headerBack = (ImageView) findViewById(R.id.header_back);
		headerBack.setOnClickListener(new ImageMgmtBackListener(this));
		this.selectButton = (TextView) findViewById(R.id.image_select_btn);
		selectButton.setOnClickListener(new ImageMgmtSelectModeListener(this));

		// Builds the sections from the posts loaded in onCreate, so onCreate must fill postInfos
		// before calling initView.
		refreshImages(this.postInfos);
		
		initPopupWindow();
		
		initImageTypeList();
	}
	
	//判断是否为自己上传的图片（地址中不含S_、U_、D_前缀）
	private boolean isUserImage(String imageUrl) {
		// True only for a non-empty URL containing none of the three "com/"-prefixed markers; the
		// delete and type-change paths use this to keep only such images.
		if ( !CommonUtil.isEmpty(imageUrl) 
				&& imageUrl.indexOf("com/S_") < 0
				&& imageUrl.indexOf("com/U_") < 0 
				&& imageUrl.indexOf("com/D_") < 0 ) {
			return true;
		}
		return false;
	}
	
	LinearLayout popupLayout;
	/**
	 * Builds the camera/album/cancel sheet once and keeps it in popWindow; tapping the container
	 * outside the buttons is routed to the dismiss listener.
	 */
	private void initPopupWindow() {
		popWindow = new PopupWindow(this);
		View contentView = View.inflate(this, R.layout.item_popupwindows, null);
		
		popupLayout = (LinearLayout) contentView.findViewById(R.id.ll_popup);
		// 设置弹出窗口的尺寸与背景
		popWindow.setWidth(LayoutParams.FILL_PARENT);
		popWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体可点击
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setContentView(contentView);
		// 获取控件
		RelativeLayout parent = (RelativeLayout) contentView.findViewById(R.id.pop_container);
		Button camera = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
		Button photo = (Button) contentView.findViewById(R.id.item_popupwindows_Photo);
		Button cancel = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
		// 添加按钮监听
		parent.setOnClickListener(new ImageMgmtDismissListener(this));
		camera.setOnClickListener(new ImageMgmtCameraListener(this));
		photo.setOnClickListener(new ImageMgmtAlbumListener(this));
		cancel.setOnClickListener(new ImageMgmtCancelListener(this));
	}
	
	/**
	 * Creates a new non-cancelable dialog each call and keeps only the latest in progressDialog,
	 * so dismissProgress closes just the most recent one.
	 */
	private void showProgress ( String message ) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	/**
	 * Returns the text after the last "/", e.g. "/sdcard/a/b.jpg" gives "b.jpg"; with no slash,
	 * lastIndexOf is -1, so the whole string is returned; null gives "default.jpg".
	 */
	private String getFileName ( String fullPath ) {
		if ( fullPath == null ) {
			return "default.jpg";
		}
		
		return fullPath.substring(fullPath.lastIndexOf("/") + 1,
				fullPath.length());
	}
	
	//构造图片类型前的图标
	private int getIconRes ( String imageType ) {
		// Custom types not in stageIcons fall back to the same icon as the first stage.
		if ( stageIcons.containsKey(imageType) ) {
			return ((Integer) stageIcons.get(imageType)).intValue();
		} else {
			return R.drawable.icon_other;
		}
	}
	
	private void initImageTypeList () {

		// The picker shows only the fixed stages, so a type change can only move images into one
		// of them.
		TypeIconAdapter adapter = new TypeIconAdapter ( this, stageNames, stageIcons );
		imageTypeList.setAdapter(adapter);
		imageTypeList.setOnItemClickListener(new ImageMgmtTypeItemListener ( this ));
	}

	/**
	 * Request code 1 is handled in onActivityResult, which reads the camera's bitmap from the
	 * result extras.
	 */
	public void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		startActivityForResult(intent, 1);
	}
	
	private View createImageItem ( String imageType, int order, int defaultIcon, PostInfo postInfo ) {

		FrameLayout imageItem = (FrameLayout) View.inflate(this, R.layout.project_image_item, null);

		ImageView iv = (ImageView) imageItem.findViewById(R.id.project_image);
		// Three cells per row, each one third of the screen minus padding; e.g. a 1080 px screen
		// with 15 px padding gives 345 px squares.
		int imgWidth = screenWidth / 3 - padding;
		iv.setLayoutParams(new FrameLayout.LayoutParams(imgWidth, imgWidth));
		iv.setAdjustViewBounds(true);
		iv.setScaleType(ScaleType.FIT_XY);
		iv.setTag(imageType);
		// The post's order (its index in postInfos, set in groupImagesByType) becomes the view id,
		// so it can serve as the position passed to openImageViewer.
		iv.setId(postInfo.getOrder());
		iv.setPadding(padding, padding, padding, padding);		
		
		String url = postInfo.getPostImgUrl();
		
		// The fixed query suffix is added only for loading; the bare URL is what goes into the
		// tags and the viewer.
		ImageLoader.getInstance().displayImage(url+"?imageView2/1/w/360/h/360",
				iv,
				DisplayOptions.getInstance().getDisplayOptions(),
				null);

		//选择图标部分
		ImageView selIv = (ImageView) imageItem.findViewById(R.id.sel_image);
		// These tags are the ones read back through selectedImages: imageId by joinImageIds and
		// imageUrl by getOwnSelectedImages.
		selIv.setTag(R.id.imageId, postInfo.getPostId());
		selIv.setTag(R.id.imageUrl, url);
		iv.setOnClickListener(new ImageMgmtSelectionListener(this, imageItem));

		return imageItem;
	}
	
	private ViewGroup createTypeHeader ( String title, int iconId ) {
		
		//标题模块
		LinearLayout typeTitle = new LinearLayout(this);
		LinearLayout.LayoutParams typeTitleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		typeTitleParams.topMargin = padding * 2;
		typeTitle.setLayoutParams(typeTitleParams);
		typeTitle.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout content = new RelativeLayout(this);
		TableLayout.LayoutParams contentParams = new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		content.setLayoutParams(contentParams);

		ImageView typeIcon = new ImageView(this);
		// Icon is a square five paddings wide; with 10 px padding it is 50 x 50 px, with a 20 px
		// left margin.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(padding * 5,
				padding * 5);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.leftMargin = padding * 2;
		typeIcon.setLayoutParams(iconParams);
		// The view id must be set so the title can use RIGHT_OF; refreshImages passes section
		// numbers 1, 2, 3…, which keeps ids unique within the list.
		typeIcon.setId(iconId);
		typeIcon.setImageResource(getIconRes ( title ));

		TextView typeTitleTv = new TextView(this);
		RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		tvParams.addRule(RelativeLayout.RIGHT_OF, typeIcon.getId());
		tvParams.leftMargin = padding;
		typeTitleTv.setLayoutParams(tvParams);
		typeTitleTv.setText(title);
		typeTitleTv.setTextSize(18f);
		typeTitleTv.setPadding(0, padding, 0, padding);

		TextView line = new TextView(this);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, padding / 5);
		lineParams.leftMargin = padding * 2;
		lineParams.rightMargin = padding * 2;
		line.setLayoutParams(lineParams);
		line.setBackgroundColor(this.getResources().getColor(
				R.color.seprate_line));

		content.addView(typeIcon);
		content.addView(typeTitleTv);
		typeTitle.addView(content);
		typeTitle.addView(line);
		
		return typeTitle;
	}
	
	private ImageView createAddButton ( int order, int res ) {
		
		int imgWidth = screenWidth / 3 - padding;
		ImageView addImg = new ImageView(this);
		addImg.setLayoutParams(new TableRow.LayoutParams(imgWidth, imgWidth));
		addImg.setAdjustViewBounds(true);
		addImg.setScaleType(ScaleType.FIT_XY);
		addImg.setTag(order);
		addImg.setPadding(padding, padding, padding, padding);
		addImg.setImageResource(res);
		
		return addImg;
	}
	
	private TextView createDivider () {
		
		TextView divider = new TextView(this);
		divider.setLayoutParams(new TableLayout.LayoutParams (
				LayoutParams.MATCH_PARENT, padding));
		divider.setBackgroundColor(this.getResources().getColor(R.color.seprate_line));
		
		return divider;
	}
	
	private TableLayout createImageGrid ( String imageType, List imageList ) {
		
		Log.d(TAG, "imageType " + imageType 
				+ " images " + ( imageList == null ? 0 : imageList.size() ) );
		
		// Stage sections reserve one extra cell for the add button; custom types do not get one.
		boolean isStage = isStageName ( imageType );
		int totalImages = imageList.size();
		if ( isStage ) {
			totalImages++;
		}
		
		TableLayout imageGrid = new TableLayout(this);
		TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tableParams.gravity = Gravity.CENTER;
		imageGrid.setLayoutParams(tableParams);
		imageGrid.setGravity(Gravity.CENTER);
		imageGrid.setPadding(0, padding, 0, padding);
		imageGrid.setStretchAllColumns(false);

		// Rounds up to whole rows: a stage with 5 images needs 6 cells, so 2 rows; an empty stage
		// needs 1 cell, so 1 row holding only the add button.
		int row = totalImages / 3;
		if (totalImages % 3 != 0) {
			row++;
		}
		
		int order = 0;
		for (int i = 0; i < row; i++) {
			TableRow tableRow = new TableRow(this);
			tableRow.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			tableRow.setPadding(padding, 0, padding, 0);

			// Fills up to three cells per row; order carries on across rows, so with 6 images plus
			// add button the third row holds no images at all.
			for (int j = 0; j < 3 && order < imageList.size(); j++, order++) {
			
				tableRow.addView(this.createImageItem(imageType, 
						order,
						R.drawable.before_loading,
						(PostInfo) imageList.get(order) ) );
			}
			
			// The add button always goes at the end of the last row, after any images placed in
			// it.
			if ( isStage && i == row - 1 ) {
				
				ImageView addImg = this.createAddButton(order, 
						R.drawable.default_add);
				// This replaces the order tag that createAddButton set, so the button's tag ends
				// up being the section's type name.
				addImg.setTag ( imageType );
				addImg.setOnClickListener(new ImageMgmtMenuListener(this));
				tableRow.addView(addImg);
			}
			
			imageGrid.addView(tableRow,
					 new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
		}
		
		return imageGrid;
	}
	
	/**
	 * Joins the imageId tags of the given marker views, each followed by joinStr, then cuts off
	 * the final character; e.g. ids 12 and 34 with "_" give "12_34". The callers here pass it only
	 * lists already checked to be non-empty.
	 */
	String joinImageIds ( List selectedList, String joinStr ) {
		
		StringBuffer sb = new StringBuffer ();
		for ( Iterator iter = selectedList.iterator();
				iter.hasNext(); ) {
			
			ImageView imgView = (ImageView) iter.next();
			sb.append(imgView.getTag(R.id.imageId))
				.append(joinStr);
		}
		
		//去掉最后一个字符
		return sb.substring(0, sb.length() - 1);
	}
	
	/**
	 * Sends every post's description and URL in postInfos order, including posts skipped from the
	 * grid, so position matches the order index set in groupImagesByType. Request code 11 gets no
	 * handling in onActivityResult.
	 */
	void openImageViewer (int position) {
		
		Intent intent = new Intent(this, ImageSwipeActivity.class);
		
		List imageNameList = new ArrayList ();
		List imageList = new ArrayList ();

		for ( Iterator iter = postInfos.iterator(); 
				iter.hasNext(); ) {
			
			PostInfo postInfo = (PostInfo) iter.next();
			imageNameList.add(CommonUtil.emptyIfNull(postInfo.getPostDesc()));
			imageList.add(postInfo.getPostImgUrl());
		}
		
		intent.putExtra("com.jalnedex.zzx.leader.IMAGE_NAME_LIST", 
				(ArrayList<String>) imageNameList);
		intent.putExtra("com.jalnedex.zzx.leader.IMAGE_LIST", 
				(ArrayList<String>) imageList);
		intent.putExtra("com.jalnedex.zzx.leader.IMAGE_POSITION", position);
		startActivityForResult(intent, 11);
	}
	
	/**
	 * Sends the target type and the "_"-joined ids; the reply goes to changeTypeHandler, whose
	 * result is applied through handleTypeResponse.
	 */
	void changeImageType ( String imageType, String imageIds ) {
		
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("type", imageType));
		paramList.add(new BasicNameValuePair("ids", imageIds));
		
		this.showProgress("正在修改图片类型......");
		
		ThreadPool.execute(new HttpPostTask(changeTypeHandler, 
		    		NET_CHANGE_TYPE_URL, paramList, 0));		
	}
	
	/**
	 * Throws away all section views and rebuilds them; as groupImagesByType clears selectedImages,
	 * any current selection is lost.
	 */
	public void refreshImages( List postInfos ) {

		projectImages.removeAllViews();
		
		this.groupImagesByType(postInfos);

		//分阶段进行展现
		String viewTitle = null;
		int titleId = 0;
		List imageList = null;
		ViewGroup viewGroup = null;
		TableLayout viewGrid = null;
		TextView divider = null;

		for ( Iterator iter = imageTypes.iterator(); 
				iter.hasNext(); ) {
			
			// Starts at 1 and is passed as the header's icon id, which also counts sections for
			// the divider test.
			titleId ++;
			
			viewTitle = (String) iter.next();
			imageList = (List) imagesByType.get(viewTitle);

			viewGroup = this.createTypeHeader(viewTitle, titleId);
			viewGrid = this.createImageGrid(viewTitle, imageList);

			projectImages.addView(viewGroup);
			projectImages.addView(viewGrid);
			
			// Adds a divider after every section except the last one; e.g. with 7 sections there
			// are 6 dividers.
			if ( titleId < imageTypes.size() ) {
				
				divider = this.createDivider();
				projectImages.addView(divider);
			}
		}
	}
	
	/**
	 * Always lists the six stages first, even when empty, then custom types in the order they
	 * first appear. Overwrites every post's order with its index in the list.
	 */
	private void groupImagesByType ( List postInfos ) {
		
		imageTypes.clear();
		imagesByType.clear();
		selectedImages.clear();
		
		//添加默认阶段
		for ( int i = 0; i < stageNames.length; i++ ) {
			imageTypes.add(stageNames[i]);
			imagesByType.put(stageNames[i], new ArrayList ());
		}
		
		//构造阶段对应的图片
		if ( postInfos != null ) {

			Log.d(TAG, "image list size = " + postInfos.size());

			for ( int i = 0; i < postInfos.size(); i++ ) {

				PostInfo info = (PostInfo) postInfos.get(i);
				// The order is set before the skip check, so skipped posts still use up an index
				// and the remaining indices stay equal to list positions.
				info.setOrder(i);
				
				String imageType = info.getPostType();
				String imageUrl = info.getPostImgUrl();
				// Posts with no type or no URL are kept in postInfos but never shown.
				if ( CommonUtil.isEmpty(imageType)
						|| CommonUtil.isEmpty(imageUrl) ) {
					continue;
				}

				// A type seen for the first time becomes a new section placed after all stages.
				if ( !imagesByType.containsKey(imageType) ) {

					//新增阶段
					imageTypes.add(imageType);
					imagesByType.put(imageType, new ArrayList());
				}

				List imageList = (List) imagesByType.get(imageType);
				imageList.add ( info );
			}
		}		
	}
	
	private boolean isStageName ( String name ) {
		
		boolean isStageName = false;
		for ( int i = 0; i < stageNames.length; i++ ) {
			if ( stageNames[i].equals(name) ) {
				isStageName = true;
				break;
			}
		}
		
		return isStageName;
	}
	
	/**
	 * Reports RESULT_OK only when dataChanged is true; otherwise the caller gets Android's default
	 * canceled result.
	 */
	final void finishActivity () {
		
		if ( this.dataChanged ) {

			Intent intent = new Intent();
			this.setResult(RESULT_OK, intent);
		}
		
		this.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		switch (requestCode) {
		case 1:
			// Camera result: only accepted while fewer than 9 items are pending in the shared
			// BitmapUtil.items list.
			if (BitmapUtil.items.size() < 9
					&& resultCode == RESULT_OK) {

				Log.d(TAG, "one photo taken.");
				
				String fileName = String.valueOf(System.currentTimeMillis());
				// The IMAGE_CAPTURE intent was started without an output file, so only the small
				// bitmap returned in the "data" extra is available here.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				ImageSaver.saveBitmap(bm, fileName);
				
				ImageItem item = new ImageItem();
				item.setBitmap(bm);
				BitmapUtil.items.add(item);

				uploadPendingImages ();
			}
			
	        break;
		// Request 10 expects BitmapUtil.items to have been filled by the screen that returned;
		// with nothing queued no upload starts.
		case 10:
			if ( resultCode == RESULT_OK
					&& BitmapUtil.items.size() > 0 ) {
				
				uploadPendingImages ();
			}
			break;
		}
	}
	
	List pendingUploads = new ArrayList();

    /**
     * Drains the shared BitmapUtil.items list from the front, sending each convertible image as
     * its own Base64 POST to uploadHandler. Items whose bitmap is missing are dropped without an
     * upload.
     */
    private void uploadPendingImages () {
    	
    	Log.d(TAG, "the size of the uploading image is "
    			+ BitmapUtil.items.size());

    	pendingUploads.clear();
    	int picCount = 0;
		// Removing each item as it is read empties the shared list, so the same image is not sent
		// again by a later call.
		while (!BitmapUtil.items.isEmpty() ) {
			ImageItem item = (ImageItem) BitmapUtil.items.remove(0);
			byte[] imageBytes = toJpegBytes ( item );
			
			if ( imageBytes != null ) {

				picCount ++;
				// The dialog is opened only for the first image that converts, so one dialog
				// covers the whole batch and none is shown if nothing converted.
				if ( picCount == 1 ) {
					this.showProgress("正在努力为您上传图片......");
				}
				
				Log.d(TAG, "The uploading image bytes is "
						+ (imageBytes == null ? "null" : imageBytes.length));
				
				String imageData = Base64.encodeToString(imageBytes, Base64.DEFAULT);
				Log.d(TAG, "the size of the uploading image is " + imageData.length());

				List paramList = new ArrayList();

				paramList.add(new BasicNameValuePair("imagedata",imageData));
				paramList.add(new BasicNameValuePair("uid", UserPrefs.getUserId(this)));
				paramList.add(new BasicNameValuePair("uType", "L"));
				paramList.add(new BasicNameValuePair("imagename", getFileName(item.getPath())));
				paramList.add(new BasicNameValuePair("isProj", "true"));
				paramList.add(new BasicNameValuePair("Deco_Post_Deco_Proj_Id",projectId));
				// Every image in the batch is tagged with whatever type imageType holds when the
				// upload starts.
				paramList.add(new BasicNameValuePair("imageType", imageType));
				paramList.add(new BasicNameValuePair("Deco_Pos_Desc", ""));
				paramList.add(new BasicNameValuePair("Deco_Post_From", "app_user_Android"));
				
				ThreadPool.execute(new HttpPostTask(uploadHandler, 
	    		    		NET_UPLOAD_IMG_URL, paramList, 0));
			}
		}		
	}
	
	/**
	 * Returns null for a null item or an item with no bitmap. Otherwise it returns the image as
	 * JPEG at quality 100 and recycles the bitmap.
	 */
	private byte[] toJpegBytes(ImageItem item) {

		byte[] bytes = null;
		if (item != null) {

			Bitmap bm = item.getBitmap();
			// The item's reference is cleared before compressing, so the recycled bitmap cannot be
			// reached through the item afterwards.
			item.setBitmap(null);
			
			if ( bm != null ) {
			
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				bm.compress(CompressFormat.JPEG, 100, outputStream);
	
				if (!bm.isRecycled()) {
					bm.recycle();
				}
	
				bytes = outputStream.toByteArray();
			}
		}

		return bytes;
	}
	
	/**
	 * The ids string is sent as imgIdArr; the reply reaches deleteHandler, and its delIds are read
	 * by parseDeleteIds for removeImages.
	 */
	void deleteImages ( String imageIds ) {
		
		List paramList = new ArrayList();
		paramList.add(new BasicNameValuePair("projId", projectId));
		paramList.add(new BasicNameValuePair("imgIdArr", imageIds));
		
		this.showProgress("正在删除图片......");
		
		ThreadPool.execute(new HttpPostTask(deleteHandler, 
	    		NET_DELETE_IMG_URL, paramList, 0));
	}
	
	/**
	 * Returns the "delIds" value from the JSON reply, or "" when the reply cannot be parsed or has
	 * no such key.
	 */
	final String parseDeleteIds ( String responseStr ) {
		
		String ids = "";
		
		try {
			JSONObject responseObj = new JSONObject(responseStr);
			ids = responseObj.getString("delIds");
		} catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
		
		return ids;
	}
	
	/**
	 * The server echoes back the ids and type it applied; local data changes only when both are
	 * non-empty, and a parse error only logs.
	 */
	final void handleTypeResponse ( String respStr ) {
		
		try {
			JSONObject respObj = new JSONObject ( respStr );
			String imageIds = respObj.getString("ids");
			String imageType = respObj.getString("type");
			if ( !CommonUtil.isEmpty(imageIds) 
					&& !CommonUtil.isEmpty(imageType) ) {
				
				Log.d(TAG, "type from server " + imageType);
				
				this.updateImageType(imageType, imageIds);
			}
		} catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
	}
	
	/**
	 * Sets the type on every post whose id appears in the "_"-joined list, then refreshes the
	 * screen.
	 */
	private void updateImageType ( String imageType, String imageIds ) {

		// The trailing "_" lets the match below also find the last id, while split drops the
		// trailing empty part: "12_34" becomes "12_34_", count 2.
		imageIds += "_";
		int count = imageIds.split("_").length;

		//修改在原始列表中的类型数据
		int j = 0;
		if ( postInfos != null ) {
			for ( int i = postInfos.size() - 1; i >= 0; i-- ) {
				
				PostInfo info = (PostInfo) postInfos.get(i);
				// Both ends are wrapped in "_" so id 3 does not match inside "13" or "34":
				// "_12_34_" contains "_34_" but not "_3_". The loop stops once count posts have
				// matched.
				if ( ("_" + imageIds).indexOf("_" + info.getPostId() + "_") >= 0 ) {
					Log.d(TAG, "update post " + info.getPostId() + " type to " + imageType);	
					info.setPostType(imageType);
					
					j++;
					if(j >= count)
						break;
				}
			}
		}
		
		// Clears marker views before the rebuild; if the type bar is the top mode it is closed and
		// popped, leaving selection mode active.
		this.clearSelection();
		//若当前处于设置类型模式则退出该模式
		if ( "2".equals(this.modeStack.peek()) ) {
			this.exitMode("2");
			this.modeStack.pop();
		}
		this.refreshImages(this.postInfos);
	}
	
	/**
	 * Same matching scheme as updateImageType, but comma-separated: "5,9" becomes "5,9,", count 2,
	 * and ",5,9," is searched for ",id,".
	 */
	void removeImages ( String imageIds ) {
		
		imageIds += ",";
		int count = imageIds.split(",").length;

		//在原始列表中进行删除
		int j = 0;
		if ( postInfos != null ) {
			// Walking backward keeps the indices of posts not yet visited valid while matches are
			// removed.
			for ( int i = postInfos.size() - 1; i >= 0; i-- ) {
				
				PostInfo info = (PostInfo) postInfos.get(i);
				if ( ("," + imageIds).indexOf("," + info.getPostId() + ",") >= 0 ) {
					
					postInfos.remove(info);
					j ++;
					if ( j >= count )
						break;
				}
			}
		}

		this.clearSelection();
		this.refreshImages(postInfos);
	}
	
	void addImages ( List postInfos ) {
		
		this.postInfos.addAll(postInfos);
		this.refreshImages(this.postInfos);
	}
	
	/**
	 * Requires showProgress to have run first, since progressDialog is only created there.
	 */
	final void dismissProgress () {

		progressDialog.dismiss();
	}
	
	@Override
	public void onBackPressed () {
		
		Log.d(TAG, "back button pressed.");
		
		// Back leaves one mode at a time, type bar before selection, and only finishes the
		// activity once no mode is open.
		if ( !this.modeStack.isEmpty() ) {
			
			//退出某个模式
			String mode = (String) this.modeStack.pop();
			this.exitMode(mode);
		} else {
		
			this.finishActivity();
		}
	}
	
	/**
	 * Leaving selection hides the operation bar and resets the button and marks; leaving type mode
	 * only hides the type bar.
	 */
	private void exitMode ( String mode ) {
		
		//选择
		if ( "1".equals(mode) ) {
			this.hideOperBar();
			selectionMode = false;
			this.selectButton.setText("选择");
			this.clearSelection();
		
		//设置类型
		} else if ( "2".equals(mode) ) {
			this.hideTypeBar();
		}
	}
	
	/**
	 * Slides the bar up from one full height below its place to its place over 300 ms.
	 */
	private void showOperBar () {
		
		//选择，进入选择表示
		TranslateAnimation operBarShow = new TranslateAnimation(
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 1.0f, 
				 TranslateAnimation.RELATIVE_TO_SELF, 0.00f); 
	        
		operBarShow.setDuration(300);          
	    imageOperPopup.startAnimation(operBarShow);   
	    imageOperPopup.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reverse of showOperBar: slides down by its own height, then the view is set to GONE.
	 */
	private void hideOperBar () {
		
		//退出选择，隐藏操作栏
		TranslateAnimation operBarHide = new TranslateAnimation(
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				 TranslateAnimation.RELATIVE_TO_SELF, 1.0f); 
		operBarHide.setDuration(300);          
		imageOperPopup.startAnimation(operBarHide);   
		imageOperPopup.setVisibility(View.GONE);
	}
	
	private void hideTypeBar () {
		
		//设置图片类型，退出
		TranslateAnimation typeBarOut = new TranslateAnimation(
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
				 TranslateAnimation.RELATIVE_TO_SELF, 1.0f); 
		typeBarOut.setDuration(300);          
		imageTypePopup.startAnimation(typeBarOut);   
		imageTypePopup.setVisibility(View.GONE);
	}
	
	/**
	 * Only the caller's own images are retyped. If every selected image is their own, the request
	 * goes out at once; otherwise the user first confirms the split.
	 */
	final void changeSelectedType ( String imageType ) {
		
		int selimgCount = this.selectedImages.size();
		
		if ( selimgCount == 0 ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_images_selected), Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		List ownImages = this.getOwnSelectedImages();
		if ( ownImages.isEmpty() ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_self_images_sel_for_edit), Toast.LENGTH_SHORT).show();
			return;	
		}
		
		int ownCount = ownImages.size();
		
		// The own list is a subset of the selection, so this holds only when every selected image
		// is the user's own.
		if ( ownCount >= selimgCount ) {
			
			this.changeImageType(imageType, 
					this.joinImageIds(ownImages, "_"));
			
			return;
		}
		
		// e.g. 5 selected with 3 own: TOTAL 5, OTHER_CNT 2, SELF_CNT 3; the dialog listener gets
		// only the 3 own images.
		LeaderUiUtils.showConfirm(this, null, 
				this.getResources()
					.getString(R.string.confirm_change_image_type)
				.replace("{TOTAL}", selimgCount + "")
				.replace("{OTHER_CNT}", (selimgCount - ownCount) + "")
				.replace("{SELF_CNT}", ownCount + "")
				, new ImageMgmtTypeDialogListener(this,
						imageType, ownImages));
	}
	
	/**
	 * The views in selectedImages are the selection marks; hiding them is what unmarks the images
	 * on screen.
	 */
	final void clearSelection () {

		for ( Iterator iter = this.selectedImages.iterator();
				iter.hasNext(); ) {
			
			ImageView imgView = (ImageView) iter.next();
			imgView.setVisibility(View.INVISIBLE);
		}
		
		this.selectedImages.clear();
	}
	
	final void updateOperIcons () {
		
		if ( this.selectedImages.isEmpty() ) {

			this.delImgIcon.setImageResource(R.drawable.icon_del_disabled);
			this.setCoverIcon.setImageResource(R.drawable.icon_setcover_disabled);
			this.changeTypeIcon.setImageResource(R.drawable.icon_changetype_disabled);
		} else {
			
			this.delImgIcon.setImageResource(R.drawable.icon_del_enabled);
			this.setCoverIcon.setImageResource(R.drawable.icon_setcover_enabled);
			this.changeTypeIcon.setImageResource(R.drawable.icon_changetype_enabled);
		}
	}
	
	/**
	 * The first tap enters selection with all three operation icons shown disabled; the second tap
	 * closes every open mode, including the type bar.
	 */
	final void toggleSelectMode () {
		
		if ( !this.selectionMode ) {

			this.showOperBar();
			this.modeStack.push("1");
			
			selectionMode = true;
			this.selectButton.setText("取消");
			this.delImgIcon.setImageResource(R.drawable.icon_del_disabled);
			this.setCoverIcon.setImageResource(R.drawable.icon_setcover_disabled);
			this.changeTypeIcon.setImageResource(R.drawable.icon_changetype_disabled);
		} else {
			
			//退出所有模式
			this.exitAllModes();
		}
	}
	
	/**
	 * Pops in stack order, so the type bar is closed before selection mode.
	 */
	private void exitAllModes () {
		
		while ( !this.modeStack.isEmpty() ) {
			
			String mode = (String) this.modeStack.pop();
			this.exitMode(mode);
		}
	}
	
	//显示类型选择界面
	final void showChangeType () {
		
		// The type bar opens only when at least one own image is selected, and pushes mode "2" on
		// top of selection.
		Log.d(TAG, "show change type bar");
		
		if ( this.selectedImages.isEmpty() ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_images_selected), Toast.LENGTH_SHORT).show();
			return;
		}
		
		List ownImages = this.getOwnSelectedImages();
		if ( ownImages.isEmpty() ) {
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_self_images_sel_for_edit), Toast.LENGTH_SHORT).show();
			return;
		}
		
		this.showTypeBar    ();
		this.modeStack.push ( "2" );
	}
	
	private void showTypeBar () {
		
		//显示类型选择栏
		TranslateAnimation typeBarShow = new TranslateAnimation(
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 0.0f,  
				 TranslateAnimation.RELATIVE_TO_SELF, 1.0f, 
				 TranslateAnimation.RELATIVE_TO_SELF, 0.00f); 
	        
		typeBarShow.setDuration(300);          
		imageTypePopup.startAnimation(typeBarShow);   
		imageTypePopup.setVisibility(View.VISIBLE);		
	}
	
	/**
	 * Only one image can be the cover, so the request is sent only when exactly one image is
	 * selected; the reply goes to setPrimaryHandler.
	 */
	final void setPrimaryImage () {
		
		if ( this.selectedImages.isEmpty() ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_images_selected), Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		if ( this.selectedImages.size() > 1 ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.multi_images_selected), Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		this.showProgress("处理中......");
		
		List params = new ArrayList ();
		// Both ids go into the URL's query placeholders, so the POST body list stays empty.
		String url = this.NET_SETPRIM_URL.replace("{PROJID}", projectId)
						.replace("{POSTID}", joinImageIds(selectedImages, ","));
		
		ThreadPool.execute(new HttpPostTask(setPrimaryHandler, 
    	    	url, params, 0));		
	}
	
	/**
	 * Asks before deleting, but only the user's own selected images are handed to the dialog
	 * listener.
	 */
	final void confirmDeleteSelected () {
		
		if ( this.selectedImages.isEmpty() ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_images_selected), Toast.LENGTH_SHORT).show();
			return;
		}

		List ownImages = this.getOwnSelectedImages();
		if ( ownImages.isEmpty() ) {
			
			Toast.makeText(this, this.getResources()
					.getString(R.string.no_self_images_sel_for_del), Toast.LENGTH_SHORT).show();
			return;
		}
		
		int selimgCount = this.selectedImages.size();
		int ownCount = ownImages.size();
		
		// The split-count message is used only when some selected images are not the user's own;
		// otherwise only the total is shown.
		LeaderUiUtils.showConfirm(this, null, 
				( ownCount < selimgCount 
					? this.getResources()
						.getString(R.string.confirm_delete_images_1)
						.replace("{TOTAL}", selimgCount + "")
						.replace("{OTHER_CNT}", (selimgCount - ownCount) + "")
						.replace("{SELF_CNT}", ownCount + "")
					: this.getResources()
						.getString(R.string.confirm_delete_images_0)
						.replace("{TOTAL}", selimgCount + "")
				)
				, new ImageMgmtDeleteDialogListener(this, ownImages));
	}
	
	/**
	 * Keeps the selected marks whose imageUrl tag passes isUserImage, in selection order.
	 */
	private List getOwnSelectedImages () {

		List images = new ArrayList();
		
		for ( Iterator iter = this.selectedImages.iterator();
				iter.hasNext(); ) {
			
			ImageView img = (ImageView) iter.next();
			if ( isUserImage ( (String) img.getTag(R.id.imageUrl) ) ) {
				images.add ( img );
			}
		}
		
		return images;
	}
	
	/**
	 * Each handler receives one HttpPostTask reply type and calls back into this activity to
	 * update the list or the dialog.
	 */
	Handler uploadHandler = new ImageUploadHandler (this);
	
	Handler deleteHandler = new ImageDeleteHandler (this);
	
	Handler changeTypeHandler = new ImageTypeChangeHandler (this);
	
	Handler setPrimaryHandler = new ImagePrimaryHandler (this);

		
	//已选中的图片
	List selectedImages = new ArrayList(); 
	
	/**
	 * finishActivity reports RESULT_OK to the caller only when this is true.
	 */
	boolean dataChanged = false;
	
	//接口地址
	final static String NET_UPLOAD_IMG_URL = "http://api.renovation.example/post/create/json";
	final static String NET_DELETE_IMG_URL = "http://api.renovation.example/post/delete/json";
	final static String NET_CHANGE_TYPE_URL = "http://api.renovation.example/post/setImgTypes/json";
	/**
	 * The two braced placeholders are replaced with the project id and the chosen post id in
	 * setPrimaryImage.
	 */
	final static String NET_SETPRIM_URL = "http://api.renovation.example/post/setPrimary/json?projId={PROJID}&postId={POSTID}";
	
	/**
	 * Used as the type field of every upload in uploadPendingImages.
	 */
	String imageType;
	
	boolean selectionMode = false;
	
	/**
	 * Holds "1" for selection mode and "2" for type change; "2" is only pushed on top of "1".
	 */
	private Stack modeStack = new Stack ();
	
	PopupWindow popWindow = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, as Android rejects window feature requests after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_image_mgmt);

		ResourceUtil.init(this);

		Intent intent = getIntent();
		
		projectId = intent.getStringExtra("project_id");
		String itemListStr = intent.getStringExtra("image_list");
		if ( !CommonUtil.isEmpty( itemListStr ) ) {
			// The extra is a Base64-serialized list of PostInfo; an empty or missing extra leaves
			// postInfos empty, so only the stage sections with add buttons appear.
			postInfos.addAll((List) CommonUtil.deserializeFromBase64(itemListStr));	
			Log.d(this.TAG, "image size = " + postInfos.size());
		}
		
		// Must run after postInfos is filled, since initView builds the grid from it.
		this.initView();
	}	
}
