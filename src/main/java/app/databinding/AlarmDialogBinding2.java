/*
 * Binds an alarm dialog layout that has no variables. The public constructor maps the view tree
 * once. The private one hands the OK button, close image and root LinearLayout to the parent
 * binding and registers this binding on the root view. After that the dirty-flag methods only
 * track whether a first rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.aldarix.app.R;

public final class AlarmDialogBinding2 extends BottomBarBinding {

	/**
	 * Slots 2 and 3 are located by mapBindings but are not handed on.
	 */
	public static final SparseIntArray viewIds;

	/**
	 * Starts with all bits set, so hasPendingBindings reports true until the first
	 * executeBindings.
	 */
	public long dirtyFlags = -1;

	public AlarmDialogBinding2(DataBindingComponent component,
			View rootView) {
		this(component, rootView, mapBindings(component, rootView, 5, null,
				viewIds));
	}

	// Maps the views only once and hands the result to the super constructor
	private AlarmDialogBinding2(DataBindingComponent component,
			View rootView, Object[] bindings) {
		super(component, rootView, (Button)bindings[4],
				(ImageView)bindings[1], (LinearLayout)bindings[0]);
		this.layoutRoot.setTag(null);

		rootView.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.iv_alarm_close, 1);
		viewIds.put(R.id.tv_alarm_msg1, 2);
		viewIds.put(R.id.tv_alarm_msg2, 3);
		viewIds.put(R.id.bt_ok, 4);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int index, Object object, int fieldId) {
		return false;
	}


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
