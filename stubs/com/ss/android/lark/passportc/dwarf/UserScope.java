// Stand-in for the sign-in SDK's scope annotation: marks a service that lives as long as a user.
package com.ss.android.lark.passportc.dwarf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
