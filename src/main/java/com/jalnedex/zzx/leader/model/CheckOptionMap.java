/*
 * Two-level store of CheckOption values, keyed by group and then by each option's own name.
 */
package com.jalnedex.zzx.leader.model;

import com.jalnedex.leader.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class CheckOptionMap {

	private Map<String, Map<String, CheckOption>> optionMap = new HashMap<String, Map<String, CheckOption>>();

	public CheckOption getCheckOption(String group, String name) {
		if (CommonUtil.isEmpty(group) || CommonUtil.isEmpty(name))
			return null;
		Map<String, CheckOption> subMap = optionMap.get(group);
		if (subMap == null)
			return null;
		return subMap.get(name);
	}

	public boolean isEmpty() {
		return optionMap.isEmpty();
	}

	public void putCheckOption(String group, CheckOption option) {
		if (CommonUtil.isEmpty(group) || option == null)
			return;
		String name = option.getName();
		if (CommonUtil.isEmpty(name))
			return;
		// The inner map is created on the first accepted put to a group, so isEmpty stays true
		// until some option has been stored.
		if (!optionMap.containsKey(group)) {
			optionMap.put(group, new HashMap<String, CheckOption>());
		}
		// Putting a second option with the same name into the same group replaces the first one.
		optionMap.get(group).put(name, option);
	}

}
