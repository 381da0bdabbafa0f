package results;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.aldarix.app.R;
import com.aldarix.app.data.CommonJson;
import com.aldarix.app.view.photo.PhotoViewAct;

import app.databinding.ActPhotoView2Binding;
import io.reactivex.functions.Consumer;

/**
 * Success consumer of the photo delete request (PhotoViewAct). rc "1" shows the default picture
 * and closes the viewer with RESULT_OK; any other rc shows the server's message.
 */
public final class ResultConsumer implements Consumer<CommonJson> {
    public final ActPhotoView2Binding binding;
    public final PhotoViewAct activity;

    public ResultConsumer(ActPhotoView2Binding binding, PhotoViewAct activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void accept(CommonJson json) {
        binding.container.setVisibility(View.GONE);
        if ("1".equals(json.getRc())) {
            binding.leftIcon.setImageResource(android.R.color.transparent);
            binding.leftIcon.setBackgroundResource(R.drawable.resume_profile_default);
            activity.hasPhoto = false;
            activity.finishWithAnim(Activity.RESULT_OK);
        } else if (json.getMsg() != null && json.getMsg().length() > 0) {
            Toast.makeText(activity, json.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
