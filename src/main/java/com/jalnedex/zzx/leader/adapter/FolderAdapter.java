package com.jalnedex.zzx.leader.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.photo.AlbumActivity;
import com.jalnedex.zzx.leader.photo.album.BitmapCache;
import com.jalnedex.zzx.leader.photo.album.ImageFolder;
import com.jalnedex.zzx.leader.photo.album.ImageItem;

/**
 * Rows of the album folders in AlbumActivity.imageFolders: cover, name and image count. Tapping a
 * row opens the folder's images.
 */
public class FolderAdapter extends BaseAdapter {

	final String TAG = FolderAdapter.class.getSimpleName();

	/**
	 * The folder screen; FolderClickListener starts the folder's images from it.
	 */
	Context context;
	private Intent intent;
	private BitmapCache bitmapCache = new BitmapCache();

	public FolderAdapter(Activity activity) {
		super();
		this.context = activity;
		this.intent = activity.getIntent();
	}

	public int getCount() {
		return AlbumActivity.imageFolders.size();
	}

	public Object getItem(int position) {
		return AlbumActivity.imageFolders.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder = null;

		// Views are looked up once per inflated row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new AlbumViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.plugin_camera_select_folder, parent, false);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.folder_cover);
			holder.frameImage = (ImageView) convertView.findViewById(R.id.folder_frame);
			holder.chosenSign = (ImageView) convertView.findViewById(R.id.folder_choose);
			holder.nameText = (TextView) convertView.findViewById(R.id.folder_name);
			holder.countText = (TextView) convertView.findViewById(R.id.folder_count);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		ImageFolder folder = (ImageFolder) AlbumActivity.imageFolders.get(position);
		holder.nameText.setText(folder.name);
		holder.countText.setText(String.valueOf(folder.count));
		// The indicator is shown by FolderClickListener on the tapped row.
		holder.chosenSign.setVisibility(View.GONE);

		String path = null;
		if (folder.images != null && folder.images.size() > 0) {
			path = ((ImageItem) folder.images.get(0)).path;
		}
		// The cover's tag is the path it wants, so a late load for a recycled row is dropped.
		holder.coverImage.setTag(path);
		if (path == null) {
			holder.coverImage.setImageBitmap(null);
		} else {
			bitmapCache.display(holder.coverImage, null, path, new FolderImageLoadCallback(this));
		}

		convertView.setOnClickListener(new FolderClickListener(this, position, intent, holder.chosenSign));
		return convertView;
	}
}
