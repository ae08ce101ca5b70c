package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV): the served AAR's native library loads only on
 * Android devices. Same members as the real class for what lib.util.PreferenceUtil calls: initialize,
 * mmkvWithID, importFromSharedPreferences, and SharedPreferences + Editor, where edit() returns the
 * store itself and every put/remove/clear is written at once (commit/apply only report success).
 * Each id is one file under the app's files/mmkv directory. Like the real one, getAll() and change
 * listeners are not supported (MMKV keeps no value types).
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static final byte T_STRING = 1, T_INT = 2, T_LONG = 3, T_FLOAT = 4, T_BOOLEAN = 5, T_SET = 6;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        synchronized (instances) {
            if (!dir.getAbsolutePath().equals(rootDir)) {
                instances.clear();
            }
            rootDir = dir.getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (rootDir == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    /**
     * Copies every entry of the preferences into this store.
     *
     * @return the number of entries copied
     */
    @SuppressWarnings("unchecked")
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        if (all == null || all.isEmpty()) {
            return 0;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (entry.getKey() == null || value == null) {
                continue;
            }
            values.put(entry.getKey(), value instanceof Set ? new HashSet<>((Set<String>) value) : value);
        }
        save();
        return all.size();
    }

    // <editor-fold desc="SharedPreferences">
    @Override
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException(
                "Intentionally Not Supported. Use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        // Values keep their Java type here, so reading a key with another getter gives the default
        // (getLong alone also takes an int); real MMKV stores no types and decodes the stored
        // bytes as the type asked for.
        Object v = values.get(key);
        return v instanceof String ? (String) v : defValue;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
        Object v = values.get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defValues;
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defValue;
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : v instanceof Integer ? (Integer) v : defValue;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : defValue;
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }
    // </editor-fold>

    // <editor-fold desc="Editor">
    @Override
    public Editor putString(String key, String value) {
        return value == null ? remove(key) : put(key, value);
    }

    @Override
    public Editor putStringSet(String key, Set<String> values) {
        return values == null ? remove(key) : put(key, new HashSet<>(values));
    }

    @Override
    public Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public synchronized Editor remove(String key) {
        if (values.remove(key) != null) {
            save();
        }
        return this;
    }

    @Override
    public synchronized Editor clear() {
        values.clear();
        save();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
    // </editor-fold>

    private synchronized Editor put(String key, Object value) {
        values.put(key, value);
        // Each change rewrites the whole file through a temporary file and a rename, whereas real
        // MMKV appends to a memory-mapped file, so here one write costs time in proportion to the
        // whole store.
        save();
        return this;
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte type = in.readByte();
                switch (type) {
                    case T_STRING: values.put(key, readString(in)); break;
                    case T_INT: values.put(key, in.readInt()); break;
                    case T_LONG: values.put(key, in.readLong()); break;
                    case T_FLOAT: values.put(key, in.readFloat()); break;
                    case T_BOOLEAN: values.put(key, in.readBoolean()); break;
                    case T_SET:
                        Set<String> set = new HashSet<>();
                        for (int n = in.readInt(); n > 0; n--) {
                            set.add(readString(in));
                        }
                        values.put(key, set);
                        break;
                    default: throw new IOException("bad type " + type + " in " + file);
                }
            }
        } catch (IOException e) {
            // An unreadable or malformed file makes mmkvWithID throw, whereas real MMKV by default
            // discards data that fails its check.
            throw new IllegalStateException("MMKV: cannot read " + file, e);
        }
    }

    @SuppressWarnings("unchecked")
    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                Object v = entry.getValue();
                if (v instanceof String) {
                    out.writeByte(T_STRING);
                    writeString(out, (String) v);
                } else if (v instanceof Integer) {
                    out.writeByte(T_INT);
                    out.writeInt((Integer) v);
                } else if (v instanceof Long) {
                    out.writeByte(T_LONG);
                    out.writeLong((Long) v);
                } else if (v instanceof Float) {
                    out.writeByte(T_FLOAT);
                    out.writeFloat((Float) v);
                } else if (v instanceof Boolean) {
                    out.writeByte(T_BOOLEAN);
                    out.writeBoolean((Boolean) v);
                } else {
                    out.writeByte(T_SET);
                    Set<String> set = (Set<String>) v;
                    out.writeInt(set.size());
                    for (String s : set) {
                        writeString(out, s);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("MMKV: cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) {
            throw new IllegalStateException("MMKV: cannot replace " + file);
        }
    }

    // writeUTF is limited to 64 KB; values (e.g. JSON lists) may be longer
    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
