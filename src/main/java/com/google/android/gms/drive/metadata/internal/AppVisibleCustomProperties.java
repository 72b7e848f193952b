/*
 * Holds an ordered list of custom properties that can be iterated over and written to a Parcel.
 * Parcel writing is delegated to a separate creator class, and a static block sets up the shared
 * CREATOR and an EMPTY instance built through the builder.
 */
package com.google.android.gms.drive.metadata.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.mt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class AppVisibleCustomProperties implements SafeParcelable, Iterable<CustomProperty> {
    public static final Parcelable.Creator<AppVisibleCustomProperties> CREATOR;
    public static final AppVisibleCustomProperties EMPTY;
    final int versionCode;
    final List<CustomProperty> properties;

    AppVisibleCustomProperties(int versionCode, Collection<CustomProperty> properties) {
        this.versionCode = versionCode;
        mt.a(properties);
        // Copying into a new ArrayList keeps later changes to the caller's collection out of this
        // list.
        this.properties = new ArrayList<>(properties);
    }

    AppVisibleCustomProperties(Collection<CustomProperty> properties) {
        // Uses version code 1 by default.
        this(1, properties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Iterator<CustomProperty> iterator() {
        return properties.iterator();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppVisibleCustomPropertiesCreator.writeToParcel(this, dest, flags);
    }

    static {
        CREATOR = new AppVisibleCustomPropertiesCreator();
        // A single shared empty instance, created once when the class loads.
        EMPTY = new AppVisibleCustomPropertiesBuilder().build();
    }
}
