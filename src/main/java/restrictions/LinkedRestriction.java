package restrictions;

import lv.lmt.straume.R;

/** A source played only on the operator's linked set-top boxes (LINKED_IM_STB_ONLY). */
public final class LinkedRestriction extends RestrictionPolicy {
    public LinkedRestriction(Throwable cause, String message, int defaults) {
        super(cause, message, R.string.error_content_linked_stb_only);
    }
}
