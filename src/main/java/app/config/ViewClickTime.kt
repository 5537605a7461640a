/*
 * Stores and reads a view's last click time in its tag under a fixed id, defaulting to 0.
 */
package app.config

import android.view.View
import com.obvavo.core.R

/**
 * 获取View上次被点击的时间
 */
fun <T : View> T.getLastClickTime(): Long {
    return getTag(R.id.last_click_time) as? Long ?: 0L
}

/**
 * 设置View上次被点击的时间
 */
fun <T : View> T.setLastClickTime(lastClickTime: Long) {
    setTag(R.id.last_click_time, lastClickTime)
}
