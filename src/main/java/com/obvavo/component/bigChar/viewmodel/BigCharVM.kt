/*
 * Provides the font-size screen's data and writes the system font scale. fontEffects holds one
 * preview per fixed scale, and refreshFontScaleEffect posts the current setting into
 * currentEffect. applyFontScale writes a chosen effect's scale, which needs the app to hold
 * permission to write system settings.
 */
package com.obvavo.component.bigChar.viewmodel

import android.app.Application
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvavo.component.bigChar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.FontEffect

class BigCharVM(application: Application) : AndroidViewModel(application) {

    /**
     * Ordered largest to smallest in 0.1 steps; fontEffects keeps this order, one entry per scale.
     */
    private val fontScales = arrayOf(
        1.8f,
        1.7f,
        1.6f,
        1.5f,
        1.4f,
        1.3f,
        1.2f,
        1.1f,
        1.0f,
    )
    /**
     * Built on first access; each title shows the scale as a whole percent, e.g. 1.5f becomes 150,
     * with toInt truncating any fraction.
     */
    val fontEffects by lazy {
        val context = getApplication<Application>()
        MutableLiveData(
            fontScales.map {
                return@map FontEffect(
                    title = context.getString(
                        R.string.font_preview_effect_title,
                        (it * 100).toInt()
                    ),
                    tip = context.getString(R.string.font_effect_tip),
                    text = context.getString(R.string.font_effect_text),
                    scale = it,
                )
            }
        )
    }

    /**
     * 当前的字体大小
     */
    val currentEffect by lazy {
        // Stays empty until refreshFontScaleEffect posts a value.
        MutableLiveData<FontEffect>()
    }

    /**
     * 应用字体的效果
     */
    fun applyFontScale(effect: FontEffect): Boolean {
        val context = getApplication<Application>()
        // Without the write-settings grant, returns false and leaves the setting untouched.
        if (!Settings.System.canWrite(context)) {
            return false
        }
        val currentFontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE, 1f)
        // Exact float match means there is nothing to write, so this counts as success.
        if (currentFontScale == effect.scale) {
            return true
        }
        return Settings.System.putFloat(context.contentResolver, Settings.System.FONT_SCALE, effect.scale)
    }

    fun refreshFontScaleEffect() {
        // Runs off the main thread, so the result is delivered with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.Default) {
            val context = getApplication<Application>()
            // An unset FONT_SCALE reads as 1f, giving a title of 100.
            val currentFontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE, 1f)
            val current = FontEffect(
                title = context.getString(
                    R.string.current_font_current_effect_title,
                    (currentFontScale * 100).toInt()
                ),
                tip = context.getString(R.string.font_effect_tip),
                text = context.getString(R.string.font_effect_text),
                scale = currentFontScale,
            )
            currentEffect.postValue(current)
        }
    }
}
