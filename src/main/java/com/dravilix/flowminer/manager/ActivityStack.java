/*
 * Keeps a process-wide record of open activities so any code can finish the top one, every
 * instance of one class, or all of them, and then end the process. All instances share the static
 * stack, which getStackInstance creates on first use. Entries enter only through addActivity and
 * leave only through the kill methods, so an activity finished in any other way stays in the stack
 * until one of those methods removes it.
 */
package com.dravilix.flowminer.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Static stack of open activities in the order they were added. The top is the one added most
 * recently.
 */
public class ActivityStack {
    private static Stack<Activity> mActivityStack;
    /**
     * Holds the instance handed out by getInstance; the instance carries no state of its own.
     */
    private static ActivityStack mActivityManager;

    private ActivityStack() {

    }

    /**
     * Creates the single instance lazily. The null check runs outside the lock, which guards only
     * the construction.
     */
    public static ActivityStack getInstance() {
        if (mActivityManager == null) {
            synchronized (ActivityStack.class) {
                mActivityManager = new ActivityStack();
            }
        }
        return mActivityManager;
    }

    /**
     * Created on first use. Every method calls this before touching mActivityStack, so the field
     * is never null there.
     */
    public static Stack<Activity> getStackInstance() {
        if (mActivityStack == null) {
            mActivityStack = new Stack<>();
        }
        return mActivityStack;
    }

    /**
     * 将activity加入栈中
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Null is ignored. The same activity can be added more than once.
        if (activity != null) {
            getStackInstance();
            mActivityStack.add(activity);
        }
    }

    /**
     * @return 得到栈顶activity
     */
    public Activity getTopActivity() {
        getStackInstance();
        // Throws NoSuchElementException when the stack is empty.
        Activity activity = mActivityStack.lastElement();
        return activity;
    }

    /**
     * 栈顶activity是否为cls类型 (类名完全相同); 栈为空时为false
     */
    public boolean isTopActivity(Class<?> cls) {
        getStackInstance();
        // getClass().equals is exact, so an instance of a subclass of cls gives false.
        return !mActivityStack.isEmpty() && mActivityStack.lastElement().getClass().equals(cls);
    }

    /**
     * 结束栈顶activity
     */
    public void killTopActivity() {
        getStackInstance();
        // On an empty stack this throws NoSuchElementException before anything is finished.
        Activity activity = mActivityStack.lastElement();
        killTargetActivity(activity);
    }

    /**
     * 结束指定的activity
     */
    public void killTargetActivity(Activity activity) {
        if (activity != null) {
            getStackInstance();
            // Removes only the first matching entry, then finishes it.
            mActivityStack.remove(activity);
            // finish() is called even when the activity was not in the stack.
            activity.finish();
        }
    }

    /**
     * Finishes every instance of the exact class cls, from bottom to top, and removes each one
     * from the stack.
     */
    public void killTargetActivity(Class<?> cls) {
        getStackInstance();
        // iterate over a copy, since killTargetActivity removes from the stack
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            Class<? extends Activity> aClass = activity.getClass();
            // Exact class match, so subclasses of cls are left open.
            if (aClass.equals(cls)) {
                killTargetActivity(activity);
            }
        }
    }

    /**
     * 结束所有activity
     */
    public void killAllActivity() {
        getStackInstance();
        int size = mActivityStack.size();
        // Finishes from bottom to top. The stack is cleared only after the loop, so indices stay
        // valid while it runs.
        for (int i = 0; i < size; i++) {
            if (null != mActivityStack.get(i)) {
                mActivityStack.get(i).finish();
            }
        }
        mActivityStack.clear();
    }

    /**
     * 退出程序
     *
     * @param context
     */
    public void ExitApp(Context context) {
        try {
            // If this throws, System.exit is skipped and the process keeps running with whatever
            // was finished so far.
            killAllActivity();
            android.app.ActivityManager activityMgr = (android.app.ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Ends the whole process. An exception from the steps above is only printed.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
