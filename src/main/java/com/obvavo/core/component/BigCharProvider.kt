package com.obvavo.core.component

/**
 * The big-char component's tab.
 */
interface BigCharProvider : ComponentProvider
