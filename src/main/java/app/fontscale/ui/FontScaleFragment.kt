/*
 * Shows a list of font scale effects and applies the one the user picks. createBinding inflates
 * the layout and builds the binding. initView then attaches the adapter, feeds the view model's
 * effect list and current effect to FontListConsumer and FontItemBinder, and asks for a refresh.
 * Each row's click goes to ClickHandler with this fragment and its item. A FontEffect left in
 * pendingAction is applied once onActivityResult sees request code 1001 with settings write access
 * granted, and is then cleared.
 */
package app.fontscale.ui

import android.content.Intent
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import app.ui.binding.FontPreviewItemBinding
import app.ui.binding.TextsRecyclerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.ui.ernlargefont.FontListConsumer
import com.obvavo.component.bigChar.ui.ClickHandler
import com.obvavo.component.bigChar.ui.ernlargefont.FontItemBinder
import com.obvavo.component.bigChar.viewmodel.BigCharVM
import com.obvavo.core.common.ViewBindingHolder
import model.FontEffect
import util.ViewFinder

class FontScaleFragment : BaseBindingFragment<TextsRecyclerBinding>() {

    /**
     * Kept until onActivityResult can use it; it is applied at most once and then cleared, and
     * nothing happens while it is null.
     */
    var pendingAction: FontEffect? = null

    /**
     * Scoped to the host activity, so other fragments of that activity share the same effect list
     * and current effect.
     */
    val viewModel: BigCharVM by activityViewModels()

    /**
     * Lazy, so the adapter is built only when initView first reads value, and the same instance is
     * reused if the view is recreated.
     */
    val adapterLazy = lazy { FontPreViewAdapter() }

    inner class FontPreViewAdapter :
        BaseQuickAdapter<FontEffect, ViewBindingHolder<FontPreviewItemBinding>>(R.layout.big_char_item_font_preview_effect) {

        override fun convert(holder: ViewBindingHolder<FontPreviewItemBinding>, item: FontEffect) {
            with(holder) {
                binding.titleText.text = item.title
                binding.captionText.text = item.tip
                binding.sampleText.text = item.text
                // Each bind installs a new listener with the current item, so a recycled row never
                // acts on the item it showed before.
                binding.root.setOnClickListener(ClickHandler(1, this@FontScaleFragment, item))
                // An 18 dp base is multiplied by the effect's factor, so a scale of 1.5 gives 27
                // dp sample text.
                binding.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 * item.scale)
            }
        }

        /**
         * Holders wrap the generated row binding, so convert reaches the row's views through
         * holder.binding.
         */
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<FontPreviewItemBinding> {
            return ViewBindingHolder(
                binding = FontPreviewItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent
                )
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TextsRecyclerBinding {
        val view = inflater.inflate(R.layout.big_char_fragment_apply_font_scale, container, false)
        // Required children are looked up in turn; viewId names the one that is missing
        var viewId = R.id.current_font_effect
        val currentFontEffect = ViewFinder.findChildViewById(viewId, view) as TextView?
        if (currentFontEffect != null) {
            viewId = R.id.current_font_effect_tip
            val currentFontEffectTip = ViewFinder.findChildViewById(viewId, view) as TextView?
            if (currentFontEffectTip != null) {
                viewId = R.id.current_font_effect_title
                val currentFontEffectTitle = ViewFinder.findChildViewById(viewId, view) as TextView?
                if (currentFontEffectTitle != null) {
                    viewId = R.id.font_current_effect_container
                    // The container and the guideline are only checked for presence and are not
                    // passed to the binding.
                    if (ViewFinder.findChildViewById(viewId, view) as ConstraintLayout? != null) {
                        viewId = R.id.font_effect_container
                        val fontEffectContainer = ViewFinder.findChildViewById(viewId, view) as RecyclerView?
                        if (fontEffectContainer != null) {
                            viewId = R.id.guideline
                            if (ViewFinder.findChildViewById(viewId, view) as Guideline? != null) {
                                // Reached only when all six lookups succeed; the root is cast to
                                // ConstraintLayout, so a layout with another root type throws
                                // ClassCastException.
                                return TextsRecyclerBinding(
                                    view as ConstraintLayout,
                                    currentFontEffect,
                                    currentFontEffectTip,
                                    currentFontEffectTitle,
                                    fontEffectContainer
                                )
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id whose lookup failed, for example R.id.guideline when only the
        // guideline is missing.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(vb: TextsRecyclerBinding) {
        vb.apply {
            list.adapter = adapterLazy.value
        }

        viewModel.run {
            // Observed for the view's lifetime, so a recreated view does not add to stale observers.
            fontEffects.observe(
                viewLifecycleOwner,
                Observer(FontListConsumer(fragment = this@FontScaleFragment))
            )
            currentEffect.observe(
                viewLifecycleOwner,
                Observer(FontItemBinder(vb))
            )
            // Called after both observers are registered, so the refreshed values reach them.
            refreshFontScaleEffect()
        }
    }

    fun applyFontScale(fontEffect: FontEffect) {
        // A true result means the view model applied the scale; false leads to the failure toast
        // without a refresh.
        var result = viewModel.applyFontScale(fontEffect)
        if (result) {
            Toast.makeText(
                context,
                resources.getString(R.string.apply_font_scale_success),
                Toast.LENGTH_SHORT
            ).show()
            // Reloading after success lets the observers show the newly applied effect.
            viewModel.refreshFontScaleEffect()
        } else {
            Toast.makeText(
                context,
                resources.getString(R.string.apply_font_scale_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Write access is checked again because returning from the settings screen does not prove
        // it was granted; without it, pendingAction stays set.
        if (requestCode == 1001 && Settings.System.canWrite(context)) {
            pendingAction?.run {
                applyFontScale(this)
                pendingAction = null
            }
        }
    }
}
