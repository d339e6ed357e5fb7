/*
 * Two-level cache that stores values under string keys, both in an in-memory LruCache and in a
 * DiskLruCache directory; reads try memory first and fall back to disk. Both caches are static, so
 * every LeCache instance shares them. Each constructor closes the current disk cache and opens it
 * again, while the memory cache is built only once. Writes go through edit(), which takes an
 * editor for the hashed key, writes value index 0 and commits or aborts; reads open a snapshot of
 * index 0 through getCacheInputStream(). Objects are stored with Java serialization and byte
 * arrays raw, and disk errors are logged rather than thrown.
 */
package com.valnono.haide.lib_common.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import com.valnono.haide.lib_common.util.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 缓存工具类
 * <p>
 * 功能：将对象、byte[] 保存至内存并同步至硬盘缓存
 */

public final class LeCache {
    private static final String TAG = "LeCache";
    /**
     * 每个缓存key对应的文件个数
     */
    private static final int DEFAULT_VALUE_COUNT = 1;
    /**
     * 默认硬盘缓存大小 ：10M
     */
    private static final int DEFAULT_MAX_SIZE = 10 * 1024 * 1024;
    /**
     * Static and shared by every instance. It is null when the cache directory cannot be resolved
     * or opening fails, so each method checks for null before using it.
     */
    private static DiskLruCache mDiskLruCache;
    /**
     * Static memory layer, created only while it is still null and reused afterwards; it holds the
     * raw keys, not the hashed disk keys.
     */
    private static LruCache<String, Object> mLruCache;
    /**
     * Last editor handed out by edit(); each put copies it into its own local variable.
     */
    private DiskLruCache.Editor mEditor = null;
    private DiskLruCache.Snapshot mSnapshot = null;

    public LeCache(Context context, String uniqueName) {
        try {
            // Closing the previous disk cache first keeps only one DiskLruCache open on the shared
            // static field.
            if (mDiskLruCache!=null){
                mDiskLruCache.close();
                mDiskLruCache=null;
            }
            mDiskLruCache = getDiskLruCache(context, uniqueName);
            if (mLruCache == null) {
                // sizeOf counts a byte[] value by its length and any other value as one unit,
                // e.g. a 268,435,456-byte heap gives a 33,554,432-unit limit.
                int maxMemroy = (int) Runtime.getRuntime().maxMemory();
                int maxSize = maxMemroy / 8;
                mLruCache = new LruCache<String, Object>(maxSize) { // 设置内存缓存大小
                    @Override
                    protected int sizeOf(String key, Object value) {
                        return value instanceof byte[] ? ((byte[]) value).length : 1;
                    }
                };
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建DiskLruCache目录
     *
     * @param context
     * @param uniqueName 目录名称
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        File cacheFile = null;
        try {
            String cachePath;
            // The external cache is used only when it is mounted and not removable; otherwise the
            // app's internal cache directory is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {//判断外部空间
                cachePath = context.getExternalCacheDir()
                        .getPath(); // /Android/data/<application package>/cache
            } else {
                cachePath = context.getCacheDir()
                        .getPath(); // /data/data/<application package>/cache
            }
            LogUtils.logD(TAG, "cachePath==" + cachePath);
            if (!TextUtils.isEmpty(cachePath)) {
                cacheFile = new File(cachePath + File.separator + uniqueName);
            }
        } catch (Exception e) {

        }
        // Null when the path is empty or any exception was thrown while resolving it, such as a
        // null external cache dir; in that case the instance gets no disk cache.
        return cacheFile;
    }

    /**
     * 获得缓存文件
     *
     * @param context
     * @param uniqueName 文件唯一名称
     * @return 缓存文件
     */
    private DiskLruCache getDiskLruCache(Context context, String uniqueName) {
        // Tying the disk cache to the app's versionCode makes DiskLruCache.open discard the
        // existing entries after an app update, because the stored version no longer matches.
        return getDiskLruCache(context, uniqueName, getAppVersion(context));
    }

    /**
     * 获得缓存文件
     *
     * @param context
     * @param uniqueName 文件唯一名称
     * @param versionCode 文件缓存版本
     * @return 缓存文件
     */
    private DiskLruCache getDiskLruCache(Context context, String uniqueName, int versionCode) {
        return getDiskLruCache(context, uniqueName, versionCode, DEFAULT_VALUE_COUNT, DEFAULT_MAX_SIZE);
    }

    /**
     * 获得缓存文件
     *
     * @param context
     * @param uniqueName 文件唯一名称
     * @param versionCode 文件缓存版本
     * @param valueCount 每个缓存key对应的文件个数
     * @param maxSize 文件最大大小
     * @return 缓存文件
     */
    private DiskLruCache getDiskLruCache(Context context, String uniqueName, int versionCode, int valueCount, int maxSize) {
        DiskLruCache diskLruCache = null;
        try {
            File cacheDir = getDiskCacheDir(context, uniqueName);
            if (cacheDir == null) {
                return null;
            }
            LogUtils.logD(TAG, "cacheDir==" + cacheDir.getAbsolutePath());
            // Opens or creates the journal in cacheDir. With a valueCount of 1, each key holds a
            // single file, and DiskLruCache evicts least recently used entries once the 10 MB
            // limit is exceeded.
            diskLruCache = DiskLruCache.open(cacheDir, versionCode, valueCount, maxSize);
        } catch (IOException e) {
            Log.e(TAG, "getDiskLruCache ", e);
        }
        return diskLruCache;
    }

    /**
     * 获得APP版本
     *
     * @param context
     * @return int 版本
     */
    private int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppVersion: ", e);
        }
        // Fallback version used when the package lookup fails, so the cache still opens.
        return 1;
    }

    /**
     * 通过key写入硬盘缓存文件
     *
     * @param key 缓存key
     * @return Editor
     * @throws IOException IO 异常
     */
    private DiskLruCache.Editor edit(String key) throws IOException {
        // Disk entries are named by Util.hashKeyForDisk(key), while the memory cache keeps the raw
        // key.
        key = Util.hashKeyForDisk(key);
        if (mDiskLruCache != null) {
            // DiskLruCache.edit returns null while another edit of the same entry is in progress;
            // put() then skips the disk write.
            mEditor = mDiskLruCache.edit(key);
        }
        return mEditor;
    }

    /**
     * 通过key获取缓存文件快照
     *
     * @param key 缓存key
     * @return Snapshot 一个缓存文件快照 可能为null
     */
    private DiskLruCache.Snapshot snapshot(String key) {
        // Reset first so that a failed lookup returns null instead of the previous snapshot.
        mSnapshot = null;
        if (mDiskLruCache != null) {
            try {
                // Returns null when no readable entry exists for the hashed key.
                mSnapshot = mDiskLruCache.get(key);
            } catch (IOException e) {
                Log.e(TAG, "snapshot: IOException -> ",e);
            }
        }
        return mSnapshot;
    }

    /**
     * 获取缓存或null 失败/成功 后需close
     * @param key 缓存key
     * @return InputStream or null
     */
    private InputStream getCacheInputStream(String key) {
        // Uses the same hashing as edit(), so a read finds the entry that put() wrote.
        key = Util.hashKeyForDisk(key);
        DiskLruCache.Snapshot snapshot = snapshot(key);
        if (snapshot == null) {
            return null;
        }
        // Index 0 is the only value slot, because the cache is opened with one value per key; the
        // caller must close the stream.
        return snapshot.getInputStream(0);
    }

    /**
     * 将byte[] 保存至内存及硬盘缓存文件夹
     * <br>注：key相同时将覆盖
     *
     * @param key   缓存key
     * @param value 需要缓存的内容
     */
    public void put(String key, byte[] value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Memory is updated before the disk write, so the value stays readable from memory even if
        // the disk write is skipped or fails.
        mLruCache.put(key, value);
        DiskLruCache.Editor editor = null;
        OutputStream out = null;
        try {
            editor = edit(key);
            if (editor == null) {
                return;
            }
            out = editor.newOutputStream(0);
            out.write(value);
            out.flush();
            // Commit makes the entry visible to readers; on an IOException, abort discards the
            // partial file so a half-written entry is never read.
            editor.commit();
        } catch (IOException e) {
            Log.e(TAG, "put:byte[] ", e);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    Log.e(TAG, "editor.abort() ", e);
                }
            }
        } finally {
            if (out != null) {
                try {
                    // Closed in finally, after either commit or abort, so the file handle is
                    // released on every path.
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, "out.close()", e);
                }
            }
        }
    }

    /**
     * 获取内存或者硬盘中的byte[]
     * <p>注：缓存不存在时返回 null</p>
     * @param key 缓存key    可空
     * @return 返回缓存byte[]
     */
    public byte[] getBytes(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        byte[] value = (byte[]) mLruCache.get(key);
        if (value != null) {
            return value;
        }
        // A disk hit is returned but not copied back into memory, so each later call for that key
        // reads the file again.
        InputStream inputStream = getCacheInputStream(key);
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Reads in 256-byte chunks; a 600-byte entry takes reads of 256, 256 and 88 bytes
            // before read returns -1.
            byte[] bytes = new byte[256];
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            return baos.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "getBytes: ", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "inputStream.close() ", e);
            }
        }
        // Reached only after a read error, when value is still null from the memory miss.
        return value;
    }

    /**
     * 将object 保存至内存及SD卡的LRU缓存文件夹
     * <br>注：key相同时将覆盖
     * @param key key
     * @param value 对象
     */
    public void put(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The same object instance is kept in memory, so a memory hit returns it as is, while a
        // disk hit returns a deserialized copy.
        mLruCache.put(key, value);
        ObjectOutputStream outputStream = null;
        DiskLruCache.Editor editor = null;
        try {
            editor = edit(key);
            if (editor == null) {
                return;
            }
            OutputStream out = editor.newOutputStream(0);
            outputStream = new ObjectOutputStream(out);
            // The value must be Serializable; otherwise writeObject throws
            // NotSerializableException, which is an IOException, and the edit is aborted while the
            // memory entry remains.
            outputStream.writeObject(value);
            editor.commit();
        } catch (IOException e) {
            Log.e(TAG, "putString: ", e);
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException e1) {
                    Log.e(TAG, "editor.abort: ", e);
                }
            }
        } finally {
            try {
                if (outputStream != null) {
                    // Closing the object stream also closes the editor's stream beneath it.
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "outputStream.close() ", e);
            }
        }
    }

    /**
     * 获取object缓存 （注：内存或文件不存在时，返回null）
     * @param key 缓存key
     * @return 返回的object可能为null
     */
    public <T> T getObject(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object result = mLruCache.get(key);
        if (result != null) {
            // The cast is unchecked, so the caller chooses T and any type mismatch surfaces at the
            // caller's assignment.
            return (T) result;
        }
        InputStream inputStream = getCacheInputStream(key);
        if (inputStream == null) {
            return null;
        }
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(inputStream);
            // On any read or class error, result stays null, so a corrupt entry reads as a miss.
            result = objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectInputStream != null) {
                    // Closing the ObjectInputStream also closes the snapshot stream; if its
                    // constructor failed, the raw stream is closed instead.
                    objectInputStream.close();
                } else {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return (T) result;
    }

    /**
     * 获取String缓存 （注：若key对应的String数据不存在则返回null）
     * @param key
     * @return 如果缓存不存在返回null
     */
    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object result = mLruCache.get(key);
        // An empty string in memory is treated as a miss, and the disk entry is read instead.
        if (!TextUtils.isEmpty((String) result)) {
            return (String) result;
        }
        InputStream inputStream = getCacheInputStream(key);
        if (inputStream == null) {
            return null;
        }
        try {
            // put(String, Object) writes strings serialized, so they are read back as an object.
            return (String) new ObjectInputStream(inputStream).readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "getString", e);
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除所有缓存
     */
    public void deleteCache() {
        if (mLruCache != null) {
            mLruCache.evictAll();
        }
        try {
            if (mDiskLruCache != null) {
                // DiskLruCache.delete closes the cache and removes every file in its directory.
                mDiskLruCache.delete();
            }
        } catch (IOException e) {
            Log.e(TAG, "deleteCache: ", e);
        }
    }

    /**
     * 清除指定缓存
     *
     * @param key
     */
    public void deleteCache(String key) {
        // Empty keys are ignored, matching put, which never stores them.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (mLruCache != null) {
            mLruCache.remove(key);
        }
        try {
            if (mDiskLruCache != null) {
                // 硬盘缓存中的条目以哈希后的key保存
                mDiskLruCache.remove(Util.hashKeyForDisk(key));
            }
        } catch (IOException e) {
            Log.e(TAG, "deleteCache: ", e);
        }
    }

    /**
     * 将硬盘缓存写入文件
     */
    public void flush() {
        if (mDiskLruCache != null) {
            try {
                // Writes pending journal entries to disk; CacheManager reaches this through
                // closeDiskCache.
                mDiskLruCache.flush();
                Log.i(TAG, "flush: do");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
