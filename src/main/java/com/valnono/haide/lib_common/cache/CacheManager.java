package com.valnono.haide.lib_common.cache;

import android.content.Context;
import android.text.TextUtils;

import com.valnono.haide.lib_common.util.SharedPreferencesUtil;
import com.valnono.haide.lib_common.util.ThreadManager;

public class CacheManager {
    public static final String DEFAULT_CACHE_UNIQUE="kahaihui";
    private static LeCache sLeCache;

    /**
     * Keys pass through unchanged and context is unused, so entries are shared unless callers use
     * buildKeyByUser first.
     */
    private static String buildKey(Context context,String key){
        return key;
    }

    /**
     * key 添加 merchantId 作为唯一标识key
     * @param context
     * @param key
     * @return
     */
    public static String buildKeyByUser(Context context,String key){
        // Appends the stored merchantId, e.g. "order" with merchantId "123" gives "order123"; with
        // none stored the key is returned unchanged.
        return key+SharedPreferencesUtil.getString(context,"merchantId","");
    }

    /**
     * 保存登录用户的登录账号和密码
     * <br><lu>
     *  <li>登录账号 name</li>
     *  <li>登录密码 pwd </li>
     *  <li>存储加密密钥 sign</li>
     *  <li>商户号</li>
     * </lu>
     * @param context
     * @param name
     * @param pwd
     * @param sign
     * @param merchantId
     */
    public static void saveUserData(Context context,String name,String pwd,String sign,String merchantId){
        SharedPreferencesUtil.putString(context, "merchantId",merchantId);
        SharedPreferencesUtil.putString(context, "userLoginName",name);
        SharedPreferencesUtil.putString(context, "userLoginPwd",pwd);
        SharedPreferencesUtil.putString(context, "userLoginSign",sign);
    }

    /**
     * Creates the shared LeCache if needed, then only flushes it; the disk cache stays open.
     */
    public static void closeDiskCache(Context context){
        leCache(context).flush();
    }

    /**
     * The shared LeCache, created on first use. Synchronized because constructing a LeCache closes
     * and reopens the shared disk cache, so callers on two threads must not both create one.
     */
    private static synchronized LeCache leCache(Context context){
        if (null == sLeCache){
            sLeCache = new LeCache(context, DEFAULT_CACHE_UNIQUE);
        }
        return sLeCache;
    }

    /**
     * Reads on the caller's thread. The cast to T is unchecked, so a wrong type fails at the
     * caller.
     */
    public static <T> T getCache(Context context, String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)){
            return null;
        }
        return leCache(context).getObject(buildKey(context,cacheKey));
    }

    /**
     * The write runs on a pool thread, so an immediate getCache may not see it yet. Null data
     * deletes the entry instead of storing it.
     */
    public static void saveCache(final Context context, final String key, final Object data) {
        if (TextUtils.isEmpty(key)){
            return;
        }
        final String cacheKey=buildKey(context,key);
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                LeCache cache = leCache(context);
                if (data==null){
                    cache.deleteCache(cacheKey);
                    return ;
                }
                cache.put(cacheKey,data);
            }
        });
    }
}
