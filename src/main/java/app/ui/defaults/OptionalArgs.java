/*
 * Fills in a default item list before calling the content use case.
 */
package app.ui.defaults;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

public interface OptionalArgs {
    final class DefaultsImpls {
        // Bit 2 of the mask selects the default (empty) item list.
        public static Object dispatch(OptionalArgs useCase, int index, List items, Continuation cont, int mask, Object unused) {
            // Mask 3 has the 2 bit set and yields the empty list; mask 1 passes items through.
            List emptyItems = (mask & 2) != 0 ? EmptyList.INSTANCE : items;
            return ((GetContentUseCase) useCase).invoke(index, emptyItems, cont);
        }
    }
}
