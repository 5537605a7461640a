/*
 * Open base view model whose subclasses get the Application context.
 */
package com.obvavo.core.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class BaseVM(application: Application) : AndroidViewModel(application)
