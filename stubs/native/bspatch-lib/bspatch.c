/*
 * Stand-in for "bspatch-lib", the native library of com.dortemex.android.lib.util.diff.BsDiff
 * (System.loadLibrary("bspatch-lib")), built by the pom with gcc and the JDK's JNI headers into
 * target/native/libbspatch-lib.so. Own delta format, not bsdiff's:
 *
 *   "BSPL0001" | new size (8 bytes, little-endian) | ops...
 *   op 'C': offset (8) | length (8)   copy length bytes of the old file from offset
 *   op 'A': length (8) | bytes        add these bytes
 *
 * diff finds runs of the new file that occur in the old one (hash index of the old file's 8-byte
 * windows, matches extended both ways) and writes the rest as literal bytes. Both functions return
 * 0 on success and -1 on an error (unreadable file, corrupt patch, ...).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAGIC "BSPL0001"
#define WINDOW 8
#define MIN_MATCH 16
#define HASH_BITS 20
#define NO_POS UINT32_MAX

typedef struct { unsigned char *data; size_t size; } buffer;

static int read_file(const char *path, buffer *out) {
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    if (fseek(f, 0, SEEK_END) != 0) { fclose(f); return -1; }
    long size = ftell(f);
    if (size < 0 || fseek(f, 0, SEEK_SET) != 0) { fclose(f); return -1; }
    out->size = (size_t) size;
    out->data = malloc(out->size ? out->size : 1);
    if (!out->data || fread(out->data, 1, out->size, f) != out->size) {
        free(out->data);
        fclose(f);
        return -1;
    }
    fclose(f);
    return 0;
}

static void put_u64(unsigned char *p, uint64_t v) {
    for (int i = 0; i < 8; i++) p[i] = (unsigned char) (v >> (8 * i));
}

static uint64_t get_u64(const unsigned char *p) {
    uint64_t v = 0;
    for (int i = 0; i < 8; i++) v |= (uint64_t) p[i] << (8 * i);
    return v;
}

static int write_u64(FILE *f, uint64_t v) {
    unsigned char b[8];
    put_u64(b, v);
    return fwrite(b, 1, 8, f) == 8 ? 0 : -1;
}

static uint32_t hash_window(const unsigned char *p) {
    uint64_t v;
    memcpy(&v, p, WINDOW);
    return (uint32_t) ((v * 0x9E3779B97F4A7C15ULL) >> (64 - HASH_BITS));
}

static int emit_add(FILE *f, const unsigned char *p, size_t len) {
    if (len == 0) return 0;
    if (fputc('A', f) == EOF || write_u64(f, len) != 0) return -1;
    return fwrite(p, 1, len, f) == len ? 0 : -1;
}

static int emit_copy(FILE *f, size_t offset, size_t len) {
    if (fputc('C', f) == EOF || write_u64(f, offset) != 0) return -1;
    return write_u64(f, len);
}

static int do_diff(const char *old_path, const char *new_path, const char *patch_path) {
    buffer old = {0}, nw = {0};
    uint32_t *table = NULL;
    FILE *out = NULL;
    int rc = -1;
    if (read_file(old_path, &old) != 0) return -1;
    if (read_file(new_path, &nw) != 0) goto done;
    if (old.size >= NO_POS) goto done;
    table = malloc(sizeof(uint32_t) << HASH_BITS);
    if (!table) goto done;
    memset(table, 0xFF, sizeof(uint32_t) << HASH_BITS);
    for (size_t i = 0; i + WINDOW <= old.size; i++) {
        uint32_t h = hash_window(old.data + i);
        if (table[h] == NO_POS) table[h] = (uint32_t) i;  /* keep the first occurrence */
    }
    out = fopen(patch_path, "wb");
    if (!out) goto done;
    unsigned char header[16];
    memcpy(header, MAGIC, 8);
    put_u64(header + 8, nw.size);
    if (fwrite(header, 1, 16, out) != 16) goto done;

    size_t literal = 0, pos = 0;  /* nw[literal, pos) is still to be written as 'A' */
    while (pos + WINDOW <= nw.size) {
        uint32_t cand = old.size >= WINDOW ? table[hash_window(nw.data + pos)] : NO_POS;
        if (cand != NO_POS && memcmp(old.data + cand, nw.data + pos, WINDOW) == 0) {
            size_t o = cand, n = pos;
            while (o > 0 && n > literal && old.data[o - 1] == nw.data[n - 1]) { o--; n--; }
            size_t len = (pos - n) + WINDOW;
            while (o + len < old.size && n + len < nw.size && old.data[o + len] == nw.data[n + len]) len++;
            if (len >= MIN_MATCH) {
                if (emit_add(out, nw.data + literal, n - literal) != 0) goto done;
                if (emit_copy(out, o, len) != 0) goto done;
                pos = literal = n + len;
                continue;
            }
        }
        pos++;
    }
    if (emit_add(out, nw.data + literal, nw.size - literal) != 0) goto done;
    rc = 0;
done:
    if (out && fclose(out) != 0) rc = -1;
    free(table);
    free(old.data);
    free(nw.data);
    return rc;
}

static int do_patch(const char *old_path, const char *new_path, const char *patch_path) {
    buffer old = {0}, patch = {0};
    unsigned char *result = NULL;
    int rc = -1;
    if (read_file(old_path, &old) != 0) return -1;
    if (read_file(patch_path, &patch) != 0) goto done;
    if (patch.size < 16 || memcmp(patch.data, MAGIC, 8) != 0) goto done;
    uint64_t new_size = get_u64(patch.data + 8);
    if (new_size > SIZE_MAX - 1) goto done;
    result = malloc(new_size ? new_size : 1);
    if (!result) goto done;
    size_t p = 16, n = 0;
    while (p < patch.size) {
        unsigned char op = patch.data[p++];
        if (op == 'C') {
            if (patch.size - p < 16) goto done;
            uint64_t off = get_u64(patch.data + p), len = get_u64(patch.data + p + 8);
            p += 16;
            if (off > old.size || len > old.size - off || len > new_size - n) goto done;
            memcpy(result + n, old.data + off, len);
            n += len;
        } else if (op == 'A') {
            if (patch.size - p < 8) goto done;
            uint64_t len = get_u64(patch.data + p);
            p += 8;
            if (len > patch.size - p || len > new_size - n) goto done;
            memcpy(result + n, patch.data + p, len);
            p += len;
            n += len;
        } else {
            goto done;
        }
    }
    if (n != new_size) goto done;
    FILE *out = fopen(new_path, "wb");
    if (!out) goto done;
    size_t written = fwrite(result, 1, n, out);
    if (fclose(out) == 0 && written == n) rc = 0;
done:
    free(result);
    free(old.data);
    free(patch.data);
    return rc;
}

typedef int (*op_fn)(const char *, const char *, const char *);

static jint call(JNIEnv *env, op_fn fn, jstring a, jstring b, jstring c) {
    if (!a || !b || !c) return -1;
    const char *pa = (*env)->GetStringUTFChars(env, a, NULL);
    const char *pb = (*env)->GetStringUTFChars(env, b, NULL);
    const char *pc = (*env)->GetStringUTFChars(env, c, NULL);
    jint rc = (pa && pb && pc) ? fn(pa, pb, pc) : -1;
    if (pa) (*env)->ReleaseStringUTFChars(env, a, pa);
    if (pb) (*env)->ReleaseStringUTFChars(env, b, pb);
    if (pc) (*env)->ReleaseStringUTFChars(env, c, pc);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_dortemex_android_lib_util_diff_BsDiff_diff(
        JNIEnv *env, jobject thiz, jstring oldApkPath, jstring newApkPath, jstring diffPatchPath) {
    return call(env, do_diff, oldApkPath, newApkPath, diffPatchPath);
}

JNIEXPORT jint JNICALL Java_com_dortemex_android_lib_util_diff_BsDiff_patch(
        JNIEnv *env, jobject thiz, jstring oldApkPath, jstring newApkPath, jstring diffPatchPath) {
    return call(env, do_patch, oldApkPath, newApkPath, diffPatchPath);
}
