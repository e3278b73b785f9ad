/*
 * Checks that the manifest's Application finishes its startup work under Robolectric. Each
 * directory path that AppConfigManager exposes must equal its expected place under the external
 * files or cache directory, and that directory must exist. The UserConfigManager instance must
 * already exist and write to the userConfig preferences file. The database must open at version 3
 * with the listed DownloadInfoBean columns.
 */
package cn.obnolor.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.obnolor.config.AppConfigManager;
import cn.obnolor.config.UserConfigManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1 Local: the manifest's Application runs init() whole: the app's directories, the userConfig
 * preferences and the database with the DownloadInfoBean table are in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void initLaysOutDirectoriesPreferencesAndDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Application);

        String files = app.getExternalFilesDir(null).getAbsolutePath();
        String cache = app.getExternalCacheDir().getAbsolutePath();
        // Each pair holds the expected path and then the constant. For example, the files
        // directory plus "/download" must equal DIR_DOWNLOAD. Image and log sit under the cache
        // directory, and the other five sit under the files directory.
        String[][] dirs = {
                {files + "/file", AppConfigManager.DIR_FILE}, {cache + "/image", AppConfigManager.DIR_IMAGE},
                {files + "/download", AppConfigManager.DIR_DOWNLOAD}, {cache + "/log", AppConfigManager.DIR_LOG},
                {files + "/apk", AppConfigManager.DIR_APK}, {files + "/patch", AppConfigManager.DIR_PATCH},
                {files + "/cache", AppConfigManager.DIR_APP_CACHE}};
        for (String[] dir : dirs) {
            assertEquals(dir[0], dir[1]);
            assertTrue(dir[0], new File(dir[0]).isDirectory());
        }

        // The instance that init() made: without it, a null context fails here.
        UserConfigManager userConfig = UserConfigManager.getInstance(null);
        // Expects tenant 2 straight after startup, before the test stores anything.
        assertEquals(2, userConfig.getTenantid());
        userConfig.setUserToken("token-of-the-test");
        userConfig.commit();
        // Reading the raw preferences file proves that commit() reaches userConfig.preferences
        // under pre_key_userToken, and not only the in-memory object.
        assertEquals("token-of-the-test", app.getSharedPreferences("userConfig.preferences", Context.MODE_PRIVATE)
                .getString("pre_key_userToken", null));

        // The database is opened read-only, so the test cannot create it: if startup had not made
        // the file, openDatabase would throw.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("jxplatform").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(3, db.getVersion());
            List<String> columns = new ArrayList<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(DownloadInfoBean)", null);
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            // containsAll lets the table have further columns, and the message prints the actual
            // list on failure.
            assertTrue(columns.toString(), columns.containsAll(Arrays.asList("id", "videoId", "courseId", "chapterNumber", "status")));
        } finally {
            db.close();
        }
    }
}
