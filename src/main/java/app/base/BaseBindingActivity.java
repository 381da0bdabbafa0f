/*
 * Base activity that inflates its layout through data binding: onCreate calls initView before the
 * content view exists, so initView must not touch views, then binds the layout from getLayoutRes
 * and hands the binding to bindView.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {
    public abstract int getLayoutRes();

    public abstract void initView();

    public abstract void bindView(T binding);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        T t = DataBindingUtil.setContentView(this, getLayoutRes());
        Intrinsics.checkNotNullExpressionValue(t, "setContentView(this, getLayoutRes())");
        bindView(t);
    }
}
