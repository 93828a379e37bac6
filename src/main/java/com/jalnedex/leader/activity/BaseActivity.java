/*
 * Base for activities that records, on every create and resume, the running activity's class name
 * under "top_activity_name" in the private "app_info" preferences. It also routes an intent whose
 * XG_flag extra is "1" to a follow-up screen. onCreate and onResume run the same steps. The flag
 * is removed from the activity's own intent after the first routing, so the onResume that follows
 * onCreate does not open the target a second time. onNewIntent stores the newer intent so the next
 * onResume sees its flag.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class BaseActivity extends Activity {

protected void onCreate(android.os.Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getSharedPreferences("app_info", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("top_activity_name", this.getComponentName().getClassName());
		// commit writes synchronously, so the stored name is saved before any routing below starts
		// another activity.
		prefsEditor.commit();
		
		Intent intent = getIntent();
        String XG_flag = intent.getStringExtra("XG_flag");
        if("1".equals(XG_flag))
        {
        	// Clearing the flag on the stored intent stops a later onResume, including the one
        	// right after onCreate, from routing again for the same intent.
        	intent.removeExtra("XG_flag");
        	String type = intent.getStringExtra("type");
        	String detail = intent.getStringExtra("detail");
        	
        	// Types new_request and offer_choosed open the request detail with detail passed as
        	// project_id. system_notif opens the notice screen. Any other type only consumes the
        	// flag.
        	if(type.equalsIgnoreCase("new_request")
        		|| type.equalsIgnoreCase("offer_choosed"))
        	{
        		Intent detailIntent = new Intent(this, RequestDetailActivity.class);
        		detailIntent.putExtra("project_id", detail);
        		startActivity(detailIntent);
        	}
        	else if(type.equalsIgnoreCase("system_notif"))
        	{
        		intent = new Intent(this, NoticeActivity.class);
        		startActivity(intent);
        	}
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// Without setIntent, getIntent in onResume would keep returning the original intent and a
    	// new flag would be missed.
    	setIntent(intent);
    }
    
    protected void onResume() {
    	super.onResume();
    	
    	SharedPreferences prefs = getSharedPreferences("app_info", MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString("top_activity_name", this.getComponentName().getClassName());
		prefsEditor.commit();
		
		Intent intent = getIntent();
        String XG_flag = intent.getStringExtra("XG_flag");
        if("1".equals(XG_flag))
        {
        	intent.removeExtra("XG_flag");
        	String type = intent.getStringExtra("type");
        	String detail = intent.getStringExtra("detail");
        	
        	if(type.equalsIgnoreCase("new_request")
    			|| type.equalsIgnoreCase("offer_choosed"))
        	{
        		Intent detailIntent = new Intent(this, RequestDetailActivity.class);
        		detailIntent.putExtra("project_id", detail);
        		startActivity(detailIntent);
        	}
        	else if(type.equalsIgnoreCase("system_notif"))
        	{
        		intent = new Intent(this, NoticeActivity.class);
        		startActivity(intent);
        	}
        }
    }
	
}
