package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import app.common.Checks;

/** 以线程安全的方式读取 Google 登录偏好设置的单例。 */
public final class SignInPrefs {

    /**
     * INSTANCE_LOCK guards the creation of instance in getInstance.
     */
    public static final ReentrantLock INSTANCE_LOCK = new ReentrantLock();
    public static SignInPrefs instance;

    /** 保护偏好设置读取的锁 */
    public final ReentrantLock lock = new ReentrantLock();
    /** 存放登录数据的 {@link SharedPreferences} */
    public final SharedPreferences prefs;

    public SignInPrefs(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * 返回单例实例，首次调用时用应用上下文创建。
     *
     * @param context 上下文
     * @return {@code SignInPrefs} 的单例实例。
     */
    public static SignInPrefs getInstance(Context context) {
        Checks.checkNotNull(context);
        ReentrantLock instanceLock = INSTANCE_LOCK;
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context is kept so that the singleton does not hold the caller's
                // Activity. After the first call, later context arguments are ignored.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * 查询并返回内部 {@link SharedPreferences}，给定 {@code key} 的字符串值。
     *
     * @param key 要检索数据的键值
     * @return 内部 {@link SharedPreferences}，给定 {@code key} 的字符串值，不存在时为 {@code null}。
     */
    public final String getString(String key) {
        // 确保只有一个线程能够访问内部 SharedPreferences 实例
        ReentrantLock privatePrefsLock = lock;
        privatePrefsLock.lock();
        try {
            // This returns null when the key has never been stored.
            return prefs.getString(key, null);
        } finally {
            privatePrefsLock.unlock();
        }
    }
}
