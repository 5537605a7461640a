package com.obvavo.component.bigChar.ui;

import com.obvavo.core.view.custom.NoNetworkView;

import app.ui.binding.RetryListBinding;

import media.MediaHelper;

public final class BigCharMagnifierRetryListener implements NoNetworkView.OnRefreshListener {
	public final BigCharMagnifierFragment fragment;

	public BigCharMagnifierRetryListener(BigCharMagnifierFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		RetryListBinding binding = (RetryListBinding) fragment.binding;
		MediaHelper.updateNetworkViews(fragment.getLifecycleActivity(),
				binding != null ? binding.recyclerView : null, binding != null ? binding.noNetworkView : null);
	}
}
