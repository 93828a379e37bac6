/*
 * Turns raw values into Android resource ids and display strings for the leader screens, and
 * builds simple alert and confirm dialogs. Each mapper depends only on its argument; the text ones
 * also read strings through the given Context's resources. Several string keys follow one pattern:
 * "0" selects the first choice, and any other value selects the second. Null also selects the
 * second, because the literal is the receiver of equals. The dialog helpers use a resource title
 * when CommonUtil.isEmpty reports the given one empty, and they attach this package's no-op
 * listeners to the buttons that need no action.
 */
package com.jalnedex.leader.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bilin.zzx.lead.R;

import java.util.HashMap;
import java.util.Map;

public class LeaderUiUtils {

	/**
	 * Maps each surface label to an icon drawable. The long and short water labels share one icon,
	 * as do the two electric labels. Lookups need an exact key match.
	 */
	private static final Map<String, Integer> surfaceIcons = new HashMap<String, Integer>();
	static {
		surfaceIcons.put("地面", R.drawable.icon_floor);
		surfaceIcons.put("墙面", R.drawable.icon_wall);
		surfaceIcons.put("顶面", R.drawable.icon_ceil);
		surfaceIcons.put("水路改造", R.drawable.icon_water);
		surfaceIcons.put("电路改造", R.drawable.icon_elec);
		surfaceIcons.put("水路", R.drawable.icon_water);
		surfaceIcons.put("电路", R.drawable.icon_elec);
		surfaceIcons.put("其他", R.drawable.icon_room_other);
	}

	/**
	 * Any positive warranty, however small, picks the "y" color. Zero and negative values pick the
	 * "n" color.
	 */
	public static int warrantyColor(double warranty) {
		return warranty > 0 ? R.color.warranty_y : R.color.warranty_n;
	}

	/**
	 * A positive count gives complain_zero_n, and zero or a negative count gives complain_zero_y.
	 */
	public static int complainZeroColor(int count) {
		return count > 0 ? R.color.complain_zero_n : R.color.complain_zero_y;
	}

	public static int getIconResource(String surface) {
		// Returns -1 for an empty or unknown label, so callers must check the result before using
		// it as a resource id. The containsKey check also keeps get from returning null, which
		// would fail on unboxing.
		return CommonUtil.isEmpty(surface) || !surfaceIcons.containsKey(surface) ? -1 : surfaceIcons.get(surface);
	}

	public static String warrantyText(Context context, double warranty) {
		// Values above 1 are truncated, not rounded: 3.7 gives "3万". Anything in (0, 1], such as
		// 0.4 or exactly 1.0, gives "1万". Zero or below gives the "no warranty" string.
		return warranty > 1 ? (((int)warranty) + "万") : warranty > 0 ? "1万" : context.getResources().getString(
				R.string.leader_warranty_no);
	}

	public static String complainText(Context context, int count) {
		// A positive count is shown as its digits. Zero or a negative count shows the "none"
		// string.
		return count > 0 ? "" + count : context.getResources().getString(R.string.leader_complain_no);
	}

	public static String qualityTypeName(Context context, String type) {
		return "0".equals(type) ? context.getResources().getString(R.string.leader_qtype_quality) : context.getResources().getString(R.string.leader_qtype_economic);
	}

	public static void setGradientColor(Context context, View textView, int colorResource) {
		// The view's background must be a GradientDrawable, or this cast throws
		// ClassCastException. The existing drawable is recolored.
		GradientDrawable myGrad = (GradientDrawable)textView.getBackground();
		myGrad.setColor(context.getResources().getColor(colorResource));
	}
	
	public static void showAlert(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (CommonUtil.isEmpty(title)){
			builder.setTitle(context.getResources().getString(R.string.alert_title));
		}else{
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		// The no-op listener leaves the OK button with dismissing the dialog as its only effect.
		builder.setNeutralButton(context.getResources().getString(R.string.button_ok), new NeutralClickListener());
		builder.show();
	}
	
	public static void showConfirm(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (CommonUtil.isEmpty(title)){
			builder.setTitle(context.getResources().getString(R.string.confirm_title));
		}else{
			builder.setTitle(title);
		}
		builder.setMessage(msg);
		// Only the positive button runs the caller's listener.
		builder.setPositiveButton(context.getResources().getString(R.string.button_ok), listener);
		// Cancel gets the no-op listener, so dismissing is its only effect.
		builder.setNegativeButton(context.getResources().getString(R.string.button_cancel), new CancelClickListener());
		builder.show();
	}
	
	public static int qualityTypeColor(String key) {
		// Uses the same "0" test as qualityTypeName, so a type's color, name and description stay
		// in step.
		return "0".equals(key) ?  R.color.qtype_quality : R.color.qtype_economic;
	}
	
	public static String qualityTypeDesc(Context context, String key) {
		return "0".equals(key) ? context.getResources().getString(R.string.leader_qtype_quality_desc) : context.getResources()
				.getString(R.string.leader_qtype_economic_desc);
	}

	public static int accountTypeColor(String key) {
		return "0".equals(key) ? R.color.accype_platform : R.color.accype_self;
	}

	public static String accountTypeName(Context context, String key) {
		return "0".equals(key) ? context.getResources().getString(R.string.leader_acctype_platform) : context.getResources()
				.getString(R.string.leader_acctype_self);
	}
	
	public static int additemColor(String key) {
		// Here "1", not "0", is the special key. "2", "3" and every other value share the
		// additems_zero_n color.
		return "1".equals(key) ?  R.color.additems_zero_y : R.color.additems_zero_n;
	}
	
	public static String additemName(Context context, String key) {
		// Keys "1", "2" and "3" each get their own string. Null or any other value falls through
		// to the "other" string.
		return "1".equals(key) ? context.getResources().getString(R.string.leader_additem_1) : "2".equals(key) ?  context
				.getResources().getString(R.string.leader_additem_2) : "3".equals(key) ? context.getResources().getString(
				R.string.leader_additem_3) : context.getResources().getString(R.string.leader_additem_other);
	}

}
