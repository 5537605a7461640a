/*
 * Retry callback for BigCharFragment's no-network view that reloads the view model's config and
 * then refreshes the recycler and no-network views.
 */
package com.obvavo.component.bigChar.ui;


import com.obvavo.core.view.custom.NoNetworkView;

import app.ui.binding.NoNetworkListBinding2;

import app.media.NetworkViewUtils;

public final class BigCharRetryListener implements NoNetworkView.OnRefreshListener {
	public final BigCharFragment fragment;

	public BigCharRetryListener(BigCharFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		// The config reload runs before the view refresh, even when the binding is null.
		fragment.getViewModel().loadConfig();
		NoNetworkListBinding2 binding = fragment.getBinding();
		NetworkViewUtils.updateNetworkViews(fragment.requireActivity(),
				binding != null ? binding.recyclerView : null, binding != null ? binding.noNetworkView : null);
	}
}
