/*
 * Gives typed access to a sticker editing layout: back and save Buttons, a toolbar image, a title
 * AppCompatTextView, a share image, a RecyclerView of stickers, the StickerView canvas, a
 * LinearLayout of tools and a content ConstraintLayout, all under a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavo.component.bigChar.view.sticker.StickerView;

import androidx.viewbinding.ViewBinding;

public final class StickerEditorBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 返回按钮。 */
    public final Button backButton;
    /** 标题前图标控件。 */
    public final AppCompatImageView toolbarImage;
    /** 贴纸资源列表控件。 */
    public final RecyclerView stickerList;
    /** 贴纸编辑画布。 */
    public final StickerView stickerView;
    /** 标题文本控件。 */
    public final AppCompatTextView titleText;
    /** 保存按钮。 */
    public final Button saveButton;
    /** 分享图标控件。 */
    public final AppCompatImageView shareImage;
    /** 编辑工具栏布局。 */
    public final LinearLayout toolsLayout;
    /** 内容区布局。 */
    public final ConstraintLayout contentLayout;

    /**
     * The ten parameters are assigned one to one with no lookup or checks; toolbarImage and
     * shareImage share a type, as do backButton and saveButton, so swapped arguments compile and
     * bind the wrong views.
     */
    public StickerEditorBinding(ConstraintLayout root, Button backButton, AppCompatImageView toolbarImage, RecyclerView stickerList, StickerView stickerView, AppCompatTextView titleText, Button saveButton, AppCompatImageView shareImage, LinearLayout toolsLayout, ConstraintLayout contentLayout) {
        this.root = root;
        this.backButton = backButton;
        this.toolbarImage = toolbarImage;
        this.stickerList = stickerList;
        this.stickerView = stickerView;
        this.titleText = titleText;
        this.saveButton = saveButton;
        this.shareImage = shareImage;
        this.toolsLayout = toolsLayout;
        this.contentLayout = contentLayout;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
