package com.obvavo.component.bigChar.ui;

import binding.ViewBindingBase;

import tabs.BaseTabFragment;

import zenreto.AppViewModel;

/**
 * Adds no members; VB goes to BaseTabFragment, VM only bounds subclasses to AppViewModel.
 */
public abstract class BaseBigCharFragment<VB extends ViewBindingBase, VM extends AppViewModel> extends BaseTabFragment<VB> {}
