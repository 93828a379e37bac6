/*
 * Builds the leader's home menu: onCreate binds the menu rows to one shared click listener, marks
 * push registration and badge loading as pending, starts loading the leader's info and listens for
 * a local broadcast. updatePushTags registers the device for push under an alias built from the
 * stored user id. It then removes the tags saved by the previous call, sets a fresh set derived
 * from account status, certification status and work city, and saves that set so the next call can
 * remove it. onResume redraws the two badges from counts kept in shared preferences, and
 * loadUnreadNotices sends its request with the handler field.
 */
package com.jalnedex.leader.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bilin.zzx.lead.R;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.view.BadgeView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity{
   
    static final String TAG=MainActivity.class.getSimpleName();
    private LinearLayout myProjectsField;
    private LinearLayout myselfInfoField;
    private LinearLayout userRequestsField;
    private LinearLayout platMessagesField;
    private LinearLayout priceTemplatesField;
    private LinearLayout materialManagementField;
    private LinearLayout recruitmentField;
    private View aboutField;
    ImageView leaderPhoto;
    private ImageView requestIcon; // 客户请求标记图片
    private ImageView noticeIcon; // 未读通知标记图片
    
    BadgeView requestBadge;
    BadgeView noticeBadge; 
   
    private ProgressBar loadingBar;
    /**
     * String flags, "N" until onCreate sets both to "Y"; they are package-private, so the helper
     * objects built with this activity can read them.
     */
    String needRegisterPush = "N";
    String needLoadBadge = "N";
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears the local broadcast
     * while this activity exists.
     */
    private BroadcastReceiver userInitReceiver=new MainUserInitReceiver(this);

    //注册推送并按领袖信息设置推送标签
    final void updatePushTags(LeaderInfo leaderInfo){        
    	String userId=UserPrefs.getUserId(this); 
    	// Without a stored user id nothing is registered and the saved tag list is left as it is.
    	if(userId==null || userId.isEmpty()){    		
    		return;
    	}
    	// The alias is "lead" followed by the user id, so user id 42 registers as "lead42".
    	XGPushManager.registerPush(this, "lead"+userId,new MainPushCallback(this));  
    	
    	// "push_info" holds the comma-separated tags set last time; deleting them first keeps a
    	// changed status or city from leaving a stale tag on the device.
    	SharedPreferences sp = getSharedPreferences("push_info", Context.MODE_PRIVATE);
    	String tagStr=sp.getString("push_tag", "");    	
    	String[] tags=tagStr.split(",");
    	for(String tag:tags){
    		XGPushManager.deleteTag(this, tag);
    		Log.d(TAG, "del tag : "+tag);
    	}
    	
    	//所有人都有 lead 标签
    	XGPushManager.setTag(this, "lead");
    	// tagStr restarts here and each tag set below is appended with a comma, so the saved
    	// string matches exactly what was set, e.g. a test account, certified, in 北京 saves
    	// "lead,tester,certifiedlead,bj_group".
    	tagStr="lead";
        
        //====测试账号 标记======
        if(leaderInfo.getLeader_accountstatus().equals("测试")){
        	XGPushManager.setTag(this, "tester");
        	tagStr+=",tester";
        }
        
        
        //====认证状态 标记===========
        String certi_stat=leaderInfo.getLeader_certificationstatus();       
        
        // At most one certification tag is set; a status other than these five adds none.
        if(certi_stat.equals("未认证")){
        	XGPushManager.setTag(this, "noncertifiedlead");
        	tagStr+=",noncertifiedlead";
        }
        else if(certi_stat.equals("待审核")){
        	XGPushManager.setTag(this, "underreviewlead");
        	tagStr+=",underreviewlead";
        }
        else if(certi_stat.equals("已拒绝")){
        	XGPushManager.setTag(this, "rejectedlead");
        	tagStr+=",rejectedlead";
        }
        else if(certi_stat.equals("已认证")){
        	XGPushManager.setTag(this, "certifiedlead");
        	tagStr+=",certifiedlead";
        }
        else if(certi_stat.equals("已签约")){
        	XGPushManager.setTag(this, "contractedlead");
        	tagStr+=",contractedlead";
        }
        
        //===== 城市 标记 ============
        //信鸽标签 bj_group zz_group
        String city=leaderInfo.getLeader_workcity() ;
        // Any other city adds no city tag.
        if(city.equals("北京")){
        	XGPushManager.setTag(this, "bj_group");
        	tagStr+=",bj_group";
        }
        else if(city.equals("郑州")){
        	XGPushManager.setTag(this, "zz_group");
        	tagStr+=",zz_group";
        }
        
        // commit writes synchronously, so the new list is on disk before the method returns.
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("push_tag", tagStr);
        editor.commit();        
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    private void initViews() {
        myProjectsField = (LinearLayout) this.findViewById(R.id.my_projects_field);
        myselfInfoField = (LinearLayout) this.findViewById(R.id.myself_info_field);
        userRequestsField = (LinearLayout) this.findViewById(R.id.user_requests_field);
        platMessagesField = (LinearLayout) this.findViewById(R.id.plat_messages_field);
        priceTemplatesField = (LinearLayout) this.findViewById(R.id.price_templates_field);
        materialManagementField = (LinearLayout) this.findViewById(R.id.material_management_field);
        recruitmentField = (LinearLayout) this.findViewById(R.id.recruitment_field);
        aboutField = this.findViewById(R.id.about_field);
        leaderPhoto = (ImageView) this.findViewById(R.id.leader_photo);
        loadingBar = (ProgressBar) this.findViewById(R.id.loading);
        
        // One listener serves all nine clickable views, so it has to tell them apart by the view
        // it receives.
        MainMenuClickListener clickListener = new MainMenuClickListener(this);
        myProjectsField.setOnClickListener(clickListener);
        myselfInfoField.setOnClickListener(clickListener);
        userRequestsField.setOnClickListener(clickListener);
        platMessagesField.setOnClickListener(clickListener);
        priceTemplatesField.setOnClickListener(clickListener);
        materialManagementField.setOnClickListener(clickListener);
        aboutField.setOnClickListener(clickListener);
        recruitmentField.setOnClickListener(clickListener);
        leaderPhoto.setOnClickListener(clickListener);
        
        requestIcon = (ImageView)this.findViewById(R.id.request_icon);
        noticeIcon = (ImageView)this.findViewById(R.id.notice_icon);
             
        // Each badge is attached to its marker icon; updateBadges later sets only their counts.
        noticeBadge=new BadgeView(this);
        noticeBadge.setTargetView(noticeIcon);
                
        requestBadge=new BadgeView(this); 
        requestBadge.setTargetView(requestIcon);
    }
    
    /**
     * Created at field initialisation and handed to the HttpPostTask in loadUnreadNotices.
     */
    Handler handler= new MainBadgeHandler(this);
 
    //加载未读通知数量
    final void loadUnreadNotices() {
        String url = "http://api.service.example/notice/unReadNotices?category=lead&objId={LEADID}";
        // The {LEADID} placeholder in the query is replaced with the stored user id; the parameter
        // list stays empty.
        url = url.replace("{LEADID}", UserPrefs.getUserId(this));
        ArrayList params = new ArrayList();
        HttpPostTask task = new HttpPostTask(handler, url, params,
                0);
        // The task is queued on ThreadPool rather than run directly here.
        ThreadPool.execute(task);
    }
    
    /**
     * Counts come from the "shared" preferences file and default to 0 when absent; reading them on
     * each onResume picks up values written while another screen was in front.
     */
    private void updateBadges(){
        SharedPreferences sp = this.getSharedPreferences(
        		"shared", MODE_PRIVATE);
        int req_badge_num=sp.getInt("req_badge_num", 0);
        int notice_badge_num=sp.getInt("notice_badge_num", 0);
        noticeBadge.setBadgeCount(notice_badge_num);
        requestBadge.setBadgeCount(req_badge_num);
    }

    /**
     * The loader receives the progress bar and MyLeaderInfoCallback, which is built with this
     * activity.
     */
    final void loadLeaderInfo() {
        MyLeaderInfoCallback cb = new MyLeaderInfoCallback(MainActivity.this);
        LeaderInfoLoader loader= new LeaderInfoLoader(MainActivity.this, loadingBar);
        loader.loadLeaderInfo(true, cb);
    }
    final void openMyProjects() {
        Intent intent = new Intent(this, MyProjectsActivity.class);
        this.startActivity(intent);
    }
    final void openPriceTemplates() {
        Intent intent = new Intent(this, PriceTemplateActivity.class);
        this.startActivity(intent);
    }
    final void openMyselfInfo() {
        Intent intent = new Intent(this, MyselfInfoActivity.class);
        this.startActivity(intent);
    }
    final void openUserRequests() {
        Intent intent = new Intent(this, UserRequestsActivity.class);
        this.startActivity(intent);
    }
    final void openNotices() {
        Intent intent = new Intent(this, NoticeActivity.class);
        this.startActivity(intent);
    }
    
    final void openAccessory() {
        Intent intent = new Intent(this, AccessoryActivity.class);
        this.startActivity(intent);
    }
    
    final void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        this.startActivity(intent);
    }
    
    final void openRecruitment() {
        Intent intent = new Intent(this, RecruitmentActivity.class);
        this.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android rejects it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_main);
        
        //绑定所有按钮并设置事件
        this.initViews();
        // Both flags are already "Y" before the leader info load starts.
        needRegisterPush = "Y";
        needLoadBadge = "Y";
        
        
        //加载领袖信息
        loadLeaderInfo();

       
        LocalBroadcastManager.getInstance(this).registerReceiver(userInitReceiver,
                new IntentFilter("com.jalnedex.zzx.leader.inituser"));
    }
    
    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further broadcasts reaching a finished
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userInitReceiver);
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        super.onResume();        
        updateBadges();
    }
    
}
