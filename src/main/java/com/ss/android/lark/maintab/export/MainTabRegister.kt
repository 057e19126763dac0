package com.ss.android.lark.maintab.export

/** Marks a tab spec; MainTabRegistry lists the marked specs. */
@Target(AnnotationTarget.CLASS)
annotation class MainTabRegister
