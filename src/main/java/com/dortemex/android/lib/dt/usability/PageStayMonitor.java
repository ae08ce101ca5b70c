/*
 * Measures how long activities stay visible by listening to lifecycle callbacks. A start records
 * the time, and a stop records the end time. If the span is positive, the stop then passes the
 * page name and duration to the PageStay callback given at construction. Models are kept in a map
 * keyed by activity class name. They are reused across visits, and instances of the same class
 * share one entry.
 */
package com.dortemex.android.lib.dt.usability;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 停留时长监测
 */
public class PageStayMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * 按Activity名存储的停留数据
     */
    private final ConcurrentHashMap< String, PageStayModel> pageStayMap = new ConcurrentHashMap();
    private final PageStay mPageStay;

    public PageStayMonitor(PageStay mPageStay) {
        this.mPageStay = mPageStay;
    }

    /**
     * Returns the stored model for the name, creating and storing one on first use; later visits
     * reuse it and overwrite its stamps.
     */
    public PageStayModel getPageStayModel(String activityName){
        PageStayModel pageStayModel;
        if(pageStayMap.containsKey(activityName)){
            pageStayModel = pageStayMap.get(activityName);
        }else{
            pageStayModel = new PageStayModel();
            pageStayModel.activityName = activityName;
            pageStayMap.put(activityName ,pageStayModel);
        }
        return pageStayModel;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PageStayModel pageStayModel = getPageStayModel(activity.getComponentName().getClassName());
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so wall-clock
        // changes do not skew the measured stay.
        pageStayModel.startTimestamp = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PageStayModel pageStayModel = getPageStayModel(activity.getComponentName().getClassName());
        pageStayModel.endTimestamp = SystemClock.elapsedRealtime();
        // A null callback or an unmeasurable span drops the stay. An unmeasurable span is a stop
        // with no earlier start, or an end not after the start.
        if (mPageStay != null && !pageStayModel.isDirty()) {
            mPageStay.calStayDuration(pageStayModel.activityName, pageStayModel.getStayTime());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    /**
     * Activity停留时长回调
     */
    public interface PageStay {
        void calStayDuration(String page, long duration);
    }

}
