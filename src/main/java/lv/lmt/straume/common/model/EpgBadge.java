/*
 * Represents an EPG badge as either the Live singleton or a Dated variant carrying a DateTime.
 * Dated variants compare and hash only by the instant's milliseconds. As a result, a Today and a
 * Tomorrow holding the same instant are equal.
 */
package lv.lmt.straume.common.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.joda.time.DateTime;

public interface EpgBadge {

    public static abstract class Dated implements EpgBadge {
        private final DateTime dateTime;

        private Dated(DateTime dateTime) {
            this.dateTime = dateTime;
        }

        public final DateTime getDateTime() {
            return this.dateTime;
        }

        // Dated badges are equal when they point to the same instant
        public boolean equals(Object other) {
            DateTime dateTime;
            boolean isEqual = false;
            if (!(other instanceof Dated)) {
                // Anything that is not Dated becomes null here, which makes the result false.
                other = null;
            }
            Dated otherDated = (Dated) other;
            if (otherDated != null) {
                dateTime = otherDated.dateTime;
            } else {
                dateTime = null;
            }
            // Only millis are compared, so the same instant in different time zones or
            // chronologies counts as equal.
            if (dateTime != null && this.dateTime.getMillis() == dateTime.getMillis()) {
                isEqual = true;
            }
            return isEqual;
        }

        public int hashCode() {
            long millis = this.dateTime.getMillis();
            // Folds the 64-bit millis into an int the same way Long.hashCode does, which keeps the
            // hash consistent with equals.
            return (int) (millis ^ (millis >>> 32));
        }

        /**
         * Lets subclasses reach the private constructor; the marker is always passed as null and
         * is ignored.
         */
        public Dated(DateTime dateTime, DefaultConstructorMarker constructorMarker) {
            this(dateTime);
        }
    }

    public static final class Live implements EpgBadge {
        /**
         * Live has no equals override, so the single instance compares by identity.
         */
        public static final Live INSTANCE = new Live();

        private Live() {
        }
    }

    public static final class ExplicitDate extends Dated {
        public ExplicitDate(DateTime dateTime) {
            super(dateTime, null);
        }
    }

    public static final class Today extends Dated {
        public Today(DateTime dateTime) {
            super(dateTime, null);
        }
    }

    public static final class Tomorrow extends Dated {
        public Tomorrow(DateTime dateTime) {
            super(dateTime, null);
        }
    }

    public static final class Yesterday extends Dated {
        public Yesterday(DateTime dateTime) {
            super(dateTime, null);
        }
    }
}
