/*
 * Stand-in for Huawei HMS's com.huawei.hms.push.HmsMessaging (not served by any registry): topic
 * subscription. A topic must match [\u4e00-\u9fa5\w-_.~%]{1,900}, else the task fails.
 */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> subscribe(String topic) {
        return update(topic);
    }

    public Task<Void> unsubscribe(String topic) {
        return update(topic);
    }

    private Task<Void> update(String topic) {
        boolean valid = topic != null && topic.matches("[\\u4e00-\\u9fa5\\w-_.~%]{1,900}");
        // The task comes back already finished and nothing is recorded or sent, so subscribe and
        // unsubscribe act alike; in the real SDK the request goes to the push server.
        return new DoneTask(valid ? null : new ApiException("topic is invalid: " + topic));
    }

    private static class DoneTask extends Task<Void> {

        private final Exception exception;

        DoneTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public Task<Void> addOnCompleteListener(OnCompleteListener<Void> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
