/*
 * Loads a project's acceptance audits in two stages and lists them under a finished/total summary.
 * fetchAudits looks up the check info by project id and hands it to ProjCheckInfoCallback, which
 * stores checkInfo and calls loadAuditInfo; AuditsLoadCallback then sets loaded, merges per-audit
 * values from checkInfo's JSON data into audits and calls updateSummary. Results may arrive before
 * or after onCreateView, so the loaded and viewCreated flags decide what may be drawn, and
 * onResume redraws what came in while no view existed.
 */
package com.jalnedex.zzx.leader.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.PullToRefreshLayout;
import com.jalnedex.zzx.leader.adapter.AuditAdapter;
import com.jalnedex.zzx.leader.remoteconfig.RemoteConfigLoader;
import com.jalnedex.zzx.leader.model.AuditInfo;
import com.jalnedex.zzx.leader.model.ProjCheckInfo;
import com.jalnedex.zzx.leader.request.CacheFactory;
import com.jalnedex.leader.loader.ObjectCallback;
import com.jalnedex.leader.util.CommonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced for the project-id constructor; after system re-creation the id comes back
 * through onSaveInstanceState and onCreate instead.
 */
@SuppressLint("ValidFragment")
public class AuditFragment extends Fragment {

	private ListView listView;

	private TextView productTypeView;
	private TextView auditStateView;

	private AuditAdapter adapter;

	private String projectId;

	View loadingView;

	/**
	 * Receives the check info for every fetchAudits call, pull-to-refresh included; it is built
	 * once in the constructor.
	 */
	private ObjectCallback callback;

	/**
	 * Set by ProjCheckInfoCallback before loadAuditInfo runs; updateSummary and the item click
	 * listener read its product and version.
	 */
	ProjCheckInfo checkInfo;

	/**
	 * Filled in place by mergeAuditDetails; the same instance is given to AuditAdapter and indexed
	 * by AuditItemClickListener, so it is never reassigned.
	 */
	List audits = new ArrayList();

	static final String TAG = AuditFragment.class
			.getSimpleName();

	private PullToRefreshLayout refreshLayout;

	/**
	 * Set true by AuditsLoadCallback once the audit list request answers, even when the list is
	 * null.
	 */
	boolean loaded = false;

	/**
	 * Set at the end of onCreateView; callbacks check it before touching loadingView or the text
	 * views.
	 */
	boolean viewCreated = false;

	/**
	 * The system re-creates the fragment through this constructor; onCreate then restores the
	 * project id from the saved state.
	 */
	public AuditFragment() {
		callback = new ProjCheckInfoCallback(this, getActivity());
	}

	public AuditFragment(String projectId) {
		this();
		this.projectId = projectId;
	}

	/**
	 * Shows only the spinner until loaded. Status "0" counts as not started, the rest as finished:
	 * 5 audits with 2 at "0" show "3/5阶段".
	 */
	final void updateSummary() {
		if (!loaded) {
			if (viewCreated) {
				loadingView.setVisibility(View.VISIBLE);
			}
			return;
		}
		if (viewCreated) {
			loadingView.setVisibility(View.GONE);
			if (audits.size() > 0) {
				int notStartedCount = 0;
				for (Iterator it = audits.iterator(); it.hasNext();) {
					AuditInfo auditInfo = (AuditInfo) it.next();
					String status = auditInfo.getStatus();
					if ("0".equals(status)) {
						++notStartedCount;
					}
				}
				int finishedCount = audits.size() - notStartedCount;
				productTypeView.setText(checkInfo.getProduct() + "方案验收报告");
				auditStateView.setText(finishedCount + "/"
						+ audits.size() + "阶段");
				adapter.notifyDataSetChanged();
			} else {
				productTypeView.setText("A方案验收报告");
				auditStateView.setText("暂无验收数据");
			}
		}
	}

	/**
	 * Second stage, which needs checkInfo set: its version and product select the audit list, and
	 * the loader reports to AuditsLoadCallback.
	 */
	final void loadAuditInfo() {
		final RemoteConfigLoader loader = new RemoteConfigLoader(getActivity(), loadingView);
		loader.loadList(checkInfo.getVersion(), checkInfo.getProduct(),
				new AuditsLoadCallback(this));
	}

	/**
	 * A null or empty list keeps the audits already shown. Otherwise each audit's field names four
	 * keys in checkInfo's data: field "plan" reads "planStatus", "planTime", "planDetail" and
	 * "planSubmitter", and optString gives "" for a missing key.
	 */
	void mergeAuditDetails(List audits) {
		if (audits == null || audits.isEmpty()) {
			return;
		}
		this.audits.clear();		
		String data = checkInfo.getData();
		if (!CommonUtil.isEmpty(data)) {
			try {
				JSONObject dataObj = new JSONObject(data);
				for (Iterator iter = audits.iterator(); iter.hasNext();) {
					AuditInfo audit = (AuditInfo) iter.next();
					String field = audit.getField();
					String status = dataObj.optString(field + "Status");
					String time = dataObj.optString(field
							+ "Time");
					String detail = dataObj.optString(field
							+ "Detail");
					String submitter = dataObj.optString(field + "Submitter");
					audit.setDetail(detail);
					audit.setStatus(status);
					audit.setTime(time);
					audit.setSubmitter(submitter);
				}
			} catch (JSONException e) {
				Log.d(TAG, e.getMessage());
			}
		}
		this.audits.addAll(audits);
	}

	void fetchAudits(boolean useCache) {
		// Without a project id nothing is fetched; useCache is false only for pull-to-refresh.
		if (!CommonUtil.isEmpty(projectId)) {
			String scopeKey = projectId;
			CacheFactory.createAuditCache(getActivity(),
					useCache).getObject(scopeKey, null, callback);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(),
				R.layout.new_fragment_audit_list, null);
		refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.refresh_view);

		productTypeView = (TextView) view.findViewById(R.id.product_audit_type);
		auditStateView = (TextView) view.findViewById(R.id.audit_state);
		listView = (ListView) view.findViewById(R.id.audit_list);
		listView.setOnItemClickListener(new AuditItemClickListener(this));

		loadingView = view.findViewById(R.id.loading);
		
		refreshLayout.setOnRefreshListener(new AuditRefreshListener(this));

		adapter = new AuditAdapter(audits, getActivity());
		listView.setAdapter(adapter);

		viewCreated = true;
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The saved "project_id" is used only when no id came through the constructor.
		if (CommonUtil.isEmpty(projectId)
				&& savedInstanceState != null) {
			Log.d(TAG,
					"************************try to restore project id from saved state ");
			projectId = savedInstanceState.getString("project_id");
		}
		fetchAudits(true);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("project_id", projectId);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "fragment resume");
		super.onResume();
		// Draws data that arrived while the view did not exist yet.
		updateSummary();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
