/*
 * Groups the views of an editing form: title and content AppCompatEditText fields, an icon, a hint
 * AppCompatTextView and a nested ConstraintLayout holding the form, all under a ConstraintLayout
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 标题输入框。 */
    public final AppCompatEditText titleEdit;
    /** 内容输入框。 */
    public final AppCompatEditText contentEdit;
    /** 图标控件。 */
    public final ImageView iconImage;
    /** 表单输入区布局。 */
    public final ConstraintLayout formLayout;
    /** 提示文字控件。 */
    public final AppCompatTextView hintText;

    /**
     * Arguments are stored as passed with no checks; titleEdit and contentEdit share a type, as do
     * root and formLayout, so swapped arguments compile, and getRoot returns only the root.
     */
    public EditFormBinding(ConstraintLayout root, AppCompatEditText titleEdit, AppCompatEditText contentEdit, ImageView iconImage, ConstraintLayout formLayout, AppCompatTextView hintText) {
        this.root = root;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.iconImage = iconImage;
        this.formLayout = formLayout;
        this.hintText = hintText;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }
}
