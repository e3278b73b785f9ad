/*
 * Base for the config singletons: it wraps one SharedPreferences file and a single shared Editor,
 * and offers typed getters and setters taking a file name and a key. Setters only queue changes on
 * the shared Editor, and nothing is persisted until commit or save2Sp(true) applies them. Getters
 * read committed values, so a value that has been set but not yet committed is not returned.
 * initBaseConfig must supply a context before the first get or set.
 */
package cn.obnolor.config;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSpConfig {

    protected Context mContext;

    private SharedPreferences sp;
    private SharedPreferences.Editor edit;

    public void initBaseConfig(Context ctx) {
        mContext = ctx;
    }

    /**
     * The file and its Editor are opened once. After that, the sp_fileName given by any later call
     * is ignored and the first file stays in use.
     */
    private void init(String sp_fileName) {
        if (sp == null || edit == null) {
            sp = mContext.getSharedPreferences(sp_fileName, Context.MODE_MULTI_PROCESS);
            edit = sp.edit();
        }
    }

    public String getString(String sp_fileName, String key, String defaultValue) {
        init(sp_fileName);
        return sp.getString(key, defaultValue);
    }
    public void setString(String sp_fileName, String key, String value) {
        init(sp_fileName);
        edit.putString(key, value);
    }

    public boolean getBoolean(String sp_fileName, String key, boolean defaultValue) {
        init(sp_fileName);
        return sp.getBoolean(key, defaultValue);
    }
    public void setBoolean(String sp_fileName, String key, boolean value) {
        init(sp_fileName);
        edit.putBoolean(key, value);
    }

    /**
     * 存储int值
     */
    public void setInt(String sp_fileName, String key, int value) {
        init(sp_fileName);
        edit.putInt(key, value);
    }

    /**
     * 获取int值
     *
     */
    public int getInt(String sp_fileName, String key, int defaultValue) {
        init(sp_fileName);
        return sp.getInt(key, defaultValue);
    }

    /**
     * 存储float值
     */
    public void setFloat(String sp_fileName, String key, float value) {
        init(sp_fileName);
        edit.putFloat(key, value);
    }

    /**
     * 获取float值
     *
     */
    public float getFloat(String sp_fileName, String key, float defaultValue) {
        init(sp_fileName);
        return sp.getFloat(key, defaultValue);
    }


    /**
     * 存储long值
     */
    public void setLong(String sp_fileName, String key, long value) {
        init(sp_fileName);
        edit.putLong(key, value);
    }

    /**
     * 获取long值
     *
     */
    public long getLong(String sp_fileName, String key, long defaultValue) {
        init(sp_fileName);
        return sp.getLong(key, defaultValue);
    }

    /**
     * 查询是否有key
     * @param context
     * @param key
     */
    public boolean hasKey(Context context, String sp_fileName, String key) {
        init(sp_fileName);
        return sp.contains(key);
    }

    /**
     * 提交缓存
     *
     */
    public void commit() {
        // apply writes asynchronously. This does nothing until some getter or setter has created
        // the Editor.
        if (edit != null)
            edit.apply();
    }


    /**
     * 清除缓存
     *
     * @param context
     */
    public void clearPreference(Context context) {
        // Clears through a fresh Editor rather than the shared one, so uncommitted changes queued
        // on the shared Editor remain, and a later commit writes them back. Does nothing before
        // the file is opened.
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        }
    }

    protected void save2Sp() {
        commit();
    }

    /**
     * Persists only when isSave is true; false leaves the changes queued.
     */
    public void save2Sp(boolean isSave) {
        if (isSave) {
            save2Sp();
        }
    }
}
