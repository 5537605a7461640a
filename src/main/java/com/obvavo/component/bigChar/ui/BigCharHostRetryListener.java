/*
 * Retry callback for CutoutEntranceFragment's no-network view that refreshes its list and
 * no-network views through NetworkViewUtils.
 */
package com.obvavo.component.bigChar.ui;

import com.obvavo.core.view.custom.NoNetworkView;

import app.ui.binding.NoNetworkListBinding;

import app.media.NetworkViewUtils;

public final class BigCharHostRetryListener implements NoNetworkView.OnRefreshListener {
	public final CutoutEntranceFragment host;

	public BigCharHostRetryListener(CutoutEntranceFragment host) {
		this.host = host;
	}

	@Override
	public final void onRefresh() {
		// The binding is cast to NoNetworkListBinding, and a null binding sends null for both
		// views.
		NoNetworkListBinding binding = (NoNetworkListBinding) host.getBinding();
		NetworkViewUtils.updateNetworkViews(host.requireActivity(),
				binding != null ? binding.list : null, binding != null ? binding.noNetworkView : null);
	}
}
