/*
 * Routes a click by kind: kind 0 treats target as a BigCharMagnifierFragment and extra as a
 * FontEffect, and any other kind treats target as an ImageFileSelectInfo and extra as a
 * PhotoPreviewActivity. If target and extra do not match the kind, the casts throw
 * ClassCastException. The font path applies the effect at once only when the app may write system
 * settings. The image path hands the info back as the activity's OK result and closes it.
 */
package com.obvavo.component.bigChar.ui

import activity.feedback.PhotoPreviewActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.obvavo.core.data.ImageFileSelectInfo
import model.FontEffect

class ClickActionListener(
    val kind: Int,   // 0=FontPreViewAdapter, 其他=PhotoPreviewActivity
    val target: Any,  // 原封不动存放（Fragment 或 Item）
    val extra: Any    // 原封不动存放 holder 或 activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as BigCharMagnifierFragment
                val item     = extra as FontEffect

                // Without write-settings permission, the user is sent to the system screen for
                // this package.
                if (!Settings.System.canWrite(fragment.context)) {
                    fragment.startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:${fragment.requireContext().packageName}")),
                        1001
                    )
                    // The item is parked on the fragment and is not applied here; request code
                    // 1001 tags this launch in the fragment's activity result.
                    fragment.pendingFontItem = item   // 暂存
                } else {
                    fragment.applyFontEffect(item)
                }
            }

            else -> {
                val fileSelectInfo = target as ImageFileSelectInfo
                val activity: Activity = extra as PhotoPreviewActivity

                val intent = android.content.Intent().apply {
                    putExtra(
                        "preSelectPicData",
                        fileSelectInfo
                    )
                }
                // 使用 setResult() 方法将 intent 设置为要传递的结果
                activity.setResult(Activity.RESULT_OK, intent)
                // 关闭当前页面
                activity.finish()
            }
        }
    }
}
