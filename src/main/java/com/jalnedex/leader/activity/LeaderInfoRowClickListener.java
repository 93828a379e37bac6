/*
 * Routes clicks on the profile rows to an editor for that field. The name row and logout are left
 * to the activity. Every other row starts a popover for a result, passing the current value, an
 * update URL built from activity.leadId, a hint, a title and an input type. The simple popover
 * serves the single-line fields and the complex one serves the self description.
 */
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
        // View ids not listed here match no case, so the click does nothing.
        switch (v.getId()) {
            case R.id.name_row:
                // Name edits go through the activity's own method rather than a popover, so no
                // request code is set here.
                activity.openEditSelfInfo();
                break;
            case R.id.mail_row:
                // Each update URL ends with the field's parameter name and '=' but no value, and
                // this listener adds no entered text to it.
                String mailUrl = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_Mail=";
                Intent mailIntent = new Intent(activity, SimpleInputPopoverActivity.class);
                mailIntent.putExtra("input_text", activity.mail);
                mailIntent.putExtra("upd_url", mailUrl);
                mailIntent.putExtra("hint", "请输入您的邮箱账号");
                mailIntent.putExtra("title", "邮箱");
                mailIntent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                mailIntent.putExtra("patternStr", "^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$");
                mailIntent.putExtra("patternHint", "请输入正确的邮箱账号");
                // Request codes differ per row (mail 7, hometown 9, company 5, work city 11, ID 6,
                // work year 4, self description 10), so each returned result can be matched to its
                // field.
                activity.startActivityForResult(mailIntent, 7);
                break;
            case R.id.hometown_row:
                String hometownUrl = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_HomeTown=";
                Intent hometownIntent = new Intent(activity, SimpleInputPopoverActivity.class);
                hometownIntent.putExtra("input_text", activity.hometown);
                hometownIntent.putExtra("upd_url", hometownUrl);
                hometownIntent.putExtra("hint", "请输入您的老家名字");
                hometownIntent.putExtra("title", "我的老家");
                hometownIntent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(hometownIntent, 9);
                break;
            case R.id.company_row:
                String companyUrl = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_Company=";
                Intent companyIntent = new Intent(activity, SimpleInputPopoverActivity.class);
                companyIntent.putExtra("input_text", activity.company);
                companyIntent.putExtra("upd_url", companyUrl);
                companyIntent.putExtra("hint", "请输入您所在公司名称");
                companyIntent.putExtra("title", "所在公司");
                companyIntent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(companyIntent, 5);
                break;
            case R.id.workcity_row:
                String workCityUrl = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_WorkCity=";
                Intent workCityIntent = new Intent(activity, SimpleInputPopoverActivity.class);
                workCityIntent.putExtra("input_text", activity.workCity);
                workCityIntent.putExtra("upd_url", workCityUrl);
                workCityIntent.putExtra("hint", "请输入您当前工作的城市");
                workCityIntent.putExtra("title", "城市");
                workCityIntent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(workCityIntent, 11);
                break;
            case R.id.IDNumber_row:
                String socialIdUrl = "https://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_SocialId=";
                Intent socialIdIntent = new Intent(activity, SimpleInputPopoverActivity.class);
                socialIdIntent.putExtra("input_text", activity.socialId);
                socialIdIntent.putExtra("upd_url", socialIdUrl);
                socialIdIntent.putExtra("hint", "请输入您的身份证号码");
                socialIdIntent.putExtra("title", "身份证");
                socialIdIntent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
                // The ID pattern takes 14 digits plus one letter or digit (15 characters), or 17
                // digits plus one (18 characters), for example seventeen digits followed by X.
                socialIdIntent.putExtra("patternStr", "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
                socialIdIntent.putExtra("patternHint", "请输入正确的身份证号码");
                activity.startActivityForResult(socialIdIntent, 6);
                break;
            case R.id.workyear_row:
                String workYearUrl = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_WorkYear=";
                Intent workYearIntent = new Intent(activity, SimpleInputPopoverActivity.class);
                workYearIntent.putExtra("input_text", activity.workYear);
                workYearIntent.putExtra("upd_url", workYearUrl);
                workYearIntent.putExtra("hint", "请输入您的施工经验年数");
                workYearIntent.putExtra("title", "施工经验");
                // Work year asks for the number input class; the other single-line rows use plain
                // text.
                workYearIntent.putExtra("input_type", InputType.TYPE_CLASS_NUMBER);
                activity.startActivityForResult(workYearIntent, 4);
                break;
            case R.id.desc_row:
                String selfDescUrl = "http://api.leader-app.example/leader/update/json?Deco_Leader_Id=" + activity.leadId + "&Deco_Leader_SelfDesc=";
                // The self description goes to the complex popover with no hint, and its input
                // type combines the text class with the multi-line flag.
                Intent selfDescIntent = new Intent(activity, ComplexInputPopoverActivity.class);
                selfDescIntent.putExtra("input_text", activity.selfDesc);
                selfDescIntent.putExtra("upd_url", selfDescUrl);
                selfDescIntent.putExtra("title", "自述");
                selfDescIntent.putExtra("input_type", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                activity.startActivityForResult(selfDescIntent, 10);
                break;
            case R.id.logout:
                activity.showLogoutDialog();
                break;
        }
    }
}
