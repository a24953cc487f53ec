package com.torrerix.component;

/** The ids of the data-binding variables, as the data-binding compiler numbers them (written by hand). */
public class BR {
    public static final int _all = 0;
    public static final int englishViewModel = 1;
    public static final int view = 2;
    public static final int viewModel = 3;
}
