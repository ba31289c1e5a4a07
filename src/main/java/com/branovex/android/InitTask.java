/*
 * Runnable with an empty run; InitThread's constructor accepts one.
 */
package com.branovex.android;

public class InitTask implements Runnable {

    @Override
    public void run() {
    }
}
