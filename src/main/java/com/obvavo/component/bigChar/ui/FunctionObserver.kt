/*
 * Adapts one function to serve as both a Consumer and a LiveData Observer. accept passes the value
 * straight through, while onChanged branches on the index given at construction. Indexes 0 to 5
 * and every other number each reach a branch that ends by invoking the same function with the
 * received value.
 */
package com.obvavo.component.bigChar.ui

import androidx.lifecycle.Observer
import activity.feedback.PhotoAlbumSelectActivity as FeedbackPhotoSelectActivity
import app.photoalbum.select.PhotoAlbumSelectActivity
import app.portrait.cutout.CutoutPortraitEditActivity
import app.portrait.cutout.CurtainPreviewActivity
import ui.magnifier.camera.MagnifierCameraActivity
import functional.Consumer

//它有两个功能，a.传递数据，b.根据不同index的数据，调用不同的初始化
class FunctionObserver<T>(private val function: (T) -> Unit,private val index:Int):Consumer<T>,Observer<T>{

    /**
     * On the Consumer path the function runs directly, with no index check.
     */
    override fun accept(t: T) {
        function.invoke(t)
    }
    override fun onChanged(t: T) {
        // Any index outside 0 to 5, including a negative one, falls into the else branch.
        when(index){
            0 -> {
                // A plain let on this companion value always runs its block, so the function is
                // invoked whatever the value is.
                BigCharFragment.DEFAULT_INDEX.let{
                    function.invoke(t)
                }
            }
            1 -> {
                function.invoke(t)
            }
            2 -> {
                PhotoAlbumSelectActivity.NO_REQUEST.let{
                    function.invoke(t)
                }
            }
            3 -> {
                CurtainPreviewActivity.PREVIEW_POSITION.let{
                    function.invoke(t)
                }
            }
            4 -> {
                CutoutPortraitEditActivity.DEFAULT_CODE.let{
                    function.invoke(t)
                }
            }
            5 -> {
                MagnifierCameraActivity.INITIAL_VALUE.let{
                    function.invoke(t)
                }
            }
            else -> {
                FeedbackPhotoSelectActivity.DEFAULT_MODE.let{
                    function.invoke(t)
                }
            }
        }
    }
}
