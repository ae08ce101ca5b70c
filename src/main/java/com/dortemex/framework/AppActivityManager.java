/*
 * Tracks the app's live activities through lifecycle callbacks: each created activity is pushed
 * onto a stack and removed again when it is destroyed, and the last resumed one is kept
 * separately. Nothing is tracked until register has been called with the Application. The finish
 * methods take entries off the stack and call finish on them. One shared instance is reached
 * through getInstance.
 */
package com.dortemex.framework;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Stack;

public class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    private AppActivityManager() {
        this.stack = new Stack<>();
    }

    private static class Instance {
        public static AppActivityManager INSTANCE = new AppActivityManager();
    }

    public static AppActivityManager getInstance() {
        return Instance.INSTANCE;
    }

    private Stack<Activity> stack;

    private Activity currentActivity;
    /**
     * 获取栈顶的Activity
     * @return 最后创建且未销毁的Activity
     */
    public Activity getTopActivity(){
        // Stack.peek throws EmptyStackException when no activity is tracked, for example before
        // register has been called.
        return getInstance().stack.peek();
    }

    public Stack<Activity> getAllActivity() {
        // Returns the live stack, not a copy, so changes made by the caller change the tracking.
        return stack;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public void addActivity(Activity activity) {
        stack.add(activity);
    }

    public boolean removeActivity(Activity activity) {
        return stack.remove(activity);
    }

    public int searchActivity(Activity activity) {
        // The position counts from the top starting at 1, and is -1 when the activity is not
        // tracked.
        return stack.search(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the later remove in onActivityDestroyed finds nothing.
            stack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivityClass(Class<? extends Activity> clazz) {
        if (clazz == null) {
            return;
        }
        for (Iterator<Activity> iterator = stack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(clazz)) {
                // Removing through the iterator keeps the loop valid; finishActivity's own remove
                // then finds nothing for this entry.
                iterator.remove();
                finishActivity(activity);
            }
        }
    }


    public void finishAllActivity() {
        while (!stack.isEmpty()) {
            // Popping empties the stack as it goes, so the loop ends without waiting for the
            // destroy callbacks.
            stack.pop().finish();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Kept until another activity resumes; pause and destroy do not clear it.
        currentActivity = activity;
    }
    /**
     * 获取真实的活动中的页面
     * @return 最后一次进入resumed状态的Activity
     */
    public  Activity getRealCurrentActivity(){
        return currentActivity;
    }
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);

    }

}
