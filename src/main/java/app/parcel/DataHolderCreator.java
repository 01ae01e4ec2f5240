/*
 * Rebuilds a DataHolder from a Parcel for Android's Parcelable machinery. createFromParcel reads
 * header-tagged records up to an end position and keeps a string array, a CursorWindow array, a
 * status code, a Bundle and a version code in locals. It then builds the DataHolder from them and
 * fills two derived fields on it.
 */
package app.parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.u(parcel);
      String[] columns = null;
      CursorWindow[] windows = null;
      Bundle bundle = null;
      int versionCode = 0;
      int statusCode = 0;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The switch keys on the low 16 bits of each header; ids other than 1 to 4 and 1000 take
         // the default branch, and an id that never appears leaves its local at null or 0.
         switch ((char) header) {
            case 1:
               columns = SafeParcelReader.g(parcel, header);
               break;
            case 2:
               windows = SafeParcelReader.i(parcel, header, CursorWindow.CREATOR);
               break;
            case 3:
               statusCode = SafeParcelReader.q(parcel, header);
               break;
            case 4:
               bundle = SafeParcelReader.a(parcel, header);
               break;
            case 1000:
               versionCode = SafeParcelReader.q(parcel, header);
               break;
            default:
               SafeParcelReader.t(parcel, header);
               break;
         }
      }
      SafeParcelReader.k(parcel, end);
      DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
      // Map each column name to its index
      dataHolder.c = new Bundle();
      for (int column = 0; column < dataHolder.b.length; column++) {
         dataHolder.c.putInt(dataHolder.b[column], column);
      }
      // Row offset at which each cursor window starts
      dataHolder.g = new int[dataHolder.d.length];
      int rowOffset = 0;
      for (int window = 0; window < dataHolder.d.length; window++) {
         dataHolder.g[window] = rowOffset;
         // Each entry adds its row count minus any overlap with rows already counted: entries
         // starting at 0 with 10 rows and at 8 with 5 rows get offsets 0 and 10, for a running
         // total of 13.
         rowOffset += dataHolder.d[window].getNumRows() - (rowOffset - dataHolder.d[window].getStartPosition());
      }
      return dataHolder;
   }

   @Override
   public final Object[] newArray(int size) {
      return new DataHolder[size];
   }
}
