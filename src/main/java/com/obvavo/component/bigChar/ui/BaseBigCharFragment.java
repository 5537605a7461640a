/*
 * Binding fragment base that also carries a view model type parameter for subclasses.
 */
package com.obvavo.component.bigChar.ui;

import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingFragment;

import zenreto.AppViewModel;

public abstract class BaseBigCharFragment<VB extends ViewBinding, VM extends AppViewModel> extends BaseBindingFragment<VB> {}
