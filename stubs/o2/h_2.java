// Stand-in for the consent SDK's lifecycle watch: the form's dialog goes when its activity is destroyed.
package o2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class h_2 implements Application.ActivityLifecycleCallbacks {
    public final j_2 form;
    public final Activity activity;

    public h_2(j_2 form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity && form.f != null) {
            form.f.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
