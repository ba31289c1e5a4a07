/*
 * Supplies one reusable ApiMethod annotation object for code that needs an Annotation instance
 * without reading it from a method by reflection.
 */
package app.coroutines;

import java.lang.annotation.Annotation;

public final class ApiMethodImpl implements ApiMethod {

    public static final ApiMethod INSTANCE = new ApiMethodImpl();

    @Override
    public Class<? extends Annotation> annotationType() {
        return ApiMethod.class;
    }

    @Override
    public boolean equals(Object other) {
        // Any ApiMethod counts as equal because the annotation has no members, and hash 0 follows
        // from that.
        return other instanceof ApiMethod;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("@").append(ApiMethod.class.getName()).append("()").toString();
    }

}
