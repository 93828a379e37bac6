/*
 * Item handler for the logout dialog: item 0 logs out through the activity, item 1 dismisses the
 * dialog, and any other index does nothing.
 */
package com.jalnedex.leader.activity;

import android.content.DialogInterface;

class LogoutDialogListener implements android.content.DialogInterface.OnClickListener {

    final MyselfInfoActivity activity;

    LogoutDialogListener(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.logout();
                break;
            case 1:
                dialog.dismiss();
                break;
        }
    }
}
