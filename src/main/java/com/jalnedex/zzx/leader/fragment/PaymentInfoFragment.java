/*
 * Shows a project's contract price and payment list inside ProjectDetail2Activity, rebuilding the
 * display from the activity's detail info on every resume. onCreateView binds the views, and
 * reloadPaymentView then shows either the payment block or the no-payment view.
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
import com.jalnedex.leader.activity.ProjectDetail2Activity;
import com.jalnedex.zzx.leader.adapter.PaymentAdapter;
import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PaymentInfoFragment extends Fragment {

	private final static String TAG = PaymentInfoFragment.class
			.getSimpleName();

	private TextView contractPriceView;
	private ListView paymentList;
	private PaymentAdapter adapter;
	private View paymentContainer;
	private View noPaymentView;

	/**
	 * Handed to PaymentAdapter, so it is refilled in place rather than replaced.
	 */
	private List payments = new ArrayList();

	/**
	 * Requires the host to be a ProjectDetail2Activity. Payments show only when the source is not
	 * "3" and the pay method is "2". With no detail info yet, nothing changes and the views keep
	 * their layout defaults until a later resume.
	 */
	private void reloadPaymentView() {
		NewProjectDetailInfo projectInfo = ((ProjectDetail2Activity) getActivity())
				.getDetailInfo();
		if (projectInfo != null) {
			if (!"3".equals(projectInfo.getSource())
					&& "2".equals(projectInfo.getPayMethod())) {
				// 显示支付信息
				paymentContainer.setVisibility(View.VISIBLE);
				noPaymentView.setVisibility(View.GONE);
				contractPriceView.setText(projectInfo.getContractPrice() + "元");
				// A null payment list leaves the payments shown before in place.
				List pinfo = projectInfo.getmPaymentList();
				if (pinfo != null) {
					Log.d(TAG, "payment info list " + pinfo.size());
					payments.clear();
					payments.addAll(pinfo);
					adapter.notifyDataSetChanged();
				}
			} else {
				// 不显示支付信息
				paymentContainer.setVisibility(View.GONE);
				noPaymentView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment_info,
				null);
		contractPriceView = (TextView) view.findViewById(R.id.contract_price);
		paymentList = (ListView) view.findViewById(R.id.payment_list);
		adapter = new PaymentAdapter(payments, getActivity());
		paymentList.setAdapter(adapter);
		paymentContainer = view.findViewById(R.id.payment_con);
		noPaymentView = view.findViewById(R.id.no_payment_con);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after onCreateView has bound the views, and picks up detail info the activity
		// loaded while this fragment was paused.
		reloadPaymentView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
}
