/*
 * Getter that returns a MediaFormat2 entry's codecs as a non-numeric value; any other entry type
 * fails the cast.
 */
package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.MediaFormat2;

public class CodecsGetter implements PropertyAccessors.ValueGetter {
   public Object getValue(IndexedBase entry) {
      return ((MediaFormat2)entry).codecs;
   }

   public boolean isNumeric() {
      return false;
   }
}
