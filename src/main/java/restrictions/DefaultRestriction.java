package restrictions;

import lv.lmt.straume.R;

/** Any other restriction: the content is not available here. */
public final class DefaultRestriction extends RestrictionPolicy {
    public DefaultRestriction(Throwable cause, String message, int defaults) {
        super(cause, message, R.string.error_content_not_available);
    }
}
