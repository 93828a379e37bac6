/*
 * Robolectric tests of CachingDataSource over a counting delegate, of CipherUtil's encryption of
 * configuration text, and of RemoteConfigLoader's version check. Two caching sources share one key
 * prefix and so one store. The one built with true answers from the store and falls back to the
 * delegate on a miss; the one built with false always asks the delegate and writes what it gets
 * back. remote.calls counts delegate requests, so each step shows which reads were served from the
 * store.
 */
package com.jalnedex.leader.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.jalnedex.leader.util.CipherUtil;
import com.jalnedex.zzx.leader.remoteconfig.RemoteConfigLoader;

@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {

    /**
     * This is the key prefix of the shared store. The orphan case appends _NONE so it sees none of
     * these entries.
     */
    private static final String PREFIX = "RULES_TEST_CACHE";

    /** Answers like a loader: the page or object, then onFinish; counts the calls that reach it. */
    static class CountingSource implements DataSource {
        /**
         * calls counts every request. version is folded into each answer so stored and fresh
         * values differ, and nullResult makes both methods answer null.
         */
        int calls;
        String version = "v1";
        boolean nullResult;

        public void getObject(String id, Map params, ObjectCallback callback) {
            calls++;
            // The answer is the id joined to the version, e.g. "a" with "v1" gives "a-v1".
            callback.onObjectLoaded(nullResult ? null : id + "-" + version);
            callback.onFinish();
        }

        public void getList(Map params, int offset, int size, ListCallback callback) {
            calls++;
            // The answer is a one-element page named after its offset, e.g. offset 1 with "v1"
            // gives ["p1-v1"].
            callback.onListLoaded(nullResult ? null : new ArrayList(Arrays.asList("p" + offset + "-" + version)), offset);
            callback.onFinish();
        }
    }

    static class Recorder extends ListCallback {
        List list;
        int finishes;

        Recorder() {
            super(null);
        }

        public void onListLoaded(List list, int offset) {
            this.list = list;
        }

        public void onFinish() {
            finishes++;
        }
    }

    static class ObjectRecorder extends ObjectCallback {
        Object obj;
        int finishes;

        ObjectRecorder() {
            super(null);
        }

        public void onObjectLoaded(Object obj) {
            this.obj = obj;
        }

        public void onFinish() {
            finishes++;
        }
    }

    /**
     * Asks for a page of 10 and asserts onFinish ran exactly once, whether the page came from the
     * store or from the delegate.
     */
    private static Recorder list(DataSource ds, int offset) {
        Recorder r = new Recorder();
        ds.getList(null, offset, 10, r);
        assertEquals(1, r.finishes);
        return r;
    }

    private static ObjectRecorder object(DataSource ds, String id) {
        ObjectRecorder r = new ObjectRecorder();
        ds.getObject(id, null, r);
        assertEquals(1, r.finishes);
        return r;
    }

    @Test
    public void cacheHitsMissesAndClearsOnFirstPage() {
        Context context = RuntimeEnvironment.getApplication();
        CountingSource remote = new CountingSource();
        CachingDataSource cached = new CachingDataSource(context, remote, true, PREFIX);
        CachingDataSource reload = new CachingDataSource(context, remote, false, PREFIX);

        // miss goes to the delegate and is stored; the same page or object then hits without it
        assertEquals(Arrays.asList("p0-v1"), list(cached, 0).list);
        assertEquals(Arrays.asList("p1-v1"), list(cached, 1).list);
        assertEquals("a-v1", object(cached, "a").obj);
        // Three misses cost one delegate call each.
        assertEquals(3, remote.calls);
        assertEquals(Arrays.asList("p0-v1"), list(cached, 0).list);
        assertEquals(Arrays.asList("p1-v1"), list(cached, 1).list);
        assertEquals("a-v1", object(cached, "a").obj);
        assertEquals(3, remote.calls);

        // a later page from the delegate replaces only that page
        remote.version = "v2";
        assertEquals(Arrays.asList("p1-v2"), list(reload, 1).list);
        assertEquals(Arrays.asList("p0-v1"), list(cached, 0).list);
        assertEquals("a-v1", object(cached, "a").obj);
        assertEquals(4, remote.calls);

        // page 0 from the delegate clears the whole group and keeps only the new first page
        remote.version = "v3";
        assertEquals(Arrays.asList("p0-v3"), list(reload, 0).list);
        assertEquals(Arrays.asList("p0-v3"), list(cached, 0).list);
        // Page 0 now hits the new entry. Page 1 and object "a" were cleared, so the next two reads
        // miss and raise the count to 7.
        assertEquals(5, remote.calls);
        assertEquals(Arrays.asList("p1-v3"), list(cached, 1).list);
        assertEquals("a-v3", object(cached, "a").obj);
        assertEquals(7, remote.calls);

        // a null page is passed on but neither stored nor clearing
        remote.nullResult = true;
        assertNull(list(reload, 0).list);
        assertEquals(Arrays.asList("p0-v3"), list(cached, 0).list);
        assertNull(object(cached, "b").obj);
        assertNull(object(cached, "b").obj);
        // Page 0 still hits with "p0-v3", so the null page (call 8) cleared nothing. Object "b"
        // misses twice (calls 9 and 10), so null was not stored.
        assertEquals(10, remote.calls);

        // without a delegate a miss still reports null and finishes
        CachingDataSource orphan = new CachingDataSource(context, null, true, PREFIX + "_NONE");
        assertNull(list(orphan, 0).list);
        assertNull(object(orphan, "a").obj);
    }

    @Test
    public void configCacheTextIsEncryptedWithFreshSaltAndIvAndReadsBack() throws Exception {
        String text = "v1.0||||||{\"a\":1}";
        String once = CipherUtil.encrypt("seed", text);
        String twice = CipherUtil.encrypt("seed", text);
        // The same seed and text encrypt differently each time, yet each ciphertext decrypts back
        // to the text.
        assertNotEquals(once, twice);
        assertEquals(text, CipherUtil.decrypt("seed", once));
        assertEquals(text, CipherUtil.decrypt("seed", twice));
    }

    /** The audit configuration cache serves a cached version only when it is not below the asked one. */
    @Test
    public void configCacheVersionIsComparedPartByPart() {
        // Each case is the cached version, the asked version and the expected answer. "v2.9"
        // against "v2.10" is false because 9 < 10 part by part, though as whole strings "v2.9"
        // sorts after "v2.10".
        String[][] cases = {{"v2.9", "v2.10", "false"}, {"v2.10", "v2.9", "true"}};
        for (String[] c : cases) {
            // The private method takes the asked version first and the cached text second; the
            // cached text is the version, the separator and an empty JSON object.
            assertEquals(c[0] + " for " + c[1], Boolean.valueOf(c[2]), ReflectionHelpers.callStaticMethod(RemoteConfigLoader.class,
                    "isCacheUpToDate", ClassParameter.from(String.class, c[1]), ClassParameter.from(String.class, c[0] + "||||||{}")));
        }
    }
}
