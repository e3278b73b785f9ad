/*
 * Holds a section's ids, number, title, nested item list and display label so the whole object can
 * cross component boundaries as a Parcel. The protected constructor and writeToParcel are a
 * matched pair that handle six fields in one fixed order: three ints, the title, the typed list,
 * then numberTitle. Only numberTitle can change after construction.
 */
package cn.obnolor.bean.chapter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable section of the teaching plan that carries its units as ChapterShowDanyuan items.
 */
public class ChapterShowJie implements Parcelable {

    private int sectionId;
    private int parentId;//所属章 id
    private int number;
    private String title;
    private List<ChapterShowDanyuan> thirdCatalogList;
    private String numberTitle;//如 "第N节"，本地设置

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected ChapterShowJie(Parcel in) {
        sectionId = in.readInt();
        parentId = in.readInt();
        number = in.readInt();
        title = in.readString();
        // createTypedArrayList rebuilds each element through ChapterShowDanyuan.CREATOR. It must
        // mirror writeTypedList below, which also records a null list so that it is read back as
        // null rather than as an empty list.
        thirdCatalogList = in.createTypedArrayList(ChapterShowDanyuan.CREATOR);
        numberTitle = in.readString();
    }

    public static final Creator<ChapterShowJie> CREATOR = new Creator<ChapterShowJie>() {
        @Override
        public ChapterShowJie createFromParcel(Parcel in) {
            return new ChapterShowJie(in);
        }

        @Override
        public ChapterShowJie[] newArray(int size) {
            return new ChapterShowJie[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeInt(parentId);
        dest.writeInt(number);
        dest.writeString(title);
        dest.writeTypedList(thirdCatalogList);
        dest.writeString(numberTitle);
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterShowDanyuan> getThirdCatalogList() {
        return thirdCatalogList;
    }

    public String getNumberTitle() {
        return numberTitle;
    }

    /**
     * numberTitle is the only mutable field. writeToParcel copies its value at the moment of
     * writing, so set it before the object is parcelled; later changes do not reach the copy the
     * receiver builds.
     */
    public void setNumberTitle(String numberTitle) {
        this.numberTitle = numberTitle;
    }
}
