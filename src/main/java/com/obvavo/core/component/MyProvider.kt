package com.obvavo.core.component

/**
 * The "my" component's tab.
 */
interface MyProvider : ComponentProvider
