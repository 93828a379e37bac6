/*
 * Loads a leader's profile and price templates and saves edited templates. It uses the UserPrefs
 * cache when allowed and otherwise posts to the API through ThreadPool. Each network call shows
 * the progress bar and gives a new Handler to an HttpPostTask; that handler hides the bar and
 * invokes the caller's callback. Price-template loads reuse the leader-info path: the info is read
 * from cache or fetched, then its pricetemplate field is parsed. Handlers are built with the
 * calling thread's Looper, so the loaders need a thread that has one.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.leader.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LeaderInfoLoader {

    private static final String tag = LeaderInfoLoader.class.getSimpleName();

    /**
     * Package-visible so the handlers in this package can show toasts and hide the bar.
     */
    Context context;
    ProgressBar progressBar;

    public LeaderInfoLoader(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    /**
     * Reads the bundled priceTemplate.json asset and returns its first template, or null when
     * parsing yields no entries.
     */
    public static PriceTemplate loadDefaultPriceTemplate(Context context) {
        String defaultPriceTemplateString = CommonUtil.readAssetFile(context, "priceTemplate.json");
        List<PriceTemplate> defaultTemplates = JsonParser.parsePriceTemplates(defaultPriceTemplateString);
        if (defaultTemplates != null && defaultTemplates.size() > 0) {
            return defaultTemplates.get(0);
        }
        return null;
    }

    /**
     * Linear scan that returns the first template whose id equals projectType. It returns null
     * when none matches, including for an empty list.
     */
    public static PriceTemplate findPriceTemplate(List<PriceTemplate> templates, String projectType) {
        for (PriceTemplate template : templates) {
            if (template.getTemplateId().equals(projectType)) {
                return template;
            }
        }

        return null;
    }

    private void fetchLeaderInfo(LeaderInfoCallback callback) {
        String leaderId = UserPrefs.getUserId(context);
        // The leader id from UserPrefs replaces the {LEADID} placeholder, and no form fields are
        // sent.
        String requestUrl = "https://api.renovation.example/leader/view/{LEADID}/json".replace("{LEADID}", leaderId);

        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

        LeaderInfoHandler infoHandler = new LeaderInfoHandler(this, callback);
        // Shown before submitting; LeaderInfoHandler hides it on every reply.
        progressBar.setVisibility(View.VISIBLE);
        ThreadPool.execute(new HttpPostTask(infoHandler, requestUrl, nameValuePairs, 0));
    }

    /**
     * With null info only the error toast appears and the callback is not invoked, so a caller
     * waiting on it gets no call on failure.
     */
    void applyPriceTemplates(LeaderInfo info, PriceTemplateCallback callback) {
        if (info == null) {
            Toast.makeText(context, context.getResources().getString(R.string.error_load_price_template),
                    Toast.LENGTH_SHORT).show();
        } else {
            String priceTemplateJson = info.getLeader_pricetemplate();
            List<PriceTemplate> templates = JsonParser.parsePriceTemplates(priceTemplateJson);

            if (callback != null) {
                callback.onPriceTemplates(templates);
            }

        }
    }

    /**
     * Defaults to the cache, so stored leader info is used without a network request.
     */
    public void loadPriceTemplates(PriceTemplateCallback callback) {
        loadPriceTemplates(true, callback);
    }

    /**
     * Serializes the whole list and posts it with the leader id. TemplateUpdateHandler reports the
     * server's verdict to callback as a boolean.
     */
    public void updatePriceTemplate(List<PriceTemplate> templates, BooleanCallback callback) {
        String jsonText = JsonParser.toPriceTemplateJson(templates);

        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Deco_Leader_Id", UserPrefs.getUserId(context)));
        nameValuePairs.add(new BasicNameValuePair("Deco_Leader_PriceTemplate", jsonText));

        Handler templateUpdateHandler = new TemplateUpdateHandler(this, callback);
        progressBar.setVisibility(View.VISIBLE);
        ThreadPool.execute(new HttpPostTask(templateUpdateHandler,
                "http://api.renovation.example/leader/updateTemplate/json", nameValuePairs, 0));
    }

    /**
     * With fromCache true and cached info present, the callback runs synchronously and no progress
     * is shown. Otherwise, including when fromCache is false, a fetch runs and its handler
     * refreshes the cache.
     */
    public void loadLeaderInfo(boolean fromCache, LeaderInfoCallback callback) {
        LeaderInfo info = fromCache ? UserPrefs.getLeaderInfo(context) : null;
        if (info != null) {
            if (callback != null) {
                callback.onLeaderInfo(info);
            }
        } else {
            fetchLeaderInfo(callback);
        }
    }

    /**
     * Uses the same cache rule as loadLeaderInfo. The network path wraps callback in
     * LeaderInfoForwarder so the fetched info flows into applyPriceTemplates.
     */
    public void loadPriceTemplates(boolean fromCache, PriceTemplateCallback callback) {
        LeaderInfo info = fromCache ? UserPrefs.getLeaderInfo(context) : null;
        if (info != null) {
            applyPriceTemplates(info, callback);
        } else {
            LeaderInfoForwarder forwarder = new LeaderInfoForwarder(this, callback);
            fetchLeaderInfo(forwarder);
        }
    }
}
