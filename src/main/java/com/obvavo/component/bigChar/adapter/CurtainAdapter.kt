/*
 * Turns a list of CurtainVO entries into grid tiles for the nested list that
 * CurtainRecommendDelegate hosts. createBaseViewHolder inflates the tile, checks its required
 * children in order, wraps them in a ShapeImageTextBinding and fixes the tile height from a lazily
 * computed width. convert then loads the image with Glide and writes the heat value and name into
 * that binding. spanCount and spacing are read by the delegate to build the grid and its spacing
 * decoration.
 */
package com.obvavo.component.bigChar.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
import com.obvavo.component.bigChar.R
import com.obvavo.component.bigChar.data.CurtainVO
import com.obvavo.core.common.ViewBindingHolder
import app.ui.binding.ShapeImageTextBinding
import util.ViewFinder

class CurtainAdapter(
    ac: Activity,
    val spacing: Float
) : BaseQuickAdapter<CurtainVO, ViewBindingHolder<ShapeImageTextBinding>>(R.layout.big_char_item_curtain_recommend) {


    /**
     * Column count read by CurtainRecommendDelegate for both the GridLayoutManager and
     * GridSpacingItemDecoration, so the two always agree.
     */
    val spanCount: Int = 2

    /**
     * ColumnCountCalculator computes this value on the first holder creation, and it is then
     * reused, so every tile gets the same height.
     */
    private val widthLazy: Lazy<Int> =
        lazy(ColumnCountCalculator(this))

    private val aspectRatio = 1.564f

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<ShapeImageTextBinding> {
        val context = context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.big_char_item_curtain_recommend, parent, false)
        // Look up each required child; the last id tried names the missing view
        var missingId = R.id.hot_number
        val hotNumber = ViewFinder.findChildViewById(missingId, view) as TextView?
        if (hotNumber != null) {
            missingId = R.id.image
            val image = ViewFinder.findChildViewById(missingId, view) as ShapeableImageView?
            if (image != null) {
                missingId = R.id.image_name
                val imageName = ViewFinder.findChildViewById(missingId, view) as TextView?
                if (imageName != null) {
                    missingId = R.id.mark
                    // The mark view must exist for the layout to be accepted, but it is not kept
                    // in the binding.
                    if ((ViewFinder.findChildViewById(missingId, view) as ImageView?) != null) {
                        val root = view as ConstraintLayout
                        val binding = ShapeImageTextBinding(root, hotNumber, image, imageName)
                        val widthSpecSize = widthLazy.value
                        val pictureRatio = aspectRatio
                        // Tile height is the width value times aspectRatio, truncated: a width of
                        // 300 gives (300 * 1.564).toInt() = 469, while the tile spans the full
                        // parent width.
                        root.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (widthSpecSize * pictureRatio).toInt()
                        )
                        return ViewBindingHolder(binding)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that child's id, so the
        // message names its resource.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun convert(holder: ViewBindingHolder<ShapeImageTextBinding>, item: CurtainVO) {
        val vo = item
        val context = context
        Glide.with(context)
            .asDrawable()
            .load(vo.curtainImageUrl)
            .into(holder.binding.avatar)
        // heatValue is shown through toString, with no formatting.
        holder.binding.title.text = vo.heatValue.toString()
        holder.binding.subtitle.text = vo.name

    }
    companion object{
        const val DEFAULT_ITEM_TYPE=0
    }
}
