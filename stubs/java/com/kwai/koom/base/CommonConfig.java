// Stand-in for KOOM (com.kwai.koom, koom-monitor-base): the common config of the monitors.
package com.kwai.koom.base;

import android.app.Application;

import kotlin.jvm.functions.Function0;

public class CommonConfig {
    final Application application;
    final boolean debugMode;
    final Function0<String> versionNameInvoker;

    private CommonConfig(Builder builder) {
        application = builder.application;
        debugMode = builder.debugMode;
        versionNameInvoker = builder.versionNameInvoker;
    }

    public Application getApplication() {
        return application;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public String getVersionName() {
        return versionNameInvoker == null ? "" : versionNameInvoker.invoke();
    }

    public static class Builder {
        private Application application;
        private boolean debugMode;
        private Function0<String> versionNameInvoker;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setVersionNameInvoker(Function0<String> versionNameInvoker) {
            this.versionNameInvoker = versionNameInvoker;
            return this;
        }

        public CommonConfig build() {
            return new CommonConfig(this);
        }
    }
}
