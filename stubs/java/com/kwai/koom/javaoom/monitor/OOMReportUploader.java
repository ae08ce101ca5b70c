// Stand-in for KOOM (com.kwai.koom, koom-java-leak): report upload hook.
package com.kwai.koom.javaoom.monitor;

import java.io.File;

public interface OOMReportUploader {
    void upload(File file, String content);
}
