package com.ss.android.lark.passportc.task

/** The passport flow a batch of component tasks belongs to. */
enum class TaskType {
    LOGIN
}
