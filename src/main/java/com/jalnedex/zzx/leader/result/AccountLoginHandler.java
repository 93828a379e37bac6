/*
 * Handles the login response. A parsed AccountInfo whose user_status is "0" or "2" counts as
 * success and is passed to LoginActivity.onLoginSuccess. Any other result shows the message when
 * it is not empty and calls showLoginFailed. The context must be a LoginActivity, because
 * showResult casts it without checking.
 */
package com.jalnedex.zzx.leader.result;

import android.content.Context;
import android.widget.Toast;

import com.jalnedex.leader.activity.LoginActivity;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.zzx.leader.model.AccountInfo;

public class AccountLoginHandler extends BaseResultHandler {
	private AccountInfo account;

	public AccountLoginHandler(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected Boolean parseResponse(String jsonString) {
		// Kept in the field because showResult, which handleMessage calls after parseResponse,
		// hands it to the activity.
		account = JsonParser.parseAccountInfo(jsonString);
		if (account != null
				&& (account.getUser_status().equals("0") || 
						account.getUser_status().equals("2"))) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void showResult() {
		LoginActivity activity = ((LoginActivity) context);
		if (succeeded) {
			activity.onLoginSuccess(this.account);
		} else {
			if (!CommonUtil.isEmpty(message)){
				Toast.makeText(context, message, this.toastDuration).show();	
			}
			activity.showLoginFailed();
		}
	}
}
