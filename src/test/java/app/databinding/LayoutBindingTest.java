package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.aldarix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A layout in databinding output form carries the tag the mapper checks and fills its binding's slots with the right views. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
    @Test
    public void payAlarmDialogLayoutBindsItsViews() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.layout_payalarmdialog, null);
        assertEquals("layout/layout_payalarmdialog_0", root.getTag());

        AlarmDialogBinding4 binding = new AlarmDialogBinding4(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root, binding.rootLayout);
        assertSame(root.findViewById(R.id.bt_alarm_ok), binding.okButton);
        assertSame(root.findViewById(R.id.iv_alarm_close), binding.closeButton);
        assertSame(root.findViewById(R.id.tv_alarm_msg), binding.messageText);
        assertSame(root.findViewById(R.id.tv_alarm_title), binding.titleText);
    }
}
