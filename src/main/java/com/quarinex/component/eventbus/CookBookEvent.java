/*
 * A Parcelable pair of strings, titleText and bodyText. writeToParcel writes the title and then
 * the body, and the Parcel constructor reads them back in that same order. CREATOR is the static
 * factory Android uses to rebuild instances.
 */
package com.quarinex.component.eventbus;

import android.os.Parcel;
import android.os.Parcelable;

public class CookBookEvent implements Parcelable{
        public CookBookEvent(){}

        /**
         * Read order must match writeToParcel, so a new field has to be added at the same position
         * in both.
         */
        public CookBookEvent(Parcel in) {
            titleText = in.readString();
            bodyText = in.readString();
        }

        public static final Creator<CookBookEvent> CREATOR = new Creator<CookBookEvent>() {
            @Override
            public CookBookEvent createFromParcel(Parcel in) {
                return new CookBookEvent(in);
            }

            @Override
            public CookBookEvent[] newArray(int size) {
                return new CookBookEvent[size];
            }
        };

        public String titleText;
        public String bodyText;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(titleText);
            parcel.writeString(bodyText);
        }


}
