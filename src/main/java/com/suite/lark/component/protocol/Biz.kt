package com.suite.lark.component.protocol

/** The business lines that keep their own storage. */
enum class Biz { Zaltaza }
