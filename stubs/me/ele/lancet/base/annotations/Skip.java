// Stand-in for the Lancet bytecode-weaving tool's annotation: marks a method the weaver leaves out.
// No weaving happens in this build.
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface Skip {
    String value() default "";
}
