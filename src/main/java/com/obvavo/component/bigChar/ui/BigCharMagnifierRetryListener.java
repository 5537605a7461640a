/*
 * Retry callback for BigCharMagnifierFragment's no-network view that passes the activity, recycler
 * view and no-network view to NetworkViewUtils.
 */
package com.obvavo.component.bigChar.ui;

import com.obvavo.core.view.custom.NoNetworkView;

import app.ui.binding.RetryListBinding;

import app.media.NetworkViewUtils;

public final class BigCharMagnifierRetryListener implements NoNetworkView.OnRefreshListener {
	public final BigCharMagnifierFragment fragment;

	public BigCharMagnifierRetryListener(BigCharMagnifierFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		// With a null binding, both view arguments become null rather than failing here.
		RetryListBinding binding = fragment.getBinding();
		NetworkViewUtils.updateNetworkViews(fragment.requireActivity(),
				binding != null ? binding.recyclerView : null, binding != null ? binding.noNetworkView : null);
	}
}
