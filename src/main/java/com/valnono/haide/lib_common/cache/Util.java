package com.valnono.haide.lib_common.cache;

import com.valnono.haide.lib_common.util.MD5;

/**
 * Helpers for the disk cache.
 */
class Util {

    /**
     * Turns any cache key into a valid DiskLruCache key: the MD5 of the key as 32 lower-case hex
     * digits.
     */
    static String hashKeyForDisk(String key) {
        return MD5.md5(key);
    }
}
