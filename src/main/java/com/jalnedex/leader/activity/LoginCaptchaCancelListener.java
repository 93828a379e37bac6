package com.jalnedex.leader.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class LoginCaptchaCancelListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	LoginCaptchaCancelListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A prior "确认" cleared the showing flag to keep the dialog open; it is set again so the
		// dismissal really closes the dialog.
		try {
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException exe) {
			exe.printStackTrace();
		}
		dialog.dismiss();
	}

}
