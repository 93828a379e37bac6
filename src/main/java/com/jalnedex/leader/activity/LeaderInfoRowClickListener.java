package com.jalnedex.leader.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.bilin.zzx.lead.R;

class LeaderInfoRowClickListener implements android.view.View.OnClickListener {

    final MyselfInfoActivity activity;

    LeaderInfoRowClickListener(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_row:
                activity.openEditSelfInfo();
                break;
            case R.id.mail_row:
                String h7 = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_Mail=";
                Intent i7 = new Intent(activity, SimpleInputPopoverActivity.class);
                i7.putExtra("input_text", activity.mail);
                i7.putExtra("upd_url", h7);
                i7.putExtra("hint", "请输入您的邮箱账号");
                i7.putExtra("title", "邮箱");
                i7.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                i7.putExtra("patternStr", "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$");
                i7.putExtra("patternHint", "请输入正确的邮箱账号");
                activity.startActivityForResult(i7, 7);
                break;
            case R.id.hometown_row:
                String h4 = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_HomeTown=";
                Intent i4 = new Intent(activity, SimpleInputPopoverActivity.class);
                i4.putExtra("input_text", activity.hometown);
                i4.putExtra("upd_url", h4);
                i4.putExtra("hint", "请输入您的老家名字");
                i4.putExtra("title", "我的老家");
                i4.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(i4, 9);
                break;
            case R.id.company_row:
                String h = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_Company=";
                Intent i = new Intent(activity, SimpleInputPopoverActivity.class);
                i.putExtra("input_text", activity.company);
                i.putExtra("upd_url", h);
                i.putExtra("hint", "请输入您所在公司名称");
                i.putExtra("title", "所在公司");
                i.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(i, 5);
                break;
            case R.id.workcity_row:
                String h6 = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_WorkCity=";
                Intent i6 = new Intent(activity, SimpleInputPopoverActivity.class);
                i6.putExtra("input_text", activity.workCity);
                i6.putExtra("upd_url", h6);
                i6.putExtra("hint", "请输入您当前工作的城市");
                i6.putExtra("title", "城市");
                i6.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(i6, 11);
                break;
            case R.id.IDNumber_row:
                String h5 = "https://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_SocialId=";
                Intent i5 = new Intent(activity, SimpleInputPopoverActivity.class);
                i5.putExtra("input_text", activity.socialId);
                i5.putExtra("upd_url", h5);
                i5.putExtra("hint", "请输入您的身份证号码");
                i5.putExtra("title", "身份证");
                i5.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                i5.putExtra("patternStr", "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
                i5.putExtra("patternHint", "请输入正确的身份证号码");
                activity.startActivityForResult(i5, 6);
                break;
            case R.id.workyear_row:
                String h2 = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_WorkYear=";
                Intent i2 = new Intent(activity, SimpleInputPopoverActivity.class);
                i2.putExtra("input_text", activity.workYear);
                i2.putExtra("upd_url", h2);
                i2.putExtra("hint", "请输入您的施工经验年数");
                i2.putExtra("title", "施工经验");
                i2.putExtra("input_type", InputType.TYPE_CLASS_NUMBER);
                activity.startActivityForResult(i2, 4);
                break;
            case R.id.desc_row:
                String h3 = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_SelfDesc=";
                Intent i3 = new Intent(activity, ComplexInputPopoverActivity.class);
                i3.putExtra("input_text", activity.selfDesc);
                i3.putExtra("upd_url", h3);
                i3.putExtra("title", "自述");
                i3.putExtra("input_type", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(i3, 10);
                break;
            case R.id.logout:
                activity.showLogoutDialog();
                break;
        }
    }
}
