// Stand-in for KOOM (com.kwai.koom, koom-java-leak): thresholds of the OOM monitor. A value of 0
// or less keeps the default.
package com.kwai.koom.javaoom.monitor;

public class OOMMonitorConfig {
    final float heapThreshold;
    final int fdThreshold;
    final int threadThreshold;
    final int vssSizeThreshold;
    final int maxOverThresholdCount;
    final int analysisMaxTimesPerVersion;
    final long loopInterval;
    final OOMHprofUploader hprofUploader;
    final OOMReportUploader reportUploader;

    private OOMMonitorConfig(Builder b) {
        heapThreshold = b.heapThreshold > 0 ? b.heapThreshold : 0.9f;
        fdThreshold = b.fdThreshold > 0 ? b.fdThreshold : 1000;
        threadThreshold = b.threadThreshold > 0 ? b.threadThreshold : 450;
        vssSizeThreshold = b.vssSizeThreshold > 0 ? b.vssSizeThreshold : 3_650_000;
        maxOverThresholdCount = b.maxOverThresholdCount > 0 ? b.maxOverThresholdCount : 3;
        analysisMaxTimesPerVersion = b.analysisMaxTimesPerVersion > 0 ? b.analysisMaxTimesPerVersion : 5;
        loopInterval = b.loopInterval > 0 ? b.loopInterval : 15_000L;
        // Kept but never called in this stub, since no heap dump is made; KOOM hands this uploader
        // the dumped hprof files.
        hprofUploader = b.hprofUploader;
        reportUploader = b.reportUploader;
    }

    public static class Builder {
        private float heapThreshold;
        private int fdThreshold;
        private int threadThreshold;
        private int vssSizeThreshold;
        private int maxOverThresholdCount;
        private int analysisMaxTimesPerVersion;
        private long loopInterval;
        private OOMHprofUploader hprofUploader;
        private OOMReportUploader reportUploader;

        /**
         * Share of the maximum Java heap.
         */
        public Builder setHeapThreshold(float heapThreshold) {
            this.heapThreshold = heapThreshold;
            return this;
        }

        public Builder setFdThreshold(int fdThreshold) {
            this.fdThreshold = fdThreshold;
            return this;
        }

        public Builder setThreadThreshold(int threadThreshold) {
            this.threadThreshold = threadThreshold;
            return this;
        }

        /**
         * VmSize in kB.
         */
        public Builder setVssSizeThreshold(int vssSizeThreshold) {
            this.vssSizeThreshold = vssSizeThreshold;
            return this;
        }

        public Builder setMaxOverThresholdCount(int maxOverThresholdCount) {
            this.maxOverThresholdCount = maxOverThresholdCount;
            return this;
        }

        public Builder setAnalysisMaxTimesPerVersion(int analysisMaxTimesPerVersion) {
            this.analysisMaxTimesPerVersion = analysisMaxTimesPerVersion;
            return this;
        }

        /**
         * Not enforced by this stand-in.
         */
        public Builder setAnalysisPeriodPerVersion(int analysisPeriodPerVersion) {
            return this;
        }

        public Builder setLoopInterval(long loopInterval) {
            this.loopInterval = loopInterval;
            return this;
        }

        /**
         * No heap dump in this stand-in: only the report is written.
         */
        public Builder setEnableHprofDumpAnalysis(boolean enable) {
            return this;
        }

        public Builder setHprofUploader(OOMHprofUploader hprofUploader) {
            this.hprofUploader = hprofUploader;
            return this;
        }

        public Builder setReportUploader(OOMReportUploader reportUploader) {
            this.reportUploader = reportUploader;
            return this;
        }

        public OOMMonitorConfig build() {
            return new OOMMonitorConfig(this);
        }
    }
}
