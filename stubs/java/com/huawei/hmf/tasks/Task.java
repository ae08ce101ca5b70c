/*
 * Stand-in for Huawei HMS's com.huawei.hmf.tasks.Task (not served by any registry): the result of
 * an asynchronous call; a listener added after completion is called at once.
 */
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
