// Stand-in for the DI code generator's entry-point annotation: it marks a class whose fields the
// generated base injects from the component named as parent. No code is generated from it here.
package dagger.hilt.android.dwarf

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class DwarfInjectPoint(val parent: KClass<*>)
