/*
 * Prints a fixed marker string to standard output when run.
 */
package com.belvabex.lezhuan;

public class Test {
    public static void main(String[] args) {
        System.out.println(">>>>>123");
    }
}
