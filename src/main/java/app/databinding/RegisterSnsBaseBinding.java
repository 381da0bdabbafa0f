/*
 * Abstract binding for a sign-up screen that stores six FrameLayout buttons, one per registration
 * option, and the root LinearLayoutCompat. It allocates no observable fields, so it only exposes
 * these views, which a subclass passes in the constructor's fixed order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RegisterSnsBaseBinding extends ViewDataBinding {
    public final android.widget.FrameLayout btnRegApple;
    public final android.widget.FrameLayout btnRegFacebook;
    public final android.widget.FrameLayout btnRegGoogle;
    public final android.widget.FrameLayout btnRegKakao;
    public final android.widget.FrameLayout btnRegNaver;
    public final android.widget.FrameLayout btnRegUser;
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public RegisterSnsBaseBinding(Object bindingComponent, View root, android.widget.FrameLayout btnRegApple
        , android.widget.FrameLayout btnRegFacebook, android.widget.FrameLayout btnRegGoogle
        , android.widget.FrameLayout btnRegKakao, android.widget.FrameLayout btnRegNaver
        , android.widget.FrameLayout btnRegUser, androidx.appcompat.widget.LinearLayoutCompat rootLayout
    ) {
        // Every button parameter has the same type, so a subclass that swaps two arguments still
        // compiles but wires the wrong button to each field.
        super(bindingComponent, root, 0);
        this.btnRegApple = btnRegApple;
        this.btnRegFacebook = btnRegFacebook;
        this.btnRegGoogle = btnRegGoogle;
        this.btnRegKakao = btnRegKakao;
        this.btnRegNaver = btnRegNaver;
        this.btnRegUser = btnRegUser;
        this.rootLayout = rootLayout;
    }
}
