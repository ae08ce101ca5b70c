// Stand-in for KOOM (com.kwai.koom, koom-java-leak): hprof upload hook (no heap dumps here).
package com.kwai.koom.javaoom.monitor;

import java.io.File;

public interface OOMHprofUploader {
    enum HprofType {
        ORIGIN, STRIPPED
    }

    void upload(File file, HprofType type);
}
