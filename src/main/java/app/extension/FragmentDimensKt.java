/*
 * Builds a lazy holder for a fragment dimension resource in whole pixels, read from the fragment's
 * resources on first access and cached afterwards.
 */
package app.extension;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentDimensKt {
    public static final Lazy<Integer> fragmentDimension(final Fragment fragment, final int dimensionRes) {
        final class DimensionLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return (int) fragment.getResources().getDimension(dimensionRes);
            }

            public DimensionLambda() {
                super(0);
            }
        }
        // The fragment must be attached when the value is first read, since its getResources needs
        // a context and throws IllegalStateException without one.
        return LazyKt.lazy(new DimensionLambda());
    }
}
