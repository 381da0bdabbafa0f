package app.background;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braze.Braze;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Objects;

import app.web.JsBridge;

import app.base.BaseAct;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 through 7 have their own branches. Any other kind runs the checkout-event branch, with
 * first as the event name and second as the bridge.
 */
public final class JobRunnable implements Runnable {

    // Selects which callback run() performs.
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {

        switch (this.kind) {
            default : {
                String eventName = (String)this.first;
                JsBridge bridge = (JsBridge)this.second;
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                // Only a non-null eventName that passes the check against "initiated_checkout"
                // logs anything. Other names return without effect.
                if (eventName != null && Intrinsics.areEqual(eventName, "initiated_checkout")) {
                    // Exceptions from building or using the event logger are caught and logged, so
                    // this kind never throws out of run().
                    try {
                        BaseAct activity = bridge.activity;
                        Intrinsics.checkNotNullParameter(activity, "context");
                        u6.l_2 eventLogger = new u6.l_2(activity, null);
                        if (!n7.a_2.b(eventLogger)) {
                            try {
                                eventLogger.d("fb_mobile_initiated_checkout", null);
                            }
                            catch (Throwable throwable) {
                                n7.a_2.a(throwable, eventLogger);
                            }
                        }
                    }
                    catch (Exception exception) {
                        Logger2.instance.info(Intrinsics.stringPlus("facebook_ad_event facebook ad event exception : ", exception));
                    }
                }
                return;
            }
            case 7 : {
                vd.d_2 manager = (vd.d_2)this.first;
                vd.b_2 pending = (vd.b_2)this.second;
                pd.a_2 logger = vd.d_2.M;
                Objects.requireNonNull(manager);
                manager.e(pending.a, pending.b);
                return;
            }
            case 6 : {
                ud.e_2 collector = (ud.e_2)this.first;
                wd.f_2 timer = (wd.f_2)this.second;
                pd.a_2 logger = ud.e_2.f;
                xd.b_2 reading = collector.b(timer);
                // A null reading is skipped, so the list only gains non-null entries.
                if (reading != null) {
                    collector.b.add(reading);
                }
                return;
            }
            case 5 : {
                ud.a_2 collector = (ud.a_2)this.first;
                wd.f_2 timer = (wd.f_2)this.second;
                pd.a_2 logger = ud.a_2.g;
                xd.e_2 reading = collector.b(timer);
                // A null reading is skipped here as well.
                if (reading != null) {
                    collector.a.add(reading);
                }
                return;
            }
            case 4 : {
                ((jd.l_2)this.first).a((Intent)this.second);
                return;
            }
            case 3 : {
                JobService service = (JobInfoSchedulerService)this.first;
                JobParameters parameters = (JobParameters)this.second;
                int receiverValue = JobInfoSchedulerService.a;
                // Passing false to jobFinished tells the system not to reschedule this job.
                service.jobFinished(parameters, false);
                return;
            }
            case 2 : {
                ContentCardsFragment.d((ContentCardsFragment)this.first, (Bundle)this.second);
                return;
            }
            case 1 : {
                Braze appboy = (Braze)this.first;
                Activity activity = (Activity)this.second;
                Braze.B(appboy, activity);
                return;
            }
            case 0 : {
                Braze appboy = (Braze)this.first;
                Context context2 = (Context)this.second;
                Braze.K(appboy, context2);
                return;
            }
        }

    }

    /**
     * Kind is the last argument, after first and second.
     */
    public JobRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

}
