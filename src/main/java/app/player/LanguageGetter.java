/*
 * Getter that returns a MediaFormat2 entry's language as a non-numeric value; any other entry type
 * fails the cast.
 */
package app.player;

import app.media.manifest.IndexedBase;
import app.media.manifest.MediaFormat2;

public class LanguageGetter implements PropertyAccessors.ValueGetter {
   public Object getValue(IndexedBase entry) {
      return ((MediaFormat2)entry).language;
   }

   public boolean isNumeric() {
      return false;
   }
}
