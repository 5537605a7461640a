package com.obvavo.component.bigChar.ui;

import com.obvavo.component.bigChar.viewmodel.BigCharViewModel;

import com.obvavo.core.view.custom.NoNetworkView;

import databinding.BigCharListBinding;

import media.MediaHelper;

public final class BigCharRetryListener implements NoNetworkView.OnRefreshListener {
	public final BigCharFragment fragment;

	public BigCharRetryListener(BigCharFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		((BigCharViewModel) fragment.viewModel.getValue()).loadConfig();
		BigCharListBinding binding = (BigCharListBinding) fragment.binding;
		MediaHelper.updateNetworkViews(fragment.getLifecycleActivity(),
				binding != null ? binding.recyclerView : null, binding != null ? binding.noNetworkView : null);
	}
}
