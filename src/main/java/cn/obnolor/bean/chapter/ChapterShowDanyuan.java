/*
 * Carries one title string across Parcel boundaries. The constructor and writeToParcel must stay
 * in step, each handling only that single string, or a receiver will misread the data.
 */
package cn.obnolor.bean.chapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable unit of the teaching plan, carried inside ChapterShowJie.
 */
public class ChapterShowDanyuan implements Parcelable {

    private String title;

    /**
     * Called only through CREATOR. It reads the one string that writeToParcel wrote, so a new
     * field must be added to both methods at the same position.
     */
    protected ChapterShowDanyuan(Parcel in) {
        title = in.readString();
    }

    public static final Creator<ChapterShowDanyuan> CREATOR = new Creator<ChapterShowDanyuan>() {
        @Override
        public ChapterShowDanyuan createFromParcel(Parcel in) {
            return new ChapterShowDanyuan(in);
        }

        @Override
        public ChapterShowDanyuan[] newArray(int size) {
            return new ChapterShowDanyuan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public String getTitle() {
        return title;
    }
}
