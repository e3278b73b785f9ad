/*
 * Models a course chapter with its nested ChapterShowJie section list and makes it Parcelable, so
 * it can travel inside an Intent or Bundle. writeToParcel writes the seven fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. The two must stay aligned
 * field for field, or every later value is read from the wrong slot.
 */
package cn.obnolor.bean.chapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChapterShowZhang implements Parcelable {

    private int chapterId;
    private int courseId;
    private int number;
    private List<ChapterShowJie> sectionList;
    private String title;
    private int type;
    private String numberTitle;


    /**
     * This is the only constructor and it rebuilds an instance from a Parcel, so instances come
     * from CREATOR.
     */
    protected ChapterShowZhang(Parcel in) {
        chapterId = in.readInt();
        courseId = in.readInt();
        number = in.readInt();
        // Rebuilds each section through ChapterShowJie.CREATOR, matching writeTypedList on the
        // write side.
        sectionList = in.createTypedArrayList(ChapterShowJie.CREATOR);
        title = in.readString();
        type = in.readInt();
        numberTitle = in.readString();
    }

    public static final Creator<ChapterShowZhang> CREATOR = new Creator<ChapterShowZhang>() {
        @Override
        public ChapterShowZhang createFromParcel(Parcel in) {
            return new ChapterShowZhang(in);
        }

        @Override
        public ChapterShowZhang[] newArray(int size) {
            return new ChapterShowZhang[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapterId);
        dest.writeInt(courseId);
        dest.writeInt(number);
        dest.writeTypedList(sectionList);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(numberTitle);
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public List<ChapterShowJie> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<ChapterShowJie> sectionList) {
        this.sectionList = sectionList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumberTitle() {
        return numberTitle;
    }

    /**
     * The parameter is named text but it sets numberTitle, which is the last value written to the
     * Parcel.
     */
    public void setNumberTitle(String text) {
        this.numberTitle = text;
    }
}
