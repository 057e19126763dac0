// Stand-in for the Lynx runtime's log origin.
package com.lynx.tasm.base;

public enum LogSource {
    JAVA,
    NATIVE,
    JS
}
