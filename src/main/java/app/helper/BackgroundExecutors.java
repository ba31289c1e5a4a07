/*
 * Builds the restriction policy for a restriction name: the exact name LINKED_IM_STB_ONLY gives a
 * LinkedRestriction, and any other non-null name gives a DefaultRestriction.
 */
package app.helper;

import restrictions.RestrictionPolicy;
import restrictions.LinkedRestriction;
import restrictions.DefaultRestriction;

public final class BackgroundExecutors {
   public static final RestrictionPolicy createRestriction(String restriction) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restriction, "restriction");
      RestrictionPolicy policy;
      // The match is exact and case-sensitive, and a null name has already been rejected by the
      // check above.
      if(kotlin.jvm.internal.Intrinsics.areEqual("LINKED_IM_STB_ONLY", restriction)) {
         policy = new LinkedRestriction(null, null, 2);
      } else {
         policy = new DefaultRestriction(null, null, 2);
      }

      return policy;
   }
}
