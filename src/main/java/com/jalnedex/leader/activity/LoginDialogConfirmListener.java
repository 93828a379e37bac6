/*
 * Handles the confirm button of the SMS code dialog: it keeps the dialog open and asks the
 * activity to request an SMS code with the entered captcha text.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import java.lang.reflect.Field;

class LoginDialogConfirmListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	private final EditText input;

	LoginDialogConfirmListener(LoginActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stores the dialog on the activity so the activity's code can reach it after the request.
		activity.smsDialog = dialog;
		// hack to prevent from closing the dialog
		try {
			// mShowing is looked up on the superclass of the dialog's runtime class, so this
			// depends on that class hierarchy.
			Field field = dialog.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, false);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException exe) {
			exe.printStackTrace();
		}
		// Reached even when the reflection fails, because each exception is only printed.
		activity.requestSmsCode(input.getText().toString());
	}

}
