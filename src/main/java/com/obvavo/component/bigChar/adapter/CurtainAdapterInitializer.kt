/*
 * Builds a CurtainAdapter for the delegate's activity, with a spacing taken from the screen width.
 */
package com.obvavo.component.bigChar.adapter

//
// 功能描述:
//
// 自定义适配器构造
//
class CurtainAdapterInitializer(private val delegate: CurtainRecommendDelegate) : () -> CurtainAdapter {

    override fun invoke(): CurtainAdapter {
        val activity = delegate.activity
        val metrics = activity.resources.displayMetrics
        // Spacing is 3% of the screen width in pixels, so a 1080 px wide screen gives 32.4.
        val spacing = metrics.widthPixels * 0.03f
        return CurtainAdapter(activity, spacing)
    }

}
