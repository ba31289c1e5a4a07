/*
 * A thread-local whose first get on each thread creates a new java.util.Random for that thread.
 */
package util.random;

import java.util.Random;

public final class RandomStorage extends ThreadLocal {
    public RandomStorage() {
    }

    @Override
    public Object initialValue() {
        return new Random();
    }
}
